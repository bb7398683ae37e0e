/*
 * Handles OK in a popup that lists vendor PO shipment detail rows, turning each selected row into
 * a new shipment advice item. After the selection and hierarchy checks, each row is built through
 * an inheritance chain of up to three tasks, given a default sent quantity and appended to the
 * advice's items. Only the items added by this call are then expanded into color/size rows matched
 * against the vendor PO shipment item's color/size rows. The parent form is rebound and the popup
 * closed at the end.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.shipmentbooking.form.CalculationUtils;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class PopupShipmentAdviceSelectVendorPOShipmentItemOkAction extends AbstractPopSelectedChecker implements
                UIAction {

	/**
	 * Logger
	 */
	CNTLogger log = LogFactory.getLogger(PopupShipmentAdviceSelectVendorPOShipmentItemOkAction.class);

	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		// Requires "$composer" to be a BasePopupComposer; its parent form owns the shipment advice
		// being edited.
		GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
		// Moves pending edits on the parent form into its entities before items are added and the
		// form is rebound.
		parentComp.getBinder().saveAll();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// check is any record selected
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			// Returning here skips onClose, so the popup stays open.
			return null;
		}
		try {
			if (!hierarchyUniqueCheck(actContext)) {
				// A failed check keeps the popup open; an ActionException from it becomes
				// UIException "000004".
				return null;
			}
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		// The fellow id is getViewGridId's value with "Grid" appended.
		SearchViewGrid searchGrid = (SearchViewGrid) popupWin.getFellowIfAny("popVpoShipDtlShipItemGridGrid");
		DynamicEntity shipmentAdvice = (DynamicEntity) composer.getDatasource();
		Collection<DynamicEntity> shipmentItems = BusinessUtil.getList(shipmentAdvice,
		                "shipmentAdviceShipmentItems");
		// Keeps this call's new items apart from those already on the advice, since only these go
		// through the color/size pass.
		Collection<DynamicEntity> addedItems = new ArrayList<DynamicEntity>();
		if ((searchGrid != null) && (searchGrid.getSelectedRecords() != null)) {
			for (Object data : searchGrid.getSelectedRecords()) {
				DynamicEntityImp popupItem = (DynamicEntityImp) data;
				// Process the inheritance here
				DynamicEntity newItem = processByInheritance(popupItem);
				// An advice without a vendor takes the vendor of the VPO its line is picked from.
				if (shipmentAdvice.get("vendor") == null) {
					// The first selected row sets the vendor and later rows leave it: rows from
					// VPOs of vendors A then B leave vendor A on the advice.
					shipmentAdvice.putValue("vendor", newItem.getEntity("vendorPO").getEntity("vendorId"));
				}
				try {
					// Runs before the item joins the advice's list; a failure throws UIException
					// "000003" and stops the loop, with items from earlier rows of this selection
					// already added.
					CalculationUtils.setUpNewItemDefaultQty(shipmentAdvice, newItem,
					                "sumShipmentAdviceItemSentQtyForVPOItem", "vendorPO",
					                "vendorPOShipmentItem", "sentQty",
					                "shipmentAdviceShipmentItems");
				} catch (ActionException e) {
					throw new UIException("000003", "Fail to execute UI action", e);
				}
				shipmentItems.add(newItem);
				addedItems.add(newItem);
			}
		}
		// Covers only the items added by this OK. Items with no colors or no sizes are skipped, and only
		// colors flagged new are expanded.
		for (DynamicEntity shipmentItem : addedItems) {
			if (CollectionUtils.isNotEmpty(shipmentItem.getEntityCollection("shipmentAdviceItemColors"))
			                && CollectionUtils.isNotEmpty(shipmentItem
			                                .getEntityCollection("shipmentAdviceItemSizes"))) {
				// Need to add color/size rows from the vendor PO shipment item
				createColorSizBySelectedItem(shipmentAdvice, shipmentItem);
			}
		}
		parentComp.dataBinding();
		popupWin.onClose();
		return null;
	}

	/**
	 * Builds one chain with up to three tasks in this order: the VPO shipment detail (the row's
	 * id), the VPO, then the VPO item, each added only when its id is non-empty. The chain's
	 * result entity is the new advice item; an ActionException becomes UIException "Add Error".
	 */
	private DynamicEntity processByInheritance(DynamicEntityImp popupItem) {
		// build inheritance context
		InheritanceTaskChain taskChain = new InheritanceTaskChain();
		DataInheritance inheritanceCtx = new DataInheritance();

		String vpoShipDtlId = popupItem.getId();
		// The row carries the VPO item and VPO ids under these keys.
		String vpoItemId = popupItem.getString("vpoItemId");
		String vpoId = popupItem.getString("vpoId");

		InheritanceTask task1 = null;
		if (StringUtils.isNotEmpty(vpoShipDtlId)) {
			task1 = new InheritanceTask("shipmentAdviceSelectShipmentItemsFromVendorPO", vpoShipDtlId,
			                "VpoShipDtl", -1);
			taskChain.addTaskToChain(task1);
		}

		InheritanceTask task2 = null;
		if (StringUtils.isNotEmpty(vpoId)) {
			task2 = new InheritanceTask("shipmentAdviceSelectShipItemsFromVpo", vpoId, "Vpo", -1);
			taskChain.addTaskToChain(task2);
		}

		InheritanceTask task3 = null;
		if (StringUtils.isNotEmpty(vpoItemId)) {
			task3 = new InheritanceTask("shipmentAdviceItemAddVpoItem", vpoItemId, "VpoItem", -1);
			taskChain.addTaskToChain(task3);
		}
		inheritanceCtx.addInheritanceTaskChain(taskChain);

		// execute inheritance action here
		try {
			ActionDispatcher.execute(inheritanceCtx);
		} catch (ActionException e) {
			throw new UIException("Add Error", e);
		}
		return taskChain.getResultEntity();
	}

	/**
	 * Grid id used by the superclass selection checks.
	 */
	@Override
	protected String getViewGridId() {
		return "popVpoShipDtlShipItemGrid";
	}

	/**
	 * Expands every color flagged new, with no check for existing color/size rows: each gets a
	 * fresh id and the VPO shipment item's itemId, each size keeps its id or gets one and takes
	 * that itemId, and one new ShipmentAdviceItemCS is added per VPO CS row whose specColorId and
	 * specSizeId match. Example: one new color, two sizes, VPO CS rows for both pairs gives two
	 * rows, each with that row's id and colorSizeQty.
	 */
	private void createColorSizBySelectedItem(DynamicEntity shipmentAdvice, DynamicEntity shipmentAdviceItem) {

		Collection<DynamicEntity> shipmentAdviceItemColorList = BusinessUtil.getList(shipmentAdviceItem,
		                "shipmentAdviceItemColors");
		Collection<DynamicEntity> shipmentAdviceItemSizeList = BusinessUtil.getList(shipmentAdviceItem,
		                "shipmentAdviceItemSizes");
		Collection<DynamicEntity> shipmentAdviceItemCsList = BusinessUtil.getList(shipmentAdviceItem,
		                "shipmentAdviceItemCS");
		DynamicEntity vpoShipDtl = (DynamicEntity) shipmentAdviceItem
		                .get("vendorPOShipmentItem");
		// Without a linked VPO shipment item, nothing is changed and the update action is not run.
		if (vpoShipDtl == null)
			return;
		String itemId = (String) vpoShipDtl.get("itemId");
		for (DynamicEntity shipmentAdviceItemColor : shipmentAdviceItemColorList) {
			if (shipmentAdviceItemColor.isNewEntity()) {
				// CS rows created below reference this new id.
				shipmentAdviceItemColor.put("id", UUIDGenerator.getUUID());
				shipmentAdviceItemColor.put("itemId", itemId);
				String shipItemColorId = shipmentAdviceItemColor.getId();
				String specColorId = (String) shipmentAdviceItemColor.get("specColorId");

				for (DynamicEntity shipmentAdviceItemSize : shipmentAdviceItemSizeList) {
					// Sizes are revisited for each new color, so all new colors share the same
					// size ids.
					if (shipmentAdviceItemSize.getId() == null) {
						shipmentAdviceItemSize.put("id", UUIDGenerator.getUUID());
					}
					shipmentAdviceItemSize.put("itemId", itemId);
					String shipItemSizeId = shipmentAdviceItemSize.getId();
					String specSizeId = (String) shipmentAdviceItemSize.get("specSizeId");

					// Re-read for each size; the list read is the same each time.
					Collection<DynamicEntity> vpoShipDtlCsList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlCs");

					for (DynamicEntity vpoShipDtlCs : vpoShipDtlCsList) {
						// Match color and size
						if (specColorId
						                .equals(ObjectUtils.toString(vpoShipDtlCs.get("specColorId")))
						                && specSizeId
						                                .equals(ObjectUtils.toString(vpoShipDtlCs
						                                                .get("specSizeId")))) {
							// Uses the advice's entity version and is marked new below, so it is
							// saved as a new row.
							DynamicEntity shipmentAdviceItemCs = new DynamicEntityImp(
							                "ShipmentAdviceItemCS",
							                shipmentAdvice.getEntityVersion());
							shipmentAdviceItemCs.put("id", UUIDGenerator.getUUID());
							shipmentAdviceItemCs.put("shipmentAdviceItemColorId",
							                shipItemColorId);
							shipmentAdviceItemCs.put("shipmentAdviceItemSizeId",
							                shipItemSizeId);
							shipmentAdviceItemCs.put("itemId", itemId);
							shipmentAdviceItemCs.put("specId",
							                shipmentAdviceItemColor.get("specId"));
							shipmentAdviceItemCs.put("specColorId", shipmentAdviceItemColor
							                .get("specColorId"));
							shipmentAdviceItemCs.put("specSizeId",
							                shipmentAdviceItemSize.get("specSizeId"));
							shipmentAdviceItemCs.put("vendorPOShipmentItemCSId",
							                vpoShipDtlCs.getId());
							shipmentAdviceItemCs.put("colorSizeQty",
							                vpoShipDtlCs.get("colorSizeQty"));

							shipmentAdviceItemCs.setNewEnity();
							shipmentAdviceItemCsList.add(shipmentAdviceItemCs);
						}
					}
				}
			}
		}
		// Lists go back under their keys before the update action reads the item.
		shipmentAdviceItem.put("shipmentAdviceItemColors", shipmentAdviceItemColorList);
		shipmentAdviceItem.put("shipmentAdviceItemSizes", shipmentAdviceItemSizeList);
		shipmentAdviceItem.put("shipmentAdviceItemCS", shipmentAdviceItemCsList);

		new ShipmentAdviceUpdateShipmentItemCSAction().updateButtionAction(shipmentAdviceItem);
	}
}
