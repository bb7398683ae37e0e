/*
 * Extends the shared save-and-confirm action. preprocess first lets the parent prepare the
 * context. It then fills the document's header image from the image-grid row that is marked as
 * default.
 */
package com.core.cbx.program.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction{
	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException{
		super.preprocess(actionContext);
		DynamicEntity entity = actionContext.getDoc();
		setHeaderImage(entity);
	}
	
	/**
	 * The map names the fields BusinessUtil reads. They are the grid id programImages, the
	 * attachment field in each row, the isDefault flag and the header field attachment.
	 * SaveDocAction passes the same four keys.
	 */
	private void setHeaderImage(DynamicEntity entity){
		Map<String, Object> imageKeyParameters = new HashMap<String, Object>();
		imageKeyParameters.put("headerImageField", "attachment");
		imageKeyParameters.put("imageGridField", "attachment");
		imageKeyParameters.put("imageGridId", "programImages");
		imageKeyParameters.put("defaultFieldId", "isDefault");
		BusinessUtil.updateHeaderImageByDefaultImageInGrid(entity, imageKeyParameters);
	}
}
