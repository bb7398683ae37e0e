package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchShipmentClosedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Batch shipment-closed status change over the selected search rows. The returned strings are
 * label keys for the failure and success messages.
 */
public class SearchShipmentClosedStatusAction extends AbstractBatchAction<SearchShipmentClosedStatus> {
    @Override
    protected SearchShipmentClosedStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        // The context carries the view id and the selected entities.
        return new SearchShipmentClosedStatus(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchShipmentClosedStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchShipmentClosedStatus.successProcess";
    }
}
