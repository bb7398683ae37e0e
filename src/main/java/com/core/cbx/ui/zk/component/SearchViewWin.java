/*
 * Builds the whole search view in its constructor: header title, toolbar, simple-search bar, then
 * the grid bound to the view definition. Rows reach the grid only through doSearch or
 * doSimpleSearch, which run a ListDataView or SimpleSearch action and replace the grid's model.
 * The last simple-search text is kept in lastSearch, so a later doSimpleSearch(null) repeats it.
 * Toolbar items run UI actions through the current MainWin with a fresh context from
 * newActionContext.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.actionContext.RemoveViewDefinition;
import com.core.cbx.action.actionContext.SimpleSearch;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.ViewDefinitionCacheManager;
import com.core.cbx.view.ViewModel;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

/**
 * A search view in the main panel: its title, a toolbar of the view's UI actions, the simple
 * search, and the grid of its rows. A toolbar action runs with this window as "$target" and the
 * view's module, main entity and view (id, name, title, description) in its context. A user's
 * personalized view offers to go back to the base view.
 */
public class SearchViewWin extends Window {

	private static final long serialVersionUID = 1L;

	private final ViewDefinition viewDefinition;

	private final SearchViewGrid searchGrid = new SearchViewGrid();

	private final Textbox searchText = new Textbox();

	private String lastSearch;

	public SearchViewWin(ViewDefinition view) {
		this.viewDefinition = view;
		setId("searchViewWin");
		setBorder("none");
		setVflex("1");
		setHflex("1");

		Div header = new Div();
		header.setZclass("cbx-form-header");
		Label title = new Label(view.getTitle());
		title.setId("viewTitle");
		title.setZclass("cbx-form-header-title");
		header.appendChild(title);
		appendChild(header);

		Menubar menu = new Menubar();
		menu.setId("searchViewToolbar");
		menu.setSclass("cbx-menubar");
		menu.setWidth("100%");
		for (DynamicEntity action : view.getActions()) {
			Menuitem item = actionItem(action);
			// Only the first item of a given UI action gets that action name as its id; a later
			// duplicate stays without an id, so component ids stay unique. The lookup runs before
			// the new item is appended, so it never finds itself.
			if (findItem(menu, action.getString("uiAction")) == null) {
				item.setId(action.getString("uiAction"));
			}
			menu.appendChild(item);
		}
		// The reset item is appended after the loop, so while the loop runs findItem sees only
		// action items.
		if (ViewModel.PERSONALIZE_VIEW.equals(view.getEntity().getString("viewType"))) {
			Menuitem reset = new Menuitem(CbxUiUtils.getLabel("lbl.view.removeMyView"));
			reset.setId("removeMyView");
			reset.setSclass("cbx-remove-my-view");
			reset.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
				public void onEvent(Event event) {
					removeMyView();
				}
			});
			menu.appendChild(reset);
		}
		appendChild(menu);

		Hlayout bar = new Hlayout();
		bar.setSclass("cbx-special-toolbar");
		searchText.setId("simpleSearchText");
		searchText.setSclass("cbx-simple-search");
		bar.appendChild(searchText);
		Button search = new Button(CbxUiUtils.getLabel("lbl.view.search"));
		search.setId("simpleSearchBtn");
		search.setSclass("cbx-simple-search-btn");
		bar.appendChild(search);
		// One listener serves both the button click and Enter in the text box.
		EventListener<Event> doSearch = new EventListener<Event>() {
			public void onEvent(Event event) {
				doSimpleSearch(searchText.getValue());
			}
		};
		search.addEventListener(Events.ON_CLICK, doSearch);
		searchText.addEventListener(Events.ON_OK, doSearch);
		appendChild(bar);

		searchGrid.initSearchView(view, "searchViewGrid");
		searchGrid.setVflex("1");
		searchGrid.setAttribute("module", view.getModule());
		appendChild(searchGrid);
	}

	private Menuitem actionItem(final DynamicEntity action) {
		Menuitem item = new Menuitem(CbxUiUtils.getLabel(action.getString("label")));
		item.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				MainWin.getCurrent().doUiAction(action.getString("uiAction"), action.getString("actionParams"),
						newActionContext());
			}
		});
		return item;
	}

	private static Menuitem findItem(Menubar menu, String id) {
		for (Object c : menu.getChildren()) {
			// Casts each menubar child to Menuitem; a null id matches nothing.
			if (id != null && id.equals(((Menuitem) c).getId())) {
				return (Menuitem) c;
			}
		}
		return null;
	}

	/**
	 * The context of a toolbar action.
	 */
	public Map<String, Object> newActionContext() {
		Map<String, Object> ctx = new HashMap<String, Object>();
		ctx.put("$target", this);
		String module = viewDefinition.getModule();
		ctx.put("moduleId", module);
		ctx.put("baseViewModuleId", module);
		// Null when the view has no module, rather than looking up a main entity for null.
		ctx.put("entityName", module == null ? null : EntityDefModel.getMainEntityName(module));
		// A personalized view reports its base view's id, e.g. base id "V1" gives "V1"; a base
		// view with an empty base id reports its own id.
		ctx.put("viewId", StringUtils.defaultIfEmpty(viewDefinition.getBaseViewId(), viewDefinition.getId()));
		ctx.put("name", viewDefinition.getName());
		ctx.put("title", viewDefinition.getTitle());
		ctx.put("description", viewDefinition.getDescription());
		return ctx;
	}

	public SearchViewGrid getSearchGrid() {
		return searchGrid;
	}

	public ViewDefinition getViewDefinition() {
		return viewDefinition;
	}

	/**
	 * Lists every row of the view.
	 */
	@SuppressWarnings("unchecked")
	public void doSearch() {
		// Clearing both the remembered text and the searching's simple field means a later
		// doSimpleSearch(null) lists everything.
		lastSearch = null;
		viewDefinition.getViewSearching().setSimpleSearchField(null);
		ListDataView ctx = new ListDataView(viewDefinition, new HashMap<String, Object>());
		try {
			ActionDispatcher.execute(ctx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		show((List<DynamicEntity>) ctx.getResultValue("result"));
	}

	/**
	 * Lists the rows whose simple-search columns hold the text; null runs the last search again.
	 */
	@SuppressWarnings("unchecked")
	public void doSimpleSearch(String text) {
		// Null reuses the last text, e.g. after a search for "abc", null searches "abc" again;
		// blank text, or null with no earlier search, falls back to the full list.
		String searchFor = text == null ? lastSearch : text;
		if (StringUtils.isBlank(searchFor)) {
			doSearch();
			return;
		}
		// Stored before the action runs, so even a failed search is the one repeated next time.
		lastSearch = searchFor;
		SimpleSearch ctx = new SimpleSearch(viewDefinition.getName(), viewDefinition.getColumns(), searchFor);
		ctx.setRefresh(true);
		try {
			ActionDispatcher.execute(ctx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		show((List<DynamicEntity>) ctx.getResultValue("resultSet"));
	}

	private void show(List<DynamicEntity> rows) {
		// A null result shows an empty grid instead of failing on the model.
		searchGrid.setModel(new ListModelList<DynamicEntity>(rows == null ? new ArrayList<DynamicEntity>() : rows));
	}

	/**
	 * Deletes the user's personalized view and shows the base view again.
	 */
	private void removeMyView() {
		RemoveViewDefinition ctx = new RemoveViewDefinition(viewDefinition);
		try {
			ActionDispatcher.execute(ctx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		// The base view's cached personalization is cleared before reopening, so the lookup by
		// name that follows starts without it.
		ViewDefinitionCacheManager.clearPersonalizeView(viewDefinition.getBaseViewId());
		MainWin.getCurrent().openView(viewDefinition.getName());
	}
}
