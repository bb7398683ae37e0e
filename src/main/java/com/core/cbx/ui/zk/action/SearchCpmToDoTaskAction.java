/*
 * Reruns the CPM list search with the to-do filter on and the late-task filter off, then reloads
 * the search window's grid. ShowToDoTask is set and ShowLateTask is cleared on the grid, the
 * reverse of SearchCpmLateTaskAction. Every grid attribute prefixed "cpmSearch_" is then copied
 * into the parameters of a ListDataView that ActionDispatcher runs, and its "result" list becomes
 * the grid's model.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zul.ListModelList;

public class SearchCpmToDoTaskAction implements UIAction {
    private static final String CPM_SEARCH = "cpmSearch_";

    private static final String SHOW_TO_DO_TASK = CPM_SEARCH + "ShowToDoTask";

    private static final String SHOW_LATE_TASK = CPM_SEARCH + "ShowLateTask";

    /**
     * This is kept as the string "7", not a number, because it is the value stored under
     * ShowToDoTask.
     */
    private static final String NUM_DAYS = "7";

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();

            ViewDefinition viewDef = searchWin.getViewDefinition();

            // The other cpmSearch flags hold "true", but this one holds NUM_DAYS, so the search
            // receives "7" as this parameter's value.
            searchGrid.setAttribute(SHOW_TO_DO_TASK, NUM_DAYS);

            // uncheck SHOW_LATE_TASK
            searchGrid.setAttribute(SHOW_LATE_TASK, null);

            Map<String, Object> params = new HashMap<String, Object>();
            for (String key : searchGrid.getAttributes().keySet()) {
                if (key != null && key.startsWith(CPM_SEARCH)) {
                    params.put(key, searchGrid.getAttribute(key));
                }
            }

            ListDataView context = new ListDataView(viewDef, params);

            ActionDispatcher.execute(context);
            List<DynamicEntity> result = (List<DynamicEntity>) context.getResultValue("result");

            searchGrid.setModel(new ListModelList<DynamicEntity>(result));
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
        return null;
    }
}
