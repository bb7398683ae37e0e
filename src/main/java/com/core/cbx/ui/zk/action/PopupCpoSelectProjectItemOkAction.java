/*
 * Handles OK on a popup for picking project items into a CPO document. It saves the popup bindings
 * and stops unless a row is selected and the hierarchy uniqueness check passes. It then inherits
 * the selection into the popup's datasource, sets the cpoItem lot numbers, rebinds the parent form
 * and closes the popup. Any ActionException from the checks or the inheritance surfaces as a
 * UIException with code 000004.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Collection;
import java.util.Map;

public class PopupCpoSelectProjectItemOkAction extends AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory.getLogger(PopupCpoSelectProjectItemOkAction.class);
	
	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		if(!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}
		try
		{
			// Returning null leaves the popup open with nothing inherited.
			if(!hierarchyUniqueCheck(actContext)){
				return null;
			}
		}catch (ActionException e)
		{
			throw new UIException("000004", e);
		}
		// Inherit data entity
		try
		{
			inheritanceToDestination(actContext, datasource);
			
			//set lot no 
			Collection<DynamicEntity> cpoItems = datasource.getEntityCollection("cpoItem");
			// This runs after the inheritance, so items just inherited are included when lotNo is
			// set; itemId is passed as the key field.
			BusinessUtil.setLotNo(cpoItems, "itemId", "lotNo");
			logger.debug("Perform data inheritance successfully..");
		}
		catch (ActionException e)
		{
			throw new UIException("000004", e);
		}
		// databinding parent again
		composer.getParentComposer().dataBinding();

		// Close the popup
		popupWin.onClose();
		return null;
	}
	
	@Override
	String getInheritanceId()
	{
		return "cpoSelectProjectItem";
	}

	@Override
	String getGridId()
	{
		return "popupSelectProjectItemViewGridGrid";
	}
	
	@Override
	protected String getViewGridId()
	{
		return "popupSelectProjectItemViewGrid";
	}
	
}
