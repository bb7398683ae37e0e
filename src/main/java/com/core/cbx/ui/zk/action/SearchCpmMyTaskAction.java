/*
 * Reruns the CPM list search with the my-task filter on and reloads the search window's grid. It
 * stores "true" under ShowMyTask on the grid, the same attribute SearchCpmAllUserAction clears. It
 * then copies every grid attribute whose key starts with "cpmSearch_" into the parameter map, so
 * the late-task and to-do flags left by other actions are sent too. ActionDispatcher runs a
 * ListDataView over the window's view definition, and its "result" list becomes the grid's new
 * model.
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

public class SearchCpmMyTaskAction implements UIAction {
    private static final String CPM_SEARCH = "cpmSearch_";

    private static final String SHOW_MY_TASK = CPM_SEARCH + "ShowMyTask";

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();

            ViewDefinition viewDef = searchWin.getViewDefinition();

            // This is set before the copy loop, because a flag set afterwards would not reach this
            // search.
            searchGrid.setAttribute(SHOW_MY_TASK, "true");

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
