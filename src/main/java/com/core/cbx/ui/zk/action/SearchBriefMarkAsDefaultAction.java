/*
 * Marks selected briefs as default as one batch, but first refuses any selection in which two
 * records share an itemId. If the check passes, the work goes to the parent class's batch process
 * with a SearchBriefMarkAsDefault context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchBriefMarkAsDefault;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchBriefMarkAsDefaultAction extends
        AbstractBatchAction<SearchBriefMarkAsDefault> {

    @Override
    public void process(Map<String, Object> actContext) {
        SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
        SearchViewGrid searchGrid = searchWin.getSearchGrid();
        Set<DynamicEntity> list = searchGrid.getSelectedRecords();
        Set<String> set = new HashSet<String>();
        // Collects the distinct itemId values; records with a null itemId also collapse into one
        // entry.
        for (DynamicEntity entity : list) {
            set.add(entity.getString("itemId"));
        }
        // more than one selected record shares the same item
        if (set.size() < list.size()) {
            // For example, three selected records where two have item A leave two distinct ids,
            // and 2 < 3 shows this message and runs nothing.
            popupMsg("lbl.message.common.batch.onlySelectOneDocBefore",
                    actContext);
            return;
        }

        // Reached only when every selected record has a distinct itemId.
        super.process(actContext);
    }

    @Override
    protected SearchBriefMarkAsDefault buildBatchActionContext(String viewId,
            List<DynamicEntity> selectedList) {
        return new SearchBriefMarkAsDefault(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchBriefMarkAsDefault.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchBriefMarkAsDefault.successProcess";
    }

}
