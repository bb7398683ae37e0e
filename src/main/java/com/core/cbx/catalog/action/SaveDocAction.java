/*
 * Plain save for catalog documents. Preprocessing runs the inherited steps, sets status "new" on
 * catalogs not yet saved, then refreshes the header image from the grid row flagged as default.
 */
package com.core.cbx.catalog.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * SaveDocAction.
 * 
 * 
 */
public class SaveDocAction extends
		com.core.cbx.action.SaveDocAction<SaveDoc> {

	@Override
	protected void preprocess(final SaveDoc actionContext)
			throws ActionException {
		super.preprocess(actionContext);
		DynamicEntity catalog = actionContext.getDoc();
		if (catalog.isNewEntity()) {
			catalog.put("status", "new");
		}
		setHeaderImage(catalog);
	}
	/**
	 * Uses the same field mapping as the catalog save-and-confirm action, so both save paths pick
	 * the header image in the same way.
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
