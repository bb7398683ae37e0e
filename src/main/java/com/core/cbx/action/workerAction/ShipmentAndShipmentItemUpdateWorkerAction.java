/*
 * Fills blank shipment fields from their "original" counterparts on a document. First, four
 * shipment dates (ex-factory, forwarder, arrival and in-DC) are copied from their original dates.
 * Then the quantity of shipment detail lines without color/size quantities is copied from the
 * original quantity. All field ids come from the parameters map.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;
import java.util.Map;

public class ShipmentAndShipmentItemUpdateWorkerAction implements WorkerAction {

	private final DynamicEntity doc;
	private final Map<String, String> parameters;

	public ShipmentAndShipmentItemUpdateWorkerAction(DynamicEntity doc,
			Map<String, String> parameters) {
		this.doc = doc;
		this.parameters = parameters;
	}

	@Override
	public void execute() throws ActionException {
		updateDateFieldsInShipment(this.doc, this.parameters);
		copyFromOriginalQtyToQty(this.doc, this.parameters);
	}

	private void updateDateFieldsInShipment(DynamicEntity doc, Map<String, String> parameters) {
		// 1.get shipment list
		Collection<DynamicEntity> shipments = BusinessUtil.getList(doc, parameters.get("keyShipmentList"));
		// 2.copy originalDate to Date when originalDate is not null and date is null.
		for (DynamicEntity shipment : shipments) {
			copyOriginalDateToDate(shipment, parameters.get("keyShipOriginalExfactoryDate"),
					parameters.get("keyShipExfactoryDate"));
			copyOriginalDateToDate(shipment, parameters.get("keyShipOriginalForwarderDate"),
					parameters.get("keyShipForwarderDate"));
			copyOriginalDateToDate(shipment, parameters.get("keyShipOriginalArrivalDate"),
					parameters.get("keyShipArrivalDate"));
			copyOriginalDateToDate(shipment, parameters.get("keyShipOriginalInDcDate"),
					parameters.get("keyShipInDcDate"));
		}
	}

	/**
	 * Only fills a blank date. An existing date is never overwritten, and a null original date
	 * leaves the field blank.
	 */
	private void copyOriginalDateToDate(DynamicEntity shipment, String originalDateKey,
			String dateKey) {
		DateTime date = shipment.getDateTime(dateKey);
		DateTime originalDate = shipment.getDateTime(originalDateKey);
		if (date == null && originalDate != null) {
			shipment.putValue(dateKey, originalDate);
		}

	}

	/**
	 * Applies only to non-deleted detail lines for which isExistsColorSizeQty reports no
	 * color/size quantities. Missing quantities count as 0. Example: original 120 and quantity 0
	 * gives quantity 120, while a quantity of 50 stays 50.
	 */
	private void copyFromOriginalQtyToQty(DynamicEntity doc, Map<String, String> parameters) {
		Collection<DynamicEntity> shipDtlList = BusinessUtil.getList(doc,
				parameters.get("keyShipDtlList"));
		for (DynamicEntity shipDtl : shipDtlList) {
			Collection<DynamicEntity> csList = BusinessUtil.getList(shipDtl,
					parameters.get("keyShipDtlCsId"));
			if (!OrderCalculationHelper.isExistsColorSizeQty(csList, parameters)) {
				if (!shipDtl.isDeletedEntity()) {
					Long shipDtlOriginalQty = shipDtl.getLong(parameters.get("keyShipDtlOriginalQty"),
							0L);
					Long shipDtlQty = shipDtl.getLong(parameters.get("keyShipDtlQty"), 0L);
					if (shipDtlOriginalQty > 0 && shipDtlQty == 0) {
						shipDtl.putValue(parameters.get("keyShipDtlQty"), shipDtlOriginalQty);
					}
				}
			}
		}
	}
}
