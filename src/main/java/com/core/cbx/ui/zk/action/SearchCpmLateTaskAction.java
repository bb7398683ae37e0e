/*
 * Reruns the CPM list search with the late-task filter on and the to-do filter off, then reloads
 * the search window's grid. It sets ShowLateTask to "true" and clears ShowToDoTask on the grid, so
 * this action and SearchCpmToDoTaskAction, which does the reverse, never leave both flags set.
 * Every grid attribute with the "cpmSearch_" prefix, including these two and any set by other
 * cpmSearch actions, becomes a parameter of a ListDataView run through ActionDispatcher. Its
 * "result" list replaces the grid's model.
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

public class SearchCpmLateTaskAction implements UIAction {
    private static final String CPM_SEARCH = "cpmSearch_";

    private static final String SHOW_TO_DO_TASK = CPM_SEARCH + "ShowToDoTask";

    private static final String SHOW_LATE_TASK = CPM_SEARCH + "ShowLateTask";

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();

            ViewDefinition viewDef = searchWin.getViewDefinition();

            // The flag stays on the grid, so later searches that copy grid attributes, such as
            // SearchCpmAllUserAction, keep sending it.
            searchGrid.setAttribute(SHOW_LATE_TASK, "true");

            // uncheck SHOW_TO_DO_TASK
            searchGrid.setAttribute(SHOW_TO_DO_TASK, null);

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
