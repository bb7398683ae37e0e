/*
 * Reloads a CPM search grid with all tasks. It clears the grid's to-do and late filter attributes,
 * then passes every remaining grid attribute whose key starts with "cpmSearch_" as a parameter to
 * a ListDataView action. The result list replaces the grid model, and any ActionException is
 * converted by the UI exception handler.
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

public class SearchCpmAllTaskAction implements UIAction {

	/**
	 * The shared prefix ties together the filter attributes stored on the grid and the parameters
	 * sent to the view query.
	 */
	private static final String CPM_SEARCH = "cpmSearch_";

	private static final String SHOW_TO_DO_TASK = CPM_SEARCH
			+ "ShowToDoTask";

	private static final String SHOW_LATE_TASK = CPM_SEARCH
			+ "ShowLateTask";

	public Object execute(Map<String, Object> actContext) {
		try {
			SearchViewWin searchWin = (SearchViewWin) actContext
					.get("$target");
			SearchViewGrid searchGrid = searchWin.getSearchGrid();
			ViewDefinition viewDef = searchWin.getViewDefinition();
			
			// clear the to-do and late task filters so that all tasks are listed
			searchGrid.setAttribute(SHOW_TO_DO_TASK, null);
			// Both attributes are cleared before the parameter loop below, so neither filter
			// reaches this query. The clear also stays on the grid for any later search that reads
			// its attributes.
			searchGrid.setAttribute(SHOW_LATE_TASK, null);

			Map<String, Object> params = new HashMap<String, Object>();
			// Copies only keys with the prefix; other grid attributes are skipped, and a cleared
			// attribute is copied only if its key is still listed, in which case it goes in as
			// null.
			for (String key : searchGrid.getAttributes().keySet()) {
				if (key != null && key.startsWith(CPM_SEARCH)) {
					params.put(key, searchGrid.getAttribute(key));
				}
			}
			ListDataView context = new ListDataView(viewDef, params);
			ActionDispatcher.execute(context);
			List<DynamicEntity> result = (List<DynamicEntity>) context
					.getResultValue("result");
			// The model is replaced as a whole with the result list. The method always returns
			// null, and errors are thrown rather than returned.
			searchGrid.setModel(new ListModelList(result));
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return null;
	}

}
