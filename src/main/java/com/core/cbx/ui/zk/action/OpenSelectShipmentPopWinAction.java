/*
 * Opens the add-multiple shipment popup for a purchase order document after checking its item and
 * ship lists. Both lists must be non-empty and must hold no new or deleted records; otherwise a
 * warning popup is shown and nothing opens. The parent class opens the popup, which is then found
 * by id on the main window and resized.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class OpenSelectShipmentPopWinAction extends OpenPopupWinAction {

	@Override
	public  Object execute(Map<String, Object> actContext) {
		
		GenericComposer composer = (GenericComposer) actContext
				.get("$composer");
		DynamicEntity doc = (DynamicEntity) composer.getDatasource();
		
		// The list field names depend on the entity name: "Cpo" in any case uses cpoItem and
		// cpoShip, and every other entity uses vpoItem and vpoShip.
		Map<String, String> map = getConstant(doc);
		Collection<DynamicEntity> itemList = BusinessUtil.getList(doc, map.get("itemList"));
		Collection<DynamicEntity> shipList = BusinessUtil.getList(doc, map.get("shipList"));
		
		if(CollectionUtils.isEmpty(itemList) || CollectionUtils.isEmpty(shipList)){
			BusinessUtil.showMessagePopup("lbl.popup.title.warning", "lbl.popup.message.emptyRecords");
			return null;
		}
		
		// New or deleted rows mean unsaved changes, so the user is told to save first.
		if (isExistNewOrDeletedRecord(itemList, shipList)) {
			BusinessUtil.showMessagePopup("lbl.popup.title.warning", "lbl.popup.message.saveDocumentFirst");
			return null;
		}

		super.execute(actContext);
		// The lookup happens after super.execute so that the popup already exists; it is then
		// sized to 400 by 150 pixels.
		PopupCustomWin win = (PopupCustomWin) MainWin.getCurrent()
				.getFellowIfAny("popupAddMultiple");
		win.setHeight("150px");
		win.setWidth("400px");

		return null;
	}

	private Map<String, String> getConstant(DynamicEntity doc) {
		Map<String, String> map = new HashMap<String, String>();
		String entityName = doc.getEntityName();
		if(StringUtils.equalsIgnoreCase(entityName, "Cpo")){
			map.put("itemList", "cpoItem");
			map.put("shipList", "cpoShip");
			return map;
		}
		map.put("itemList", "vpoItem");
		map.put("shipList", "vpoShip");
		return map;
	}

	/**
	 * Returns true at the first record marked deleted or new, checking items before ships.
	 */
	private boolean isExistNewOrDeletedRecord(Collection<DynamicEntity> itemList,
			Collection<DynamicEntity> shipList) {

		for (DynamicEntity item : itemList) {
			if (item.isDeletedEntity() || item.isNewEntity()) {
				return true;
			}			
		}
		
		for (DynamicEntity ship : shipList) {
			if (ship.isDeletedEntity() || ship.isNewEntity()) {
				return true;
			}			
		}
		
		return false;
	}

}
