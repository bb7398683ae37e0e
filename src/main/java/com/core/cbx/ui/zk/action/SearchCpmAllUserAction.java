/*
 * Reruns the CPM list search for a search window with the my-task filter turned off, then reloads
 * the window's grid with the results. The window comes from the "$target" entry of the action
 * context. The grid's ShowMyTask attribute is cleared, then every grid attribute keyed with the
 * "cpmSearch_" prefix is copied into the search parameters, so filters left on the grid by the
 * other cpmSearch actions still apply. ActionDispatcher runs a ListDataView built from those
 * parameters and the window's view definition, and its "result" list becomes the grid's model.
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

public class SearchCpmAllUserAction implements UIAction {
    private static final String CPM_SEARCH = "cpmSearch_";

    private static final String SHOW_MY_TASK = CPM_SEARCH + "ShowMyTask";

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();

            ViewDefinition viewDef = searchWin.getViewDefinition();

            // uncheck SHOW_MY_TASK
            searchGrid.setAttribute(SHOW_MY_TASK, null);

            Map<String, Object> params = new HashMap<String, Object>();
            // Null keys are skipped before startsWith is called, since calling it on null would
            // throw.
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
            // The exception returned by UIExceptionHandler is thrown, so the grid keeps its
            // previous model.
            throw UIExceptionHandler.getInstance().handle(e);
        }
        return null;
    }
}
