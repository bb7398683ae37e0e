/*
 * Saves edits made in the VQ popup grid by collecting every changed row into a list of plain maps
 * and sending that list to the "PopupSaveVq" action in a single dispatch. Each map carries the row
 * id, an optional shortlist flag and the internal and external notes stored as remarks. Dispatch
 * failures are wrapped as UI error "000003".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.PopupSaveVq;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.zkoss.zul.ListModelList;

public class PopupSaveVqAction implements UIAction {

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) popupComposer.getView();
		BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny("popupVqGrid");		

		List<Map<String, Object>> dataStore = new ArrayList<Map<String, Object>>();
		
		ListModelList<DynamicEntity> listModel = (ListModelList<DynamicEntity>) searchGrid.getModel();
		Iterator<DynamicEntity> iterator = listModel.iterator();
		while (iterator.hasNext()) {
			DynamicEntity entity = iterator.next();
			// Only rows flagged as modified are sent, and rows without an id are skipped.
			if(entity.isModifiedEntity()) {
				Map<String, Object> map = new HashMap<String, Object>();
				if(entity.getId()==null) continue;
				map.put("id", entity.getId());
				// The Boolean shortlist value is sent as 1 or 0, and the key is left out when the
				// value is null.
				if(entity.get("shortListed")!=null) {
					if((Boolean)entity.get("shortListed")) {
						map.put("shortListed", 1);
					} else {
						map.put("shortListed", 0);
					}
				}
				map.put("internalRemark", entity.get("internalNotes"));
				map.put("externalRemark", entity.get("externalNotes"));
				dataStore.add(map);
				// Modified flags are cleared while the rows are collected, before the save is
				// dispatched, so rows sent in a save that then fails are no longer marked as
				// modified.
				entity.clearAllModifiedInfo();
			}
		}
		
		// The dispatch runs even when no row changed, with an empty list.
		PopupSaveVq saveContext = new PopupSaveVq(dataStore);
		
		try {
			ActionDispatcher.execute(saveContext);
		} catch (ActionException e) {
			throw new UIException("000003", e);
		}
		
		return null;
	}

}
