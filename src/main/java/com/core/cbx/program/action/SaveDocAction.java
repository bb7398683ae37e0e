/*
 * Extends the shared save-document action. preprocess first lets the parent prepare the context.
 * It then fills the document's header image from the image-grid row that is marked as default.
 */
package com.core.cbx.program.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class SaveDocAction extends com.core.cbx.action.SaveDocAction<SaveDoc>{
	
	@Override
	protected void preprocess(SaveDoc actionContext) throws ActionException{
		super.preprocess(actionContext);
		DynamicEntity entity = actionContext.getDoc();
		setHeaderImage(entity);
	}
	
	/**
	 * These are the same four keys that SaveAndConfirmAction passes: grid programImages, row field
	 * attachment, flag isDefault and header field attachment. Change both classes together so they
	 * stay the same.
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
