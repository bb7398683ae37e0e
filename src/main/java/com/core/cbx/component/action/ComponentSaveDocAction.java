/*
 * Syncs the component's header image with the default image in its grid before the parent save
 * runs. BusinessUtil does the work.
 */
package com.core.cbx.component.action;

import com.core.cbx.action.SaveDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class ComponentSaveDocAction extends SaveDocAction<SaveDoc> {

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		updateHeaderImageByDefaultImageInGrid(entity);
		super.process(actionContext);
	}

	private void updateHeaderImageByDefaultImageInGrid(DynamicEntity entity) {
		// Field names for the utility: "attachment" holds the image in both the header and the
		// grid rows, "componentImages" is the grid, and "isDefault" marks the chosen row.
		Map<String,Object> keyMap=new HashMap<String,Object>();
		keyMap.put("headerImageField", "attachment");
		keyMap.put("imageGridField", "attachment");
		keyMap.put("imageGridId", "componentImages");
		keyMap.put("defaultFieldId", "isDefault");
		BusinessUtil.updateHeaderImageByDefaultImageInGrid(entity, keyMap);
	}

}
