/*
 * Handles OK on the item brief picker. After saving the bindings, it inherits the selected brief
 * from the action context into the popup's doc argument, rebinds the parent and closes the popup.
 * The inheritance id is chosen from the doc's entity name.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupItemBriefOkAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getArg("doc");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		// Inherit data entity
		try {
			DynamicEntity selectBriefEntity = (DynamicEntity) actContext.get("selectedData");
			// This is the same doc argument read above as datasource, so the entity whose name is
			// checked is also the entity filled.
			DynamicEntity destEntity = (DynamicEntity) composer.getArg("doc");
			inheritanceToDestination(actContext, selectBriefEntity,destEntity, datasource);
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		// data binding parent again
		composer.getParentComposer().dataBinding();
		// Close the popup
		popupWin.onClose();
		return null;
	}
	
	
	public DynamicEntity inheritanceToDestination(Map<String, Object> actContext, DynamicEntity srcEntity,DynamicEntity destEntity, DynamicEntity datasource) throws ActionException {
		DataInheritance inheritanceCtx = new DataInheritance();
		String name = datasource.getEntityName();
		// Only CatalogItem and RfqItem map to an id; any other entity name leaves it empty.
		String inheritanceId = "";
		
		// Choose the inheritance by the entity being filled
		if (name.equals("CatalogItem"))
		{
			inheritanceId = "catalogSelectItem1";
		}
		else if (name.equals("RfqItem"))
		{
			inheritanceId = "rfqItemSelectBrief";
		}

		// The selected brief is the source; the task's result entity is returned, though execute
		// does not use it.
		InheritanceTask task = new InheritanceTask(inheritanceId, srcEntity, destEntity, true);
		inheritanceCtx.addInheritanceTask(task);
		ActionDispatcher.execute(inheritanceCtx);
		return task.getResultEntity();
	}
	
	

}
