/*
 * Action context built from a document that also carries a shipment item id, the current main
 * entity id and a query id for a quantity lookup.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class LookupShipmentBookingOrAdviceQty extends BaseActionContext {
	/**
	 * All three ids start null and change only through their setters, so callers must fill them in
	 * before the context is used.
	 */
	private String vendorPOShipmentItemId;
	private String currentMainEntityId;
	private String queryId;

	/**
	 * Constructor
	 * 
	 * @param doc
	 */
	public LookupShipmentBookingOrAdviceQty(DynamicEntity doc) {
		super(doc);
	}
	
	public String getVendorPOShipmentItemId() {
		return vendorPOShipmentItemId;
	}


	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public void setVendorPOShipmentItemId(String vendorPOShipmentItemId) {
		this.vendorPOShipmentItemId = vendorPOShipmentItemId;
	}


	public String getCurrentMainEntityId() {
		return currentMainEntityId;
	}


	public void setCurrentMainEntityId(String currentMainEntityId) {
		this.currentMainEntityId = currentMainEntityId;
	}

}
