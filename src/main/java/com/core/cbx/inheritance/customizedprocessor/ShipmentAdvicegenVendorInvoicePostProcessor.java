/*
 * Fills a vendor invoice from the shipment advices held as source entities in the container. For
 * each advice, the invoice header takes currency and payment settings from the advice's vendor,
 * then every invoice ship item takes the advice's transport and date fields. Because every advice
 * writes the same fields, the last advice in the list decides the final values. setContainer must
 * run first, or the update does nothing.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.Collection;
import java.util.List;

public class ShipmentAdvicegenVendorInvoicePostProcessor extends AbstractDMRProcessor {
	
	private DataMappingContainer dmContainer;
	
	@Override
	public void processUpdate(DynamicEntity entity) throws Exception {
		// No container, no update.
		if(dmContainer == null) return;
		List<DynamicEntity> shipmentAdviceList = dmContainer.getSourceEntityList();
		// Header fields are written before item fields for each advice, and each later advice
		// overwrites the values of the one before.
		for(DynamicEntity shipmentAdvice: shipmentAdviceList){
			addRelatedDropdownAccordingSAVendor(shipmentAdvice, entity);
			addVendorInvoiceItemAccordingSAItem(shipmentAdvice ,entity);
		}
		
	}
	 
	private void addVendorInvoiceItemAccordingSAItem(DynamicEntity shipmentAdvice, DynamicEntity vendorInvoice) 
			throws ActionException{

		Collection<DynamicEntity> vendorInvoiceItems = BusinessUtil
				.getList(vendorInvoice, "vendorInvoiceShipItems");

		// Every ship item gets the same values; items are not matched to particular advices.
		for(DynamicEntity vendorInvoiceItem : vendorInvoiceItems){
			vendorInvoiceItem.putValue("vesselFlightNo",
					shipmentAdvice.getString("vesselOrFlightNo"));
			vendorInvoiceItem.putValue("voyage", 
					shipmentAdvice.getString("voyageOrMAWB"));
			vendorInvoiceItem.putValue("actualDeliveryDate", 
					shipmentAdvice.getDateTime("deliveryDate"));
			vendorInvoiceItem.putValue("actualArrivalDate",
					shipmentAdvice.getDateTime("arrivalDate"));
			vendorInvoiceItem.putValue("dispatchDate",
					shipmentAdvice.getDateTime("dispatchDate"));
			vendorInvoiceItem.putValue("inDCDate", 
					shipmentAdvice.getDateTime("inDCDate"));
			vendorInvoiceItem.putValue("forwarder", 
					shipmentAdvice.getEntity("forwarder"));
			vendorInvoiceItem.putValue("portOfLoading", 
					shipmentAdvice.getEntity("portOfLoading"));

		}
	}
	
	private void addRelatedDropdownAccordingSAVendor(DynamicEntity shipmentAdvice, DynamicEntity vendorInvoice) 
			throws ActionException{
		// The advice must have a vendor, since its fields are read directly.
		DynamicEntity shipmentAdviceVendor= shipmentAdvice.getEntity("vendor");
		vendorInvoice.putValue("currency", shipmentAdviceVendor.getEntity("currency"));
		vendorInvoice.putValue("paymentInstructions", shipmentAdviceVendor.getString("paymentInstruction"));
		vendorInvoice.putValue("incoterm", shipmentAdviceVendor.getEntity("incoterm"));
		vendorInvoice.putValue("paymentTerm", shipmentAdviceVendor.getEntity("paymentTerm"));
		vendorInvoice.putValue("paymentMethod", shipmentAdviceVendor.getEntity("paymentMethod"));
		
	}
	
	
	/**
	 * Returns the container given to setContainer, or null before it is set.
	 */
	public DataMappingContainer getContainer() {
		return dmContainer;
	}
	
	@Override
	public void setContainer(DataMappingContainer dmContainer) {
		
		this.dmContainer = dmContainer;
	}

}
