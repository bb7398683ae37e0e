package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchShipmentClosedStatus;
import com.core.cbx.action.actionContext.ShipmentClosedStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Shipment Closed Status commands on a search result set..
 */
public class SearchShipmentClosedStatusAction
        extends BatchAction<SearchShipmentClosedStatus, ShipmentClosedStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected ShipmentClosedStatus buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new ShipmentClosedStatus context.
        return new ShipmentClosedStatus(doc);
    }
}
