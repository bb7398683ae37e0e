/*
 * Follows each selected document in a search window that is not already followed, and stamps it
 * with a followOn time. stopExecute first checks that at least one row is selected. process then
 * asks IsDocFollowedBy about each selected row's docId and dispatches FollowDoc only when the
 * answer is false. Both calls go through ActionDispatcher, so each document costs one or two
 * dispatches.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.FollowDoc;
import com.core.cbx.action.actionContext.IsDocFollowedBy;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class SearchFollowDocAction extends AbstractUIAction {
    @Override
    protected void process(Map<String, Object> actContext) throws ActionException {
        SearchViewWin win = (SearchViewWin) actContext.get("$target");
        
        Grid grid = win.getSearchGrid();
        Set<Row> selectedRecords = ((BaseGrid) grid).getSelectedRows();
        for (Row record : selectedRecords) {
            // The data of each selected row is expected to be a DynamicEntity that carries a
            // "docId" string.
            DynamicEntity doc = (DynamicEntity) ((BaseRow) (Object) record).getData();
            String docId = doc.getString("docId");

            // determine if the document is followed or not
            IsDocFollowedBy actionContext = new IsDocFollowedBy(docId);
            ActionDispatcher.execute(actionContext);
            // BooleanUtils.isFalse is true only for Boolean.FALSE, so a null result skips the
            // follow just like a true one.
            Boolean result = (Boolean) actionContext.getResultValue("result");

            // If not followed, then do follow operation
            if (BooleanUtils.isFalse(result)) {
                FollowDoc context = new FollowDoc(doc, false);

                ActionDispatcher.execute(context);
                
                // Add followOn data to the data object.
                doc.put("followOn", DateTime.now());
            }
        }
        
        // The grid gets its own model back once, after the loop, and the followOn stamps were
        // written into the entities that model already holds.
        grid.setModel(grid.getModel());
    }
    
    @Override
    protected boolean stopExecute(Map<String, Object> actionContext) {
        SearchViewWin win = (SearchViewWin) actionContext.get("$target");
        
        Grid grid = win.getSearchGrid();
        Set<Row> selectedRecords = ((BaseGrid) grid).getSelectedRows();
        
        // CollectionUtils.isEmpty also treats a null set as empty, so both cases warn and return
        // true.
        if (CollectionUtils.isEmpty(selectedRecords)) {
            MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.common.batch.noSelectDoc"));
            return true;
        }
        
        return false;
    }
}
