/*
 * Loads the forum search results limited to the user's own messages into a search window's grid.
 * The parameter map holds only "forumSearch_showMyMessage" set to true, and nothing stored on the
 * grid is copied in. The window's view definition and that map form a ListDataView, which
 * ActionDispatcher runs, and the "result" list becomes the grid's new model.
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

public class SearchForumUserAction extends AbstractUIAction {
    private static final String FORUM_SEARCH_SHOW_MY_MESSAGE = "forumSearch_showMyMessage";

    @SuppressWarnings("unchecked")
    @Override
    protected void process(Map<String, Object> actContext) {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();
            ViewDefinition viewDef = searchWin.getViewDefinition();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put(FORUM_SEARCH_SHOW_MY_MESSAGE, true);

            ListDataView context = new ListDataView(viewDef, params);

            ActionDispatcher.execute(context);
            List<DynamicEntity> result = (List<DynamicEntity>) context.getResultValue("result");

            searchGrid.setModel(new ListModelList<DynamicEntity>(result));
        } catch (ActionException e) {
            // When the search fails, the handler's exception is thrown before setModel, so the
            // grid is left unchanged.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

}
