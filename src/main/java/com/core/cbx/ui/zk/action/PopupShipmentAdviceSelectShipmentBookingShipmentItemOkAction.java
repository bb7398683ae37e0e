/*
 * Handles OK in a popup that lists shipment booking shipment items, turning each selected row into
 * a new shipment advice item. execute saves the parent form's bindings, stops if nothing is
 * selected or the hierarchy check fails, then builds each item through a data inheritance chain
 * and appends it to the advice's item list. A second pass expands every advice item that has both
 * colors and sizes into color/size rows matched against its linked booking item's color/size rows.
 * Finally the parent form is rebound and the popup closed.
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
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class PopupShipmentAdviceSelectShipmentBookingShipmentItemOkAction extends AbstractPopSelectedChecker implements
                UIAction {

	/**
	 * Logger
	 */
	CNTLogger log = LogFactory.getLogger(PopupShipmentAdviceSelectShipmentBookingShipmentItemOkAction.class);

	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		// Requires the "$composer" entry to be a BasePopupComposer; its parent is the form
		// composer that owns the shipment advice.
		GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
		// Pushes pending edits on the parent form into its entities before new items are added, so
		// the rebinding at the end starts from those values.
		parentComp.getBinder().saveAll();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// check is any record selected
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			// Returning here skips onClose, so the popup stays open for another choice.
			return null;
		}
		try {
			// A failed uniqueness check also leaves the popup open; an ActionException from the
			// check becomes UIException "000004".
			if (!hierarchyUniqueCheck(actContext))
				return null;
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		// The fellow id is the id returned by getViewGridId with "Grid" appended.
		SearchViewGrid searchGrid = (SearchViewGrid) popupWin.getFellowIfAny("popShipmentBookingShipmentItemGridGrid");
		DynamicEntity shipmentAdvice = (DynamicEntity) composer.getDatasource();
		// New items are added to this collection, and the color/size pass below walks it, so that
		// pass sees both existing and newly added items.
		Collection<DynamicEntity> shipmentItems = BusinessUtil.getList(shipmentAdvice,
		                "shipmentAdviceShipmentItems");
		if ((searchGrid != null) && (searchGrid.getSelectedRecords() != null)) {
			for (Object data : searchGrid.getSelectedRecords()) {

				// Selected records must be DynamicEntityImp instances, or the cast fails.
				DynamicEntityImp popupItem = (DynamicEntityImp) data;
				// Process the inheritance here
				DynamicEntity newItem = processByInheritance(popupItem);
				// An advice without a vendor takes the vendor of the booking its line is picked from.
				if (shipmentAdvice.get("vendor") == null) {
					// Once set, the vendor is not replaced, so the first selected row decides it:
					// picking rows from bookings of vendor A then vendor B leaves the advice with
					// vendor A.
					shipmentAdvice.putValue("vendor", newItem.getEntity("shipmentBooking").getEntity("vendor"));
				}
				shipmentItems.add(newItem);
			}
		}
		// Runs over all items, not just the new ones; createColorSizBySelectedItem only expands
		// new colors that have no color/size row yet, which keeps already expanded items from
		// gaining duplicate rows.
		for (DynamicEntity shipmentItem : shipmentItems) {
			if (CollectionUtils.isNotEmpty(shipmentItem.getEntityCollection("shipmentAdviceItemColors"))
			                && CollectionUtils.isNotEmpty(shipmentItem
			                                .getEntityCollection("shipmentAdviceItemSizes"))) {
				// Need to add colors and sizes by shipmentBookingItemColor and shipmentBookingItemSize
				createColorSizBySelectedItem(shipmentAdvice, shipmentItem);
			}
		}
		// Rebinding refreshes the parent form with the added items and vendor before the popup is
		// closed.
		parentComp.dataBinding();
		popupWin.onClose();
		return null;
	}

	/**
	 * Builds one inheritance chain with up to two tasks, the booking shipment item (the row's id)
	 * then its booking (the row's parentId), each added only when its id is non-empty; the chain's
	 * result entity is the new advice item. An ActionException from the dispatcher becomes
	 * UIException "Add Error" and aborts the remaining selected rows.
	 */
	private DynamicEntity processByInheritance(DynamicEntityImp popupItem) {
		// build inheritance context
		InheritanceTaskChain taskChain = new InheritanceTaskChain();
		DataInheritance inheritanceCtx = new DataInheritance();

		String sbShipItemId = popupItem.getId();
		String sbId = popupItem.getString("parentId");

		InheritanceTask task1 = null;
		if (StringUtils.isNotEmpty(sbShipItemId)) {
			task1 = new InheritanceTask("shipmentAdviceSelectShipmentItemsFromShipmentBooking", sbShipItemId,
			                "ShipmentBookingShipmentItem", -1);
			taskChain.addTaskToChain(task1);
		}

		InheritanceTask task2 = null;
		if (StringUtils.isNotEmpty(sbId)) {
			task2 = new InheritanceTask("shipmentAdviceAddShipItemsFromShipmentBooking", sbId,
			                "ShipmentBooking", -1);
			taskChain.addTaskToChain(task2);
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
		return "popShipmentBookingShipmentItemGrid";
	}

	/**
	 * For each new color with no color/size row yet, assigns a fresh id and the booking item's
	 * itemId, then for each size (id kept if present, itemId overwritten) adds one new
	 * ShipmentAdviceItemCS per booking CS row with the same specColorId and specSizeId, copying
	 * its colorSizeQty and id. Example: two new colors, three sizes, booking CS rows for all six
	 * pairs gives six new rows.
	 */
	private void createColorSizBySelectedItem(DynamicEntity shipmentAdvice, DynamicEntity shipmentAdviceItem) {

		Collection<DynamicEntity> shipmentAdviceItemColorList = BusinessUtil.getList(shipmentAdviceItem,
		                "shipmentAdviceItemColors");
		Collection<DynamicEntity> shipmentAdviceItemSizeList = BusinessUtil.getList(shipmentAdviceItem,
		                "shipmentAdviceItemSizes");
		Collection<DynamicEntity> shipmentAdviceItemCsList = BusinessUtil.getList(shipmentAdviceItem,
		                "shipmentAdviceItemCS");

		DynamicEntity shipmentBookingItem = (DynamicEntity) shipmentAdviceItem
		                .get("shipmentBookingShipmentItem");
		// Without a linked booking item, nothing is changed and the update action is not run.
		if (shipmentBookingItem == null)
			return;

		String itemId = (String) shipmentBookingItem.get("itemId");
		for (DynamicEntity shipmentAdviceItemColor : shipmentAdviceItemColorList) {
			// The existing-row lookup uses the color's id as it stands before the new id below
			// replaces it.
			if (shipmentAdviceItemColor.isNewEntity()
			                && !BusinessUtil.hasRowWith(shipmentAdviceItemCsList, "shipmentAdviceItemColorId",
			                        shipmentAdviceItemColor.getId())) {
				// CS rows created below link to this new id, not to the color's previous one.
				shipmentAdviceItemColor.put("id", UUIDGenerator.getUUID());
				shipmentAdviceItemColor.put("itemId", itemId);
				String shipItemColorId = shipmentAdviceItemColor.getId();
				String specColorId = (String) shipmentAdviceItemColor.get("specColorId");

				for (DynamicEntity shipmentAdviceItemSize : shipmentAdviceItemSizeList) {
					// Sizes are visited once for each new color, so two new colors reuse the same
					// size ids.
					if (shipmentAdviceItemSize.getId() == null) {
						shipmentAdviceItemSize.put("id", UUIDGenerator.getUUID());
					}
					shipmentAdviceItemSize.put("itemId", itemId);
					String shipItemSizeId = shipmentAdviceItemSize.getId();
					String specSizeId = (String) shipmentAdviceItemSize.get("specSizeId");

					Collection<DynamicEntity> shipmentBookingItemCsList = BusinessUtil.getList(shipmentBookingItem,
					                "shipmentBookingItemCS");
					for (DynamicEntity shipmentBookingItemCs : shipmentBookingItemCsList) {
						// Match color and size
						if (specColorId.equals(ObjectUtils.toString(shipmentBookingItemCs
						                .get("specColorId")))
						                && specSizeId.equals(ObjectUtils.toString(shipmentBookingItemCs
						                                .get("specSizeId")))) {
							// Created with the advice's entity version and marked new, so it is
							// treated as an unsaved row.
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
							shipmentAdviceItemCs.put("specColorId",
							                shipmentAdviceItemColor.get("specColorId"));
							shipmentAdviceItemCs.put("specSizeId",
							                shipmentAdviceItemSize.get("specSizeId"));
							shipmentAdviceItemCs.put("shipmentBookingItemCSId",
							                shipmentBookingItemCs.getId());
							shipmentAdviceItemCs.put("colorSizeQty", shipmentBookingItemCs.get(
							                "colorSizeQty"));

							shipmentAdviceItemCs.setNewEnity();
							shipmentAdviceItemCsList.add(shipmentAdviceItemCs);
						}
					}
				}
			}
		}
		// Writes the lists back under their keys before the update action reads the item.
		shipmentAdviceItem.put("shipmentAdviceItemColors", shipmentAdviceItemColorList);
		shipmentAdviceItem.put("shipmentAdviceItemSizes", shipmentAdviceItemSizeList);
		shipmentAdviceItem.put("shipmentAdviceItemCS", shipmentAdviceItemCsList);

		new ShipmentAdviceUpdateShipmentItemCSAction().updateButtionAction(shipmentAdviceItem);
	}
}
