/*
 * Supplies the batch mark-as-shortlisted behaviour to AbstractVQPopupBatchAction by giving it
 * label keys for the failure and success messages and a factory for its action context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.PopupMarkShortlisted;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Batch Popup Mark Shortlisted action.
 */
public class PopupMarkShortlistedAction extends AbstractVQPopupBatchAction<PopupMarkShortlisted>{

    @Override
    protected String getFailBatchMessage() {
        return  "lbl.message.common.batchPopupMarkAsShortlisted.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchPopupMarkAsShortlisted.successProcess";
    }


    /**
     * Passes the view id, the selected entities and the datasource to the PopupMarkShortlisted
     * constructor in that order, building a new context on each call.
     */
    @Override
    protected PopupMarkShortlisted buildBatchActionContext(String viewId,
            List<DynamicEntity> selected, DynamicEntity datasource) {
        return new PopupMarkShortlisted(viewId, selected, datasource);
    }
}
