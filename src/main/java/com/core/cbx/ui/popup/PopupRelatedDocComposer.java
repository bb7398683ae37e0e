/*
 * Builds a popup with two tabs. The first tab runs a GetRelatedDocView action for the
 * "$popupDatasource" entity and shows one titled, read-only grid for each returned view
 * definition. The grid rows come from a ListDataView action that gets the document as "mainDoc".
 * The second tab shows a history grid for the parent form's datasource. doAfterCompose must set
 * popupRelatedDoc before building the first tab, because that builder appends to the window's
 * first child. Action failures go through UIExceptionHandler and are rethrown as the exception it
 * returns.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetRelatedDocView;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.view.LoadViewInterceptor;
import com.core.cbx.ui.view.MultiLingualInterceptor;
import com.core.cbx.ui.view.SecurityInterceptor;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.CbxSection;
import com.core.cbx.ui.zk.cul.CbxTabPanel;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.HistoryViewGrid;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanels;
import org.zkoss.zul.Tabs;

public class PopupRelatedDocComposer extends BasePopupComposer {
	private static final String PARAM_MAIN_ENTITY = "mainEntity";
	private static final String HISTORY_VIEW_NAME = "genHistoryView";
	private static final String CBX_FORM_HEADER_TITLE_CLASS = "cbx-form-header-title";
	private static final String CBX_FORM_HEADER_CLASS = "cbx-form-header";
	private static final String CBX_FORM_TABS_CLASS = "cbx-form-tabs";
	private static final String CBX_SECTION_TITLE_CLASS = "cbx-section-title";

	private static final String LABEL_KEY_TAB_DOCUMENTS = "lbl.popupRelatedDocComposer.tabDocuments";
	private static final String LABEL_KEY_TAB_CHANGES = "lbl.popupRelatedDocComposer.tabChanges";
	private static final String LABEL_KEY_TAB_CHANGES_HISTORY = "lbl.popupRelatedDocComposer.tabChanges.history";

	private static final long serialVersionUID = 1L;

	/**
	 * Popup window that holds the tabs; it is set at the start of doAfterCompose and read by
	 * buildRelatedDocTabPanel.
	 */
	private PopupCustomWin popupRelatedDoc = null;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The composed component must be a PopupCustomWin, and it must be assigned before
		// buildRelatedDocTabPanel runs below.
		popupRelatedDoc = (PopupCustomWin) comp;

		// Tabs pair with panels by position, so the first tab (documents) belongs to
		// relatedDocPanel and the second (changes) to changedHistoryPanel; the two append orders
		// must match.
		Tabs tabs = new Tabs();
		tabs.appendChild(new Tab(
				CbxUiUtils.getLabel(LABEL_KEY_TAB_DOCUMENTS)));
		tabs.appendChild(new Tab(
				CbxUiUtils.getLabel(LABEL_KEY_TAB_CHANGES)));

		Tabpanels tabPanels = new Tabpanels();
		CbxTabPanel relatedDocPanel = new CbxTabPanel();
		CbxTabPanel changedHistoryPanel = new CbxTabPanel();
		tabPanels.appendChild(relatedDocPanel);
		tabPanels.appendChild(changedHistoryPanel);

		Tabbox tabbox = new Tabbox();
		tabbox.setSclass(CBX_FORM_TABS_CLASS);
		tabbox.appendChild(tabs);
		tabbox.appendChild(tabPanels);

		// Tab Related Document
		relatedDocPanel.appendChild(buildRelatedDocTabPanel());

		// Tab Changed History
		CbxSection historyTableTitle = new CbxSection();
		historyTableTitle.setSclass(CBX_SECTION_TITLE_CLASS);
		historyTableTitle.appendChild(new CbxLabel(CbxUiUtils
				.getLabel(LABEL_KEY_TAB_CHANGES_HISTORY)));

		// The section title goes in first, so it renders above the history grid.
		changedHistoryPanel.appendChild(historyTableTitle);
		changedHistoryPanel.appendChild(createViewGrid());

		// add all custom components to the layout
		popupRelatedDoc.getFirstChild().appendChild(tabbox);
	}

	/**
	 * build Related Doc tab panel
	 * 
	 * @return Div component
	 */
	@SuppressWarnings("unchecked")
	private Div buildRelatedDocTabPanel() {
		Div holder = new Div();
		// The entity whose related views are listed; the same entity is passed on as "mainDoc"
		// when each view's rows are loaded.
		DynamicEntity doc = (DynamicEntity) arg.get("$popupDatasource");
		try {
			GetRelatedDocView context = new GetRelatedDocView(doc);
			ActionDispatcher.execute(context);
			List<ViewDefinition> views = (List<ViewDefinition>) context
					.getResultValue("result");
			// A null result leaves an empty Div; an empty list also gives an empty Div, but one
			// that has been appended below.
			if (views == null) {
				return holder;
			}
			for (ViewDefinition view : views) {
				renderView(holder, view, doc);
			}
			popupRelatedDoc.getFirstChild().appendChild(holder);
			return holder;
		} catch (ActionException e) {
			// The handler builds the runtime exception, and it is thrown here so the caller sees
			// the failure.
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	/**
	 * parentComposer must be a BaseFormComposer; its datasource is passed to the grid as
	 * "mainEntity", and its entity name sets the id (for example "Order" gives "OrderHistory").
	 */
	protected HistoryViewGrid createViewGrid() {
		BaseFormComposer composer = (BaseFormComposer) parentComposer;
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		Map<String, Object> actContext = new HashMap<>();
		actContext.put(PARAM_MAIN_ENTITY, datasource);
		HistoryViewGrid viewGrid = new HistoryViewGrid(actContext);

		String entityName = datasource.getEntityName();
		viewGrid.setId(entityName + "History");
		viewGrid.setViewName(HISTORY_VIEW_NAME);
		viewGrid.setAllowDateFilter(true);
		viewGrid.setAutoSearch(true);
		viewGrid.setSelectionMode("none");

		// All settings are applied before init, and the inner search grid is fetched only after
		// init, where its first two columns are frozen.
		viewGrid.init();
		SearchViewGrid grid = viewGrid.getSearchGrid();
		grid.setFrozenColumns(2);

		return viewGrid;
	}

	private void renderView(Component container, ViewDefinition view,
			DynamicEntity doc) {
		// Interceptors run first, so the header title read below is the one they leave on the
		// view.
		viewInterceptor(view);
		Div box = new Div();
		box.setSclass("cbx-dashboard-box");
		Div header = new Div();
		header.setSclass(CBX_FORM_HEADER_CLASS);
		header.setParent(box);
		Label l = new Label(view.getTitle());
		l.setZclass(CBX_FORM_HEADER_TITLE_CLASS);
		l.setParent(header);
		SearchViewGrid viewGrid = createGrid(view, doc);
		box.appendChild(viewGrid);
		container.appendChild(box);
	}

	private SearchViewGrid createGrid(ViewDefinition view, DynamicEntity doc) {

		SearchViewGrid searchGrid = new SearchViewGrid();
		searchGrid.initSearchView(view, "");
		searchGrid.setVflex(true);
		searchGrid.setSelectionModel("NONE");
		searchGrid.setShowRowNum(false);
		searchGrid.setMinHeight("150px");
		searchGrid.setHeight("200px");
		// The view name is appended so that grids stay distinct when several views render (for
		// example id "g" and view "itemView" give "g_itemView").
		searchGrid.setId(searchGrid.getId() + "_" + view.getName());

		// Rows are loaded at once for each view, one ListDataView action per grid.
		searchGrid.setModel(new ListModelList(listViewData(view, doc)));
		return searchGrid;
	}

	@SuppressWarnings("unchecked")
	private List<DynamicEntity> listViewData(ViewDefinition view,
			DynamicEntity doc) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mainDoc", doc);

		ListDataView actionContext = new ListDataView(view, params);
		try {
			ActionDispatcher.execute(actionContext);
			List<DynamicEntity> result = (List<DynamicEntity>) actionContext
					.getResultValue("result");
			return result;
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	private void viewInterceptor(ViewDefinition view) {
		// New interceptor instances are created on every call; the multilingual interceptor runs
		// before the security one.
		LoadViewInterceptor[] interceptors = new LoadViewInterceptor[] {
				new MultiLingualInterceptor(), new SecurityInterceptor() };
		for (LoadViewInterceptor i : interceptors) {
			i.afterLoad(view);
		}
	}
}
