package com.core.cbx.shipmentbooking.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ShipmentCalculationHelper;
import com.core.cbx.action.actionContext.LookupShipmentBookingOrAdviceQty;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.LogFactory;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public final class CalculationUtils {
	
	private CalculationUtils(){}
	/**
	 * Sets the default quantity of a new item inherited from a VPO shipment item:
	 * the VPO shipment item quantity minus the quantity already booked from it,
	 * including the items of the current mainEntity.
	 * @param vpoEntityId
	 * @param vpoShipItemEntityId
	 * @param mainEntityShipItemId 
	 * @throws ActionException
	 */
	public static void setUpNewItemDefaultQty(DynamicEntity mainEntity,DynamicEntity newItem,String queryId,String vpoEntityId ,String vpoShipItemEntityId,String qtyId,String mainEntityShipItemId) throws ActionException{
		// Logged under ShipmentCalculationHelper's name, so these debug lines appear under that
		// logger.
		CNTLogger log = LogFactory.getLogger(ShipmentCalculationHelper.class);
		DynamicEntity vpo =  newItem.getEntity(vpoEntityId);
		DynamicEntity vpoShipItem = newItem.getEntity(vpoShipItemEntityId);
		// With no linked VPO or VPO shipment item, the new item's quantity is left untouched.
		if(vpo == null || vpoShipItem == null){
			log.debug("please check Inhhecritance task2 : vpoId is null or not && " +
					"vpoShipDtl should not be null.");
			return;
		}
		String vpoStatus = vpo.getString("status");
		String vpoDocStatus = vpo.getString("docStatus");
		// Both statuses must be non-empty; otherwise the method returns before any lookup runs.
		if(StringUtils.isEmpty(vpoStatus) || StringUtils.isEmpty(vpoDocStatus)){
			log.debug("In normal case, these two status should not be null.");	
			return;
		}
		LookupShipmentBookingOrAdviceQty actContext = new LookupShipmentBookingOrAdviceQty(mainEntity);
		actContext.setVendorPOShipmentItemId(vpoShipItem.getId());
		actContext.setCurrentMainEntityId(mainEntity.getId());
		actContext.setQueryId(queryId);
		try {
			// The lookup runs for any status; its failure is rethrown with code 110060.
			ActionDispatcher.execute(actContext);
		} catch (ActionException e1) {
			throw new ActionException("110060",  "Failed to get result entity according query ID", e1);
		} 
		// Both status comparisons ignore case. The quantity is set only when the VPO is official
		// and active.
		boolean caseCalulate = StringUtils.equalsIgnoreCase("official", vpoStatus) && StringUtils.equalsIgnoreCase("active", vpoDocStatus);
		// 1. if workflowStatus=Official and DocStatus=Active
		if(caseCalulate){
			// A: 	the qty of the vpo shipment item has been saved to DB by VPO.
			Long vpoShipDtlQty = vpoShipItem.getLong("qty" , Long.valueOf(0));
			// B:   The sum of all Booking items qty, which was generated from the selected vpo shipment item.
			Long sumOfQty = (Long)actContext.getResultValue("sumOfqty");
			// The shipment item id returned by the lookup picks which items on the current page
			// are counted. If it is null, no page items are added.
			String vpoShipItemId = (String)actContext.getResultValue("vendorPOShipmentItemId");
			// the new calulated vpo's qty = A - B
			if(vpoShipDtlQty == null ){
				vpoShipDtlQty = Long.valueOf(0);
			}
			if(sumOfQty == null ){
				sumOfQty = Long.valueOf(0);
			}
			// 2. add the qty of items in the current page from the same vpo shipment item
			Collection<DynamicEntity> shipmentItems = mainEntity.getEntityCollection(mainEntityShipItemId);
			if(CollectionUtils.isNotEmpty(shipmentItems)){
				Long sumOfCurrencyShipItemsQty = Long.valueOf(0);
				for(DynamicEntity shipmentItem : shipmentItems){
					DynamicEntity vpoShipDtl = shipmentItem.getEntity(vpoShipItemEntityId);
					if(vpoShipItemId != null && vpoShipDtl != null
							&& StringUtils.equals(vpoShipDtl.getId(), vpoShipItemId)){
						// A page item without a quantity counts as 0.
						sumOfCurrencyShipItemsQty += shipmentItem.getLong(qtyId,Long.valueOf(0));
					}
				}
				sumOfQty = sumOfCurrencyShipItemsQty + sumOfQty;
			}
			// For example, VPO quantity 100, 30 already booked, and page items of 20 and 10 give
			// 40. Nothing clamps the result, so overbooking gives a negative quantity.
			newItem.putValue(qtyId, vpoShipDtlQty - sumOfQty);
		}else{
			log.debug("Vpo.WorkflowStatus.OFFICIAL =["+vpoStatus+"]" +
					";Vpo.DocStatus.ACTIVE =["+ vpoDocStatus+"]");
		}
	}
}
