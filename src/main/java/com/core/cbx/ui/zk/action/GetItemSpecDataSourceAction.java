/*
 * Lists the Spec entities whose itemId matches the item the form's document refers to, for use as
 * a data source. A missing composer or datasource is logged as a warning and gives null. A
 * document with no item gives null without a warning.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.actionContext.QuoteUpload;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.List;
import java.util.Map;

/**
 * Item spec items data source.
 */
public class GetItemSpecDataSourceAction implements UIAction {

	private final CNTLogger logger = LogFactory.getLogger(QuoteUpload.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer)actContext.get("$composer");
		if (composer == null) {
			logger.warn("070006", "composer should not be null.");
			return null;
		}

		DynamicEntity entity = (DynamicEntity)composer.getDatasource();
		if (entity == null) {
			logger.warn("070007", "datasource should not be null.");
			return null;
		}


		DynamicEntity item = (DynamicEntity)entity.get("itemId");
		if (item == null) {
			return null;
		}

		// The Spec query runs at the document's own entity version, unboxed with intValue, so that
		// version must be set.
		ListEntities listEntities = new ListEntities("Spec", entity.getEntityVersion().intValue());
		listEntities.setRestriction(ActionRestriction.eq("itemId", item.getId()));

		try {
			// An ActionException is rethrown as the exception the UI handler builds, so no partial
			// list is returned.
			ActionDispatcher.execute(listEntities);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

		List<DynamicEntity> specs = (List<DynamicEntity>) listEntities.getResultValue("resultSet");

		return specs;
	}

}
