package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

/**
 * Reads the stored document with its child rows.
 */
public class LoadDocWorkerAction implements WorkerAction {

	private final String entityName;
	private final String id;
	private DynamicEntity entity;

	public LoadDocWorkerAction(DynamicEntity doc) {
		this(doc.getEntityName(), doc.getEntityVersion() == null ? 0 : doc.getEntityVersion().intValue(), doc.getId());
	}

	/**
	 * @param entityVersion the version of the entity definition (the latest is read)
	 */
	public LoadDocWorkerAction(String entityName, int entityVersion, String id) {
		this.entityName = entityName;
		this.id = id;
	}

	@Override
	public void execute() throws ActionException {
		try {
			entity = DynamicEntityModel.getFullEntity(entityName, id);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to load the document " + entityName + " " + id, e);
		}
	}

	/**
	 * The document read, or null when there is none.
	 */
	public DynamicEntity getEntity() {
		return entity;
	}
}
