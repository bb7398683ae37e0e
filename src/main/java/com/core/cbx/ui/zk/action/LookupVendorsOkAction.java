/*
 * Handles OK in the vendor lookup popup. Each selected vendor not yet among the document's
 * rfqVendor rows is copied into the document by its own data-inheritance dispatch using
 * rfqSelectVendor. The popup binder is saved first, so the datasource holds the popup's edits. At
 * the end the parent form is rebound and the popup is closed.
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
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LookupVendorsOkAction extends  AbstractPopupDataInheritanceAction {

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		List<DynamicEntity> existingVendors = (List<DynamicEntity>)datasource.get("rfqVendor");
		PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
		BaseGrid searchGrid = (BaseGrid)popupWin.getFellowIfAny(getGridId());
		
		Set vendorIds = new HashSet<String>();
		// With no record selected the method returns before any inheritance, leaving the popup
		// open.
		if(!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}
		 
		if(existingVendors!=null){
			for(DynamicEntity entity : existingVendors){
				if(entity!=null){
					// Existing rows store the vendor entity in vendorId, so its id is what
					// selected records are compared against. For example, existing A and B with
					// selection A and C inherits only C.
					vendorIds.add(((DynamicEntity)entity.get("vendorId")).getId());
				}
			}
		}
		if(searchGrid!=null){
		   Set<DynamicEntity> vendorEntities = searchGrid.getSelectedRecords();
		   for (DynamicEntity entity : vendorEntities) {
			   if(!vendorIds.contains(entity.getId())){
					DataInheritance inheritanceCtx = new DataInheritance();
					// A fresh context and task per vendor means each vendor is dispatched
					// separately. A failure stops the loop as UIException 000003, after earlier
					// vendors have already been dispatched.
					InheritanceTask task = new InheritanceTask(getInheritanceId(), null, datasource,
							true);
					task.setSrcEntityName(entity.getEntityName());
					task.setSrcEntityVersion(entity.getEntityVersion());
					task.addSrcEntityId(entity.getId());
					inheritanceCtx.addInheritanceTask(task);
					try {
						ActionDispatcher.execute(inheritanceCtx);
					} catch (ActionException e) {
						throw new UIException("000003", e);
					}
				}
		   }
		}
		composer.getParentComposer().dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "rfqSelectVendor";
	}

	@Override
	String getGridId() {
		return "lookupVendorsGrid";
	}

	@Override
	protected String getViewGridId() {
		return "lookupVendors";
	}

}
