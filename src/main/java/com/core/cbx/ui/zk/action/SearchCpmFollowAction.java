/*
 * Loads the CPM search results restricted to followed records into a search window's grid. Unlike
 * the other cpmSearch actions, it ignores any filter attributes stored on the grid: the parameter
 * map holds only "cpmSearch_showFollow" set to TRUE. It builds a ListDataView from the window's
 * view definition and these parameters, runs it through ActionDispatcher, and wraps the "result"
 * list in a ListModelList as the grid's model.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zul.Grid;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;

public class SearchCpmFollowAction extends AbstractUIAction {
    private static final String CPM_SEARCH_SHOW_FOLLOW = "cpmSearch_showFollow";

    @SuppressWarnings("unchecked")
    @Override
    protected void process(Map<String, Object> actContext) {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            Grid searchGrid = searchWin.getSearchGrid();

            ViewDefinition viewDef = searchWin.getViewDefinition();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put(CPM_SEARCH_SHOW_FOLLOW, Boolean.TRUE);

            ListDataView context = new ListDataView(viewDef, params);

            ActionDispatcher.execute(context);
            List<DynamicEntity> result = (List<DynamicEntity>) context.getResultValue("result");

            ListModel<DynamicEntity> model = new ListModelList<DynamicEntity>(result);

            searchGrid.setModel(model);
        } catch (ActionException e) {
            // When the search fails, setModel is never reached and the grid keeps what it showed
            // before.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

}
