/*
 * Runs the inherited save-and-confirm flow for an Item through an ItemSaveAndConfirm context, then
 * adjusts the form: once the Item holds a specId, the specificationNew control is hidden, and
 * while it has none the control stays visible.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ItemSaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * Save and confirm action for Item documents
 */
public class ItemSaveAndConfirmAction extends
		SaveAndConfirmAction<ItemSaveAndConfirm> {
	
	private static final CNTLogger log = LogFactory.getLogger(ItemSaveAndConfirmAction.class);
	
	@Override
	public void process(Map<String, Object> actContext) throws ActionException {
		// The inherited step runs first, so the visibility check sees the datasource as it stands
		// afterwards; if that step throws ActionException, the form is left unchanged.
		super.process(actContext);
		
		//If it is a existing item, then it is forbidden to create/upload a new specification.  
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		// Needs a BaseFormComposer under "$composer" in the context; visibility is applied to that
		// composer's view.
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		setCompVisible(composer.getView(), datasource);
	}
	
	/**
	 * Finds the control among the form's fellows, and a form without specificationNew is left
	 * alone. For example, a non-null specId hides the control and a null one shows it.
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

	/**
	 * Gives the inherited action an ItemSaveDoc-style context built from the current datasource.
	 */
	@Override
	protected ItemSaveAndConfirm buildContext(DynamicEntity datasource) {
		return new ItemSaveAndConfirm(datasource);
	}

}
