package com.core.cbx.action;

import com.core.cbx.action.actionContext.LookupShipmentBookingOrAdviceQty;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 *  the action of lookup quantity of shipment booking order or shipment advice according Vendor PO Shipment Item ID.
 * 
 *
 */
public class LookupShipmentBookingOrAdviceQtyAction extends BaseAction<LookupShipmentBookingOrAdviceQty> implements Transactional {
	
	//
	// Implementation of AbstractAction class
	//
	@Override
	protected void postAuthorize(LookupShipmentBookingOrAdviceQty actionContext) throws ActionException {
		
	}
	
	/**
	 * Delegates to the base check, unlike postAuthorize, which is left empty.
	 */
	@Override
	protected void preAuthorize(LookupShipmentBookingOrAdviceQty actionContext) throws ActionException {
		super.preAuthorize(actionContext);
	}

	//
	// Implementation of BaseAction class
	//
	/**
	 * the process of lookup quantity of shipment booking order or shipment advice.
	 */
	protected void process(LookupShipmentBookingOrAdviceQty actionContext) throws ActionException {
		// Get the query params
		String vendorPOShipmentItemId = actionContext.getVendorPOShipmentItemId();
		// Both ids go in as named parameters; the query selected by queryId decides how they are
		// used.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("vendorPOShipmentItemId", vendorPOShipmentItemId);
		String currentMainEntityId = actionContext.getCurrentMainEntityId();
		String queryId = actionContext.getQueryId();
		params.put("currentMainEntityId", currentMainEntityId);
		List<DynamicEntity> resultEntityList = null;
		// The item id is echoed into the result before the query, so it is present even when no
		// row is found.
		actionContext.setResult("vendorPOShipmentItemId", vendorPOShipmentItemId);
		try {
			// Get the result entity according query ID..
			resultEntityList = DynamicEntityModel.findByQuery(queryId, params);
		} catch(DataException e) {
			// Query failures surface as code 010022 with the cause attached.
			throw new ActionException("010022", "Failed to get result entity according query ID", e);
		}
		// Only the first row's sumOfqty is used; with no rows, sumOfqty is never set.
		if (resultEntityList != null) {
			for (Iterator<DynamicEntity> iterator = resultEntityList.iterator(); iterator.hasNext();) {
				DynamicEntity entity = (DynamicEntity) iterator.next();
				actionContext.setResult("sumOfqty",entity.get("sumOfqty"));
				break;
			}
		}
	}
}
