/*
 * Save-and-confirm for catalog documents. After the inherited preprocessing, it copies the grid
 * image flagged as default into the header image. Before the inherited processing, it gives
 * catalogs that are not yet saved the status "new".
 */
package com.core.cbx.catalog.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * SaveAndConfirmAction.
 * 
 * 
 */
public class SaveAndConfirmAction extends
		com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void preprocess(final SaveAndConfirm actionContext)
			throws ActionException {
		super.preprocess(actionContext);
		DynamicEntity catalog = actionContext.getDoc();
		setHeaderImage(catalog);
	}

	@Override
	protected void process(final SaveAndConfirm actionContext)
			throws ActionException {
		DynamicEntity catalog = actionContext.getDoc();
		// The status is set before super.process so that the confirmed save stores it; entities
		// that are already saved keep their status.
		if (catalog.isNewEntity()) {
			catalog.put("status", "new");
		}
		super.process(actionContext);

	}

	/**
	 * Tells the shared helper where the images live: both the header and the grid rows use
	 * "attachment", the grid is "catalogImages" and the default flag is "isDefault".
	 */
	private void setHeaderImage(final DynamicEntity entity) {
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("headerImageField", "attachment");
		actContext.put("imageGridField", "attachment");
		actContext.put("imageGridId", "catalogImages");
		actContext.put("defaultFieldId", "isDefault");
		BusinessUtil.updateHeaderImageByDefaultImageInGrid(entity, actContext);
	}

}
