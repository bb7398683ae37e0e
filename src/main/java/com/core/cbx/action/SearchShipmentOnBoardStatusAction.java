package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchShipmentOnBoardStatus;
import com.core.cbx.action.actionContext.ShipmentOnBoardStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Shipment On Board Status commands on a search result set..
 */
public class SearchShipmentOnBoardStatusAction
        extends BatchAction<SearchShipmentOnBoardStatus, ShipmentOnBoardStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected ShipmentOnBoardStatus buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate ShipmentOnBoardStatus context, so no state
        // is shared.
        return new ShipmentOnBoardStatus(doc);
    }
}
