/*
 * Reloads a search window's grid with every record in its view. A ListDataView action runs on the
 * window's view definition with an empty parameter map, and its "result" list becomes the grid's
 * new model.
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

public class SearchAllAction extends AbstractUIAction {

    protected void process(Map<String, Object> actContext)
            throws ActionException {
        try {
            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();
            ViewDefinition viewDef = searchWin.getViewDefinition();

            // The map is left empty, so no filter parameters reach the view query.
            Map<String, Object> params = new HashMap<String, Object>();
            ListDataView context = new ListDataView(viewDef, params);
            ActionDispatcher.execute(context);
            List<DynamicEntity> result = (List<DynamicEntity>) context
                    .getResultValue("result");
            // Replaces the grid's whole model rather than merging rows; an ActionException from
            // the dispatch is converted by the UI exception handler and thrown.
            searchGrid.setModel(new ListModelList(result));
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

}
