/*
 * Saves an Item through the inherited save flow with an ItemSaveDoc context, then shows or hides
 * the specificationNew control depending on whether the Item now has a specId.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ItemSaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * Save action for Item documents
 */
public class ItemSaveDocAction extends
		BaseSaveDocAction<ItemSaveDoc> {

	@Override
	public void process(Map<String, Object> actContext) throws ActionException {
		// Saving comes first, so the specId check reads the datasource after the save; an
		// ActionException skips the visibility update.
		super.process(actContext);
		
		//If it is a existing item, then it is forbidden to create/upload a new specification.  
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		setCompVisible(composer.getView(), datasource);
	}
	
	@Override
	protected ItemSaveDoc buildContext(DynamicEntity datasource) {
		return new ItemSaveDoc(datasource);
	}
	
	/**
	 * Forms with no specificationNew fellow are untouched; specId present hides the control,
	 * absent shows it.
	 */
	protected void setCompVisible(Component form, DynamicEntity datasource){
		Component specificationNew = form.getFellowIfAny("specificationNew");		
		if (specificationNew != null)
		{
			if (datasource.get("specId") != null)
				specificationNew.setVisible(false);
			else
				specificationNew.setVisible(true);			
		}
	}

}
