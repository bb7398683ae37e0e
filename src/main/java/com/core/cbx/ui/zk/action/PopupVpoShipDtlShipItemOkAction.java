/*
 * Adds the grid rows selected in a shipment-detail popup to the shipment's ship items, then builds
 * each item's color-by-size rows. execute first saves the parent form's bindings. It then checks
 * that a row is selected and that the hierarchy check passes, turns each selected row into a new
 * ship item through processByInheritance, and runs createColorSizBySelectedItem over every ship
 * item, old and new. The shipment entity is the popup composer's datasource, and the parent form
 * is rebound to it before the popup closes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class PopupVpoShipDtlShipItemOkAction extends AbstractPopSelectedChecker implements UIAction{

	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
		// Saving the parent binder first copies on-screen edits into the bound entities, so the
		// later parentComp.dataBinding() redraws from current values rather than stale ones.
		parentComp.getBinder().saveAll();
		PopupCustomWin popupWin=(PopupCustomWin)composer.getView();
		//判断是否至少选中一条记录
		if(!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}
		try {
			// A failed check returns null without closing the popup, so the user can change the
			// selection; an ActionException from the check becomes a UIException with code 000004.
			if (!hierarchyUniqueCheck(actContext)) {
				return null;
			}
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		SearchViewGrid searchGrid = (SearchViewGrid) popupWin.getFellowIfAny("popVpoShipDtlShipItemGridGrid"); 
		DynamicEntity shipment = (DynamicEntity) composer.getDatasource();	
		Collection<DynamicEntity> shipmentItems = BusinessUtil.getList(shipment, "shipItem");
		// With no grid found, no items are added, but the color/size pass below still runs over
		// the existing items.
		if(null != searchGrid){
			for (Object data : searchGrid.getSelectedRecords()) {
				DynamicEntityImp popupItem = (DynamicEntityImp)data;
				DynamicEntity newItem  = processByInheritance(popupItem);
				// The line number is read from the live list, so each new item's value is computed
				// over a list that already holds the items added earlier in this loop.
				newItem.put("lineNo", BusinessUtil.getMaxSeqNo(shipmentItems,"lineNo"));
				shipmentItems.add(newItem);
			}
		}
		
		// Runs over every item, not only the new ones; the per-color guard inside skips colors
		// that are already saved or already referenced by a color-size row, so repeat runs add no
		// duplicate rows.
		for (DynamicEntity shipmentItem : shipmentItems) {
			createColorSizBySelectedItem(shipment, shipmentItem);
		}

		parentComp.dataBinding();
		popupWin.onClose();
		return null;
	}

	@SuppressWarnings("unchecked")
	private void createColorSizBySelectedItem(DynamicEntity shipment, DynamicEntity shipmentItem) {
		Collection<DynamicEntity> shipItemColorList = BusinessUtil.getList(shipmentItem, "shipItemColor");
		Collection<DynamicEntity> shipItemSizeList = BusinessUtil.getList(shipmentItem, "shipItemSize");
		Collection<DynamicEntity> shipItemCsList = BusinessUtil.getList(shipmentItem, "shipItemCs");
		DynamicEntity vpoShipDtl = (DynamicEntity) shipmentItem.get("vpoShipDtlId");
		String itemId = (String)vpoShipDtl.get("itemId");
		for (DynamicEntity shipItemColor : shipItemColorList) {
			if (!shipItemColor.isNewEntity()
					|| BusinessUtil.hasRowWith(shipItemCsList, "shipItemColorId", shipItemColor.getId())) {
			    continue;
			}
			// The id is replaced even if one was already set, so the ShipItemCs rows built below
			// all point to this new id.
			shipItemColor.put("id", UUIDGenerator.getUUID());
			shipItemColor.put("itemId", itemId);
			String shipItemColorId = shipItemColor.getId();
			String specColorId = (String) shipItemColor.get("specColorId");
			for (DynamicEntity shipItemSize : shipItemSizeList) {
				// Sizes keep an existing id and only missing ones get a new one, while itemId is
				// set on every size each time a color is processed.
				if (shipItemSize.getId() == null) {
					shipItemSize.put("id", UUIDGenerator.getUUID());
				}
				shipItemSize.put("itemId", itemId);
				String shipItemSizeId = shipItemSize.getId();
				String specSizeId = (String) shipItemSize.get("specSizeId");
                // 获取vpoShipDtl的子实体
                Collection<DynamicEntity> vpoShipDtlCsList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlCs");
                for (DynamicEntity vpoShipDtlCs : vpoShipDtlCsList) {
                    // 根据specColorId和specSizeId查找对应的记录
                    if (specColorId.equals(ObjectUtils.toString(vpoShipDtlCs.get("specColorId"))) 
                             && specSizeId.equals(ObjectUtils.toString(vpoShipDtlCs.get("specSizeId")))) {
                         DynamicEntity shipItemCs = new DynamicEntityImp("ShipItemCs", shipment.getEntityVersion());
                         shipItemCs.put("id", UUIDGenerator.getUUID());
                         shipItemCs.put("shipItemColorId", shipItemColorId);
                         shipItemCs.put("shipItemSizeId", shipItemSizeId);
                         shipItemCs.put("itemId", itemId);
                         shipItemCs.put("specId", shipItemColor.get("specId"));
                         shipItemCs.put("specColorId", shipItemColor.get("specColorId"));
                         shipItemCs.put("specSizeId", shipItemSize.get("specSizeId"));
                         // The source entity itself, not its id, is stored under vpoShipDtlCsId.
                         shipItemCs.put("vpoShipDtlCsId", vpoShipDtlCs);
                         shipItemCs.put("qty", vpoShipDtlCs.get("colorSizeQty")); // 取子实体的值
                         shipItemCs.put("ratios", vpoShipDtlCs.get("ratios"));
                         shipItemCs.setNewEnity();
                         shipItemCsList.add(shipItemCs);
                        } 
                    }
                }
			// Called once for each processed color, after that color's rows have been added.
			new ShipUpdateItemCSAction().updateButtionAction(shipmentItem);
		}
		shipmentItem.put("shipItemColor", shipItemColorList);
		shipmentItem.put("shipItemSize", shipItemSizeList);
		shipmentItem.put("shipItemCs", shipItemCsList);
	}
	
	@SuppressWarnings("unchecked")
	private DynamicEntity processByInheritance(DynamicEntityImp popupItem){
		InheritanceTaskChain taskChain = new InheritanceTaskChain();
		DataInheritance inheritanceCtx = new DataInheritance();
		String vpoId = (String) popupItem.get("vpoId");
		 String vpoShipDtlId = popupItem.getId();
		 String cpoId = (String) popupItem.get("cpoId");
		InheritanceTask task1 = null;
		if (StringUtils.isNotEmpty(vpoId)) {
		 task1 = new InheritanceTask("shipItemAddVpo", vpoId, "Vpo", -1);
		 taskChain.addTaskToChain(task1);
		}
		InheritanceTask task2 = null;
		if (StringUtils.isNotEmpty(vpoShipDtlId)) {
		 task2 = new InheritanceTask("shipItemAddVpoDtl", vpoShipDtlId, "VpoShipDtl", -1);
		 taskChain.addTaskToChain(task2);
		}
		InheritanceTask task3 = null;
		if (StringUtils.isNotEmpty(cpoId)) {
		 task3 = new InheritanceTask("shipItemAddCpo", cpoId, "Cpo", -1);
		 taskChain.addTaskToChain(task3);
		}
		inheritanceCtx.addInheritanceTaskChain(taskChain);
		try {
			ActionDispatcher.execute(inheritanceCtx);
		} catch (ActionException e) {
			throw new UIException("Add Error", e);
		}
		DynamicEntity newItem = taskChain.getResultEntity();
		return newItem;
	}

	@Override
	protected String getViewGridId() {
		return "popVpoShipDtlShipItemGrid";
	}


}
