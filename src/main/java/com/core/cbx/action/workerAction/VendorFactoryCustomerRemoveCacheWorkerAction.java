/*
 * Evicts cached entities referenced from a document's child rows. The child collection and the
 * reference field on each row are named by the entityListStr and entityStr parameters.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.Collection;
import java.util.Map;

/**
 * Vendor Factory Customer Remove Cached Value
 */
public class VendorFactoryCustomerRemoveCacheWorkerAction implements WorkerAction {

	private final DynamicEntity entity;
	private final Map<String, String> parameters;

	public VendorFactoryCustomerRemoveCacheWorkerAction(DynamicEntity entity,
			Map<String, String> parameters) {
		this.entity = entity;
		this.parameters = parameters;
	}

	@Override
	public void execute() throws ActionException {
		Collection<DynamicEntity> entityList = this.entity
				.getEntityCollection(parameters.get("entityListStr"));

		// Each row's referenced entity is removed from DynamicEntityCacheManager in turn.
		for (DynamicEntity entity : entityList) {
			try {
				DynamicEntity entityValue = entity.getEntity(parameters.get("entityStr"));
				DynamicEntityCacheManager.remove(entityValue);
			} catch (DataException e) {
				throw new ActionException("010024", "Failed to remove the vendorFact Entity", e);
			}
		}

	}

}
