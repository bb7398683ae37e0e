/*
 * Cancels the selected search records as one batch through a SearchCancelDoc context. It supplies
 * the label keys for success and failure, and it also sets a confirmation title and a confirmation
 * message.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchCancelDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchCancelDocAction extends
        AbstractBatchAction<SearchCancelDoc> {

    @Override
    protected SearchCancelDoc buildBatchActionContext(String viewId,
            List<DynamicEntity> selectedList) {
        return new SearchCancelDoc(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchCancelDoc.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchCancelDoc.successProcess";
    }

    protected String getConfirmMessageTitle() {
        return "lbl.message.common.batchCancelDoc.confirmTitle";
    }

    protected String getConfirmMessageContent() {
        return "lbl.message.common.batchCancelDoc.confirmContent";
    }

    /**
     * Always asks for confirmation, so the confirmation title and content keys above are used
     * every time this action runs.
     */
    protected boolean needConfirm() {
        return true;
    }

}
