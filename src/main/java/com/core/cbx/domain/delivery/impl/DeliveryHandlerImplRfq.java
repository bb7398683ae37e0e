package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.domain.delivery.entity.DeliveryDocument;
import com.core.cbx.domain.externalAccess.ExternalAccessModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Copy delivery handler for RFQs. Before a received RFQ is synchronized, it keeps only the vendors
 * that belong to the receiving domain.
 */
public class DeliveryHandlerImplRfq extends DeliveryHandlerImplCopy{

	
	private static final CNTLogger LOGGER = LogFactory.getLogger(DeliveryHandlerImplRfq.class);
	
	/**
	 * default deliver handler params for RFQ Entity.
	 * Payload example:
	 * {
	 * 	"$docHeader": {
	 * 		"synchronizeMode": 1
	 * 	},
	 * 	"<RfqItem.itemId field id>": {
	 * 		"isForReference": false,
	 * 		"synchronizeMode": 1
	 * 	}
	 * }
	 */
	private static final Map<String, Object> DELIVERY_HANDLE_PARAMS = new HashMap<String, Object>();
	
	static {
		Map<String, Object> docHeaderParams = new HashMap<String, Object>();
		docHeaderParams.put("synchronizeMode", 1);
		Map<String, Object> rfqItemItemIdParams = new HashMap<String, Object>();
		rfqItemItemIdParams.put("isForReference", Boolean.FALSE);
		rfqItemItemIdParams.put("synchronizeMode", 1);
		DELIVERY_HANDLE_PARAMS.put("$docHeader", docHeaderParams);
		try {
			// The field id is looked up once, at class load. If the lookup fails, the error is
			// only logged and the map holds just the $docHeader entry.
			DELIVERY_HANDLE_PARAMS.put(EntityDefManager.getFieldDefinition("RfqItem", "itemId").getId(), rfqItemItemIdParams);
		} catch (DataException e) {
			LOGGER.error("ERROR","Cannot get Field Definition for: Entity<RfqItem>, Field<itemId>", e);
		}
	}

    @Override
    protected void preprocessSynchronizeReceivedDoc(final DeliveryDocument deliveryDocument,
        final DynamicEntity receivedRfq)
        throws SystemException
    {
        // Keep only the RFQ vendors whose external domain is the domain of the received RFQ.
        filterRfqVendorList(receivedRfq, receivedRfq.getDomainId());        
    }

    /**
     * Filter the RFQ vendor list by the vendor domain ID to keep only the vendors that are related to the receiver domain.
     * 
     * @param rfq the RFQ object which is copied to other domains.
     * @param vendorDomainID the domain ID of master data related to RFQ vendor list.
     *            
     * @throws DataException Exception thrown when failure to read the RFQ vendors or their external domains
     */
    private void filterRfqVendorList(final DynamicEntity rfq, final String vendorDomainID) throws DataException
    {
        Collection<DynamicEntity> rfqVendors = rfq.getEntityCollection("rfqVendor");
        Collection<DynamicEntity> filteredRfqVendors = new ArrayList<DynamicEntity>();
        DynamicEntity vendorDomain;
        DynamicEntity vendor;
        // Vendors keep their original order. A vendor with no external domain is always dropped.
        for (DynamicEntity rfqVendor : rfqVendors) {
            vendor = rfqVendor.getEntity("vendorId");
            vendorDomain = ExternalAccessModel.getExternalDomain(vendor);
            if (vendorDomain != null && StringUtils.equals(vendorDomain.getId(), vendorDomainID)) {
                filteredRfqVendors.add(rfqVendor);
            }
        }
        // Replaces the whole collection. An RFQ whose vendors all belong to other domains ends up
        // with an empty list.
        rfq.put("rfqVendor", filteredRfqVendors);
    }
    
    @Override
    protected Map<String, Object> getDeliveryHandleParams() {
    	// Returns the shared static map itself, so any change a caller makes affects every later
    	// delivery.
    	return DELIVERY_HANDLE_PARAMS;
    }

    private CNTLogger getLog()
    {
        return LogFactory.getLogger(DeliveryHandlerImplRfq.class);
    }    
}
