/*
 * Gives AbstractBatchAction a SearchRemoveFromShortlist context built from the view id and
 * selected entities, and the batchRemoveFromShortlist keys for reporting a successful or failed
 * batch.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchRemoveFromShortlist;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchRemoveFromShortlistAction extends AbstractBatchAction<SearchRemoveFromShortlist> {
    @Override
    protected SearchRemoveFromShortlist buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchRemoveFromShortlist(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchRemoveFromShortlist.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchRemoveFromShortlist.successProcess";
    }
}
