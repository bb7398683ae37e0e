package com.core.cbx.ui.zk.cul.grid;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.entity.Expression;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Textbox;

/**
 * A search view inside a form or popup: a toolbar (id "&lt;id&gt;ToolBar") with a simple search,
 * and the grid of the view's rows (id "&lt;id&gt;Grid"). Once on a page it builds itself, fires
 * "onAfterInitialize" and, with autoSearch, lists the rows. The rows come from the view's query
 * with the view parameters ("k=v&amp;k2=v2"), or from the UI action "dataAction" (given this grid as
 * "$target" and the parameters as "viewParams"); the conditions the popup's composer put under
 * the argument "gridCriteria" (field to {@link Expression}) then keep only the rows meeting them.
 * With selection mode "none", clicking a row runs the popup's "ok" button on that row.
 */
public class ViewGrid extends Div {

	private static final long serialVersionUID = 1L;

	private static final String ON_INIT = "onInitViewGrid";

	/** The event a row of a grid without selection sends when clicked (see GenericRowRenderer). */
	public static final String ON_ROW_PICK = "onRowPick";

	private String viewName;
	private String viewParams;
	private boolean autoSearch = true;
	private String selectionMode = "multiple";
	private String dataAction;
	private boolean allowDateFilter;
	private ViewDefinition view;
	private SearchViewGrid searchGrid;
	private Textbox searchText;
	private boolean initialized;
	private boolean started;

	public ViewGrid() {
		setSclass("cbx-view-grid");
		addEventListener(ON_INIT, new EventListener<Event>() {
			public void onEvent(Event event) {
				start();
			}
		});
	}

	@Override
	public void onPageAttached(Page newpage, Page oldpage) {
		super.onPageAttached(newpage, oldpage);
		if (!started) {
			Events.postEvent(ON_INIT, this, null);
		}
	}

	private void start() {
		if (started) {
			return;
		}
		started = true;
		initSearchViewGrid();
		Events.sendEvent("onAfterInitialize", this, null);
		if (autoSearch) {
			doSimpleSearch(null);
		}
	}

	/**
	 * Builds the toolbar and the grid of the view (once).
	 */
	public void initSearchViewGrid() {
		if (initialized) {
			return;
		}
		initialized = true;
		view = CbxUiUtils.getViewDefinitionByName(viewName);
		Hlayout toolbar = new Hlayout();
		toolbar.setSclass("cbx-grid-toolbar");
		toolbar.setId(getId() + "ToolBar");
		appendChild(toolbar);
		searchText = new Textbox();
		searchText.setSclass("cbx-view-search-text");
		toolbar.appendChild(searchText);
		Button search = new Button(CbxUiUtils.getLabel("lbl.view.search"));
		search.setSclass("cbx-view-search");
		toolbar.appendChild(search);
		EventListener<Event> doSearch = new EventListener<Event>() {
			public void onEvent(Event event) {
				doSimpleSearch(searchText.getValue());
			}
		};
		search.addEventListener(Events.ON_CLICK, doSearch);
		searchText.addEventListener(Events.ON_OK, doSearch);
		searchGrid = new SearchViewGrid();
		searchGrid.setId(getId() + "Grid");
		searchGrid.setVflex("1");
		searchGrid.setSelectionModel(StringUtils.isBlank(selectionMode) || "none".equalsIgnoreCase(selectionMode)
				? BaseGrid.SELECTION_NONE : selectionMode);
		if (BaseGrid.SELECTION_NONE.equals(searchGrid.getSelectionModel())) {
			searchGrid.addEventListener(ON_ROW_PICK, new EventListener<Event>() {
				public void onEvent(Event event) {
					pick(((BaseRow<?>) event.getData()).getData());
				}
			});
		}
		if (view != null) {
			searchGrid.initSearchView(view, null);
		}
		appendChild(searchGrid);
	}

	/**
	 * A row clicked in a grid without selection: the popup's "ok" button runs its UI action on
	 * that row, given as "selectedData".
	 */
	private void pick(Object row) {
		Component ok = getFellowIfAny("ok");
		Component win = (Component) getSpaceOwner();
		if (ok == null || ok.getAttribute(GenericComposer.UI_ACTION) == null || win == null) {
			return;
		}
		Map<String, Object> ctx = new HashMap<String, Object>();
		ctx.put("$composer", win.getAttribute(GenericComposer.COMPOSER_ATTR));
		ctx.put("$target", ok);
		ctx.put("selectedData", row);
		ActionExecutor.execute((String) ok.getAttribute(GenericComposer.UI_ACTION),
				(String) ok.getAttribute(GenericComposer.ACTION_PARAMS), ctx);
	}

	/**
	 * Lists the rows again with the search text (null: the text of the last search).
	 */
	public void doSimpleSearch(String searchFor) {
		initSearchViewGrid();
		if (view == null) {
			return;
		}
		if (searchFor != null) {
			view.getViewSearching().setSimpleSearchField(searchFor);
		}
		view.getViewSearching().setAdvancedSearch(false);
		setViewData(getViewData(null));
	}

	/**
	 * The rows for the view parameters and the given ones.
	 */
	@SuppressWarnings("unchecked")
	public List<DynamicEntity> getViewData(Map<String, Object> params) {
		Map<String, Object> all = parseParams(viewParams);
		if (params != null) {
			all.putAll(params);
		}
		List<DynamicEntity> rows;
		if (StringUtils.isNotBlank(dataAction)) {
			Map<String, Object> ctx = new HashMap<String, Object>();
			ctx.put("$target", this);
			ctx.put("viewParams", all);
			rows = (List<DynamicEntity>) ActionExecutor.execute(dataAction, null, ctx);
		} else {
			ListDataView ctx = new ListDataView(view, all);
			try {
				ActionDispatcher.execute(ctx);
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
			rows = (List<DynamicEntity>) ctx.getResultValue("result");
		}
		rows = rows == null ? new ArrayList<DynamicEntity>() : new ArrayList<DynamicEntity>(rows);
		Map<String, Expression> criteria = getGridCriteria();
		if (criteria != null) {
			for (Iterator<DynamicEntity> it = rows.iterator(); it.hasNext();) {
				DynamicEntity row = it.next();
				for (Expression e : criteria.values()) {
					if (!e.matches(row)) {
						it.remove();
						break;
					}
				}
			}
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Expression> getGridCriteria() {
		for (Component c = getParent(); c != null; c = c.getParent()) {
			Object composer = c.getAttribute(GenericComposer.COMPOSER_ATTR);
			if (composer instanceof GenericComposer) {
				return (Map<String, Expression>) ((GenericComposer) composer).getArg("gridCriteria");
			}
		}
		return null;
	}

	/**
	 * The parameters "k=v&amp;k2=v2" as a map.
	 */
	static Map<String, Object> parseParams(String params) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (String pair : StringUtils.split(StringUtils.defaultString(params), '&')) {
			if (pair.indexOf('=') > 0) {
				map.put(StringUtils.substringBefore(pair, "=").trim(), StringUtils.substringAfter(pair, "="));
			}
		}
		return map;
	}

	public void setViewData(List<DynamicEntity> rows) {
		initSearchViewGrid();
		searchGrid.setModel(new ListModelList<DynamicEntity>(rows));
		// drawn anew, so the columns fit the values found
		searchGrid.invalidate();
	}

	public SearchViewGrid getSearchGrid() {
		initSearchViewGrid();
		return searchGrid;
	}

	public ViewDefinition getView() {
		return view;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getViewParams() {
		return viewParams;
	}

	public void setViewParams(String viewParams) {
		this.viewParams = viewParams;
	}

	public boolean isAutoSearch() {
		return autoSearch;
	}

	public void setAutoSearch(boolean autoSearch) {
		this.autoSearch = autoSearch;
	}

	public String getSelectionMode() {
		return selectionMode;
	}

	/**
	 * "multiple" or "single" (check boxes), "none" or blank (none).
	 */
	public void setSelectionMode(String selectionMode) {
		this.selectionMode = selectionMode;
	}

	public String getDataAction() {
		return dataAction;
	}

	public void setDataAction(String dataAction) {
		this.dataAction = dataAction;
	}

	public boolean isAllowDateFilter() {
		return allowDateFilter;
	}

	public void setAllowDateFilter(boolean allowDateFilter) {
		this.allowDateFilter = allowDateFilter;
	}
}
