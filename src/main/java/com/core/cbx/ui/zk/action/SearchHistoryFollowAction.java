/*
 * Loads the history search results restricted to followed entries into a search window's grid. Its
 * only parameter is "historySearch_showFollow" set to true, and grid attributes are not consulted.
 * A ListDataView built from the window's view definition and that map is run through
 * ActionDispatcher, and the "result" list, wrapped in a ListModelList, replaces the grid's model.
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

public class SearchHistoryFollowAction extends AbstractUIAction {
    private static final String HISTORY_SEARCH_SHOW_FOLLOW = "historySearch_showFollow";

    @SuppressWarnings("unchecked")
    @Override
    protected void process(Map<String, Object> actContext) {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();
            ViewDefinition viewDef = searchWin.getViewDefinition();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put(HISTORY_SEARCH_SHOW_FOLLOW, true);

            ListDataView context = new ListDataView(viewDef, params);

            ActionDispatcher.execute(context);
            List<DynamicEntity> result = (List<DynamicEntity>) context.getResultValue("result");

            searchGrid.setModel(new ListModelList<DynamicEntity>(result));
        } catch (ActionException e) {
            // A failed search rethrows through UIExceptionHandler before setModel, so the grid
            // keeps its previous rows.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

}
