package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchShipmentOnBoardStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Batch shipment-on-board status change over the selected search rows. The returned strings are
 * label keys for the failure and success messages.
 */
public class SearchShipmentOnBoardStatusAction extends AbstractBatchAction<SearchShipmentOnBoardStatus> {
    @Override
    protected SearchShipmentOnBoardStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        // The context carries the view id and the selected entities.
        return new SearchShipmentOnBoardStatus(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchShipmentOnBoardStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchShipmentOnBoardStatus.successProcess";
    }
}
