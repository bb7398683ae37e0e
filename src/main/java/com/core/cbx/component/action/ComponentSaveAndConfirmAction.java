/*
 * Syncs the component's header image with the image marked default in its image grid, before the
 * parent save-and-confirm runs. The work is handed to BusinessUtil.
 */
package com.core.cbx.component.action;

import com.core.cbx.action.SaveAndConfirmAction;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class ComponentSaveAndConfirmAction extends SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity component = actionContext.getDoc();
		updateHeaderImageByDefaultImageInGrid(component);
		super.process(actionContext);
	}

	private void updateHeaderImageByDefaultImageInGrid(DynamicEntity component) {
		// These keys tell the utility where to look. Header and grid rows both keep the image in
		// "attachment", the grid is "componentImages", and "isDefault" flags the chosen row.
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("headerImageField", "attachment");
		actContext.put("imageGridField", "attachment");
		actContext.put("imageGridId", "componentImages");
		actContext.put("defaultFieldId", "isDefault");
		BusinessUtil.updateHeaderImageByDefaultImageInGrid(component, actContext);
	}

}
