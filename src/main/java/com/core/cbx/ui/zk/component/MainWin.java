package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.actionContext.LoadAdvancedSearchDefinitionById;
import com.core.cbx.action.actionContext.LoadAdvancedSearchDefinitionByName;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.AccessRight;
import com.core.cbx.security.acl.AuthorizationUtil;
import com.core.cbx.security.exception.AuthorizationException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.BookmarkHandler;
import com.core.cbx.ui.zk.CheckFormModifyCallback;
import com.core.cbx.ui.zk.DefaultBusyMessageHandler;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.ViewModel;
import com.core.cbx.view.entity.AdvancedSearchDefinition;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.event.BookmarkEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.A;
import org.zkoss.zul.Borderlayout;
import org.zkoss.zul.Center;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.North;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.West;
import org.zkoss.zul.Window;

/**
 * The main window (id "mainWin") of a signed-in user: a header with the user, the message and
 * basket counts and sign-out; on the west the module navigation (the search views that have a
 * navigation group) and the recent pane; in the centre the main panel, holding the open search
 * view or document form. Popups open over it as its children. Without a signed-in user the page
 * goes to the sign-in page. The page's bookmark runs the action it names.
 */
public class MainWin extends Window {

	private static final long serialVersionUID = 1L;

	public static final String ID = "mainWin";

	public static final String LOGIN_PAGE = "/login.zul";

	/** What the main panel shows. */
	public enum Status {
		VIEW, FORM
	}

	private final Div mainPanelHolder = new Div();
	private final West west = new West();
	private final Vlayout navigation = new Vlayout();
	private final RecentPane recentPane = new RecentPane();
	private final Map<String, A> naviLinks = new LinkedHashMap<String, A>();
	private final A messageCount = new A();
	private final A basketCount = new A();
	private Component mainPanel;
	private SearchViewWin searchViewWin;
	private Status status = Status.VIEW;

	public MainWin() {
		setId(ID);
		setBorder("none");
		setWidth("100%");
		setHeight("100%");
	}

	/**
	 * The main window of the current desktop, or null.
	 */
	public static MainWin getCurrent() {
		Execution exec = Executions.getCurrent();
		if (exec == null) {
			return null;
		}
		for (Page page : exec.getDesktop().getPages()) {
			Component c = page.getFellowIfAny(ID);
			if (c instanceof MainWin) {
				return (MainWin) c;
			}
		}
		return null;
	}

	public void onCreate() {
		if (!AuthenticationUtil.checkLogin()) {
			Executions.sendRedirect(LOGIN_PAGE);
			return;
		}
		buildLayout();
		if (mayList("inboxView")) {
			CbxUiUtils.refreshMessageCount(this);
		}
		CbxUiUtils.refreshBasketCount();
		addEventListener(Events.ON_BOOKMARK_CHANGE, new EventListener<BookmarkEvent>() {
			public void onEvent(BookmarkEvent event) {
				BookmarkHandler.getInstance().runBookmark(MainWin.this, event.getBookmark());
			}
		});
		String bookmark = getDesktop().getBookmark();
		if (StringUtils.isNotBlank(bookmark)) {
			BookmarkHandler.getInstance().runBookmark(this, bookmark);
		}
	}

	private void buildLayout() {
		Borderlayout layout = new Borderlayout();
		appendChild(layout);

		North north = new North();
		north.setSclass("cbx-header");
		Hlayout header = new Hlayout();
		header.setSclass("cbx-header-content");
		A user = new A(AuthenticationUtil.getUser().getDisplayUsername());
		user.setId("userPreference");
		user.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				Map<String, Object> ctx = new HashMap<String, Object>();
				ctx.put("winId", "popupUserPreference");
				doUiAction("OpenPopupWinAction", null, ctx);
			}
		});
		header.appendChild(user);
		messageCount.setId("messageCount");
		messageCount.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				checkFormModified(new CheckFormModifyCallback() {
					public void execute() {
						openView("inboxView");
					}
				});
			}
		});
		header.appendChild(messageCount);
		basketCount.setId("basketCount");
		basketCount.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				Map<String, Object> ctx = new HashMap<String, Object>();
				ctx.put("winId", "popupBasket");
				// the basket popup lists the user's basket rows (grid "items")
				Map<String, Object> doc = new HashMap<String, Object>();
				doc.put("items", CbxUiUtils.getBasketData());
				ctx.put("doc", doc);
				doUiAction("OpenPopupWinAction", null, ctx);
			}
		});
		header.appendChild(basketCount);
		A signOut = new A(CbxUiUtils.getLabel("lbl.main.signOut"));
		signOut.setId("signOut");
		signOut.setSclass("cbx-sign-out");
		signOut.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				Executions.getCurrent().getSession().invalidate();
				Executions.sendRedirect(LOGIN_PAGE);
			}
		});
		header.appendChild(signOut);
		north.appendChild(header);
		layout.appendChild(north);

		west.setTitle(CbxUiUtils.getLabel("lbl.main.navigation"));
		west.setWidth("220px");
		west.setCollapsible(true);
		west.setSplittable(true);
		Vlayout westContent = new Vlayout();
		westContent.setSclass("cbx-west");
		westContent.setStyle("overflow:auto");
		westContent.setVflex("1");
		navigation.setId("mainNavigation");
		westContent.appendChild(navigation);
		westContent.appendChild(recentPane);
		west.appendChild(westContent);
		layout.appendChild(west);
		buildNavigation();

		Center center = new Center();
		mainPanelHolder.setId("mainPanel");
		mainPanelHolder.setVflex("1");
		mainPanelHolder.setHflex("1");
		mainPanelHolder.setStyle("overflow:auto");
		center.appendChild(mainPanelHolder);
		layout.appendChild(center);
	}

	/**
	 * One link per navigation view (a base View with a navigation group) the user may list, under
	 * its group, in the views' order, each followed by a link per advanced search of the view.
	 */
	private void buildNavigation() {
		Criterion criterion = new Criterion(ViewModel.VIEW_ENTITY);
		criterion.addRestriction(Restriction.isNotNull("naviGroup"));
		criterion.addRestriction(Restriction.isNull("baseViewId"));
		criterion.addOrder(Order.asc("seqNo"));
		String group = null;
		try {
			List<DynamicEntity> searches = DynamicEntityModel.findEntities(new Criterion(ViewModel.ADVANCED_SEARCH_ENTITY), false);
			for (final DynamicEntity view : DynamicEntityModel.findEntities(criterion, false)) {
				final String name = view.getString("name");
				if (!mayList(name)) {
					continue;
				}
				if (!StringUtils.equals(group, view.getString("naviGroup"))) {
					group = view.getString("naviGroup");
					Label groupLabel = new Label(CbxUiUtils.getLabel(group));
					groupLabel.setSclass("cbx-navi-group");
					navigation.appendChild(groupLabel);
				}
				A link = new A(CbxUiUtils.getLabel(view.getString("title")));
				link.setSclass("cbx-navi-item");
				link.setAttribute("viewName", name);
				link.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
					public void onEvent(Event event) {
						checkFormModified(new CheckFormModifyCallback() {
							public void execute() {
								openView(name);
							}
						});
					}
				});
				navigation.appendChild(link);
				for (final DynamicEntity search : searches) {
					if (name.equals(search.getString("viewName"))) {
						A searchLink = new A(CbxUiUtils.getLabel(search.getString("name")));
						searchLink.setSclass("cbx-navi-item cbx-navi-advanced-search");
						searchLink.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
							public void onEvent(Event event) {
								checkFormModified(new CheckFormModifyCallback() {
									public void execute() {
										openAdvancedSearch(new LoadAdvancedSearchDefinitionById(search.getId()));
									}
								});
							}
						});
						navigation.appendChild(searchLink);
					}
				}
				String module = view.getString("module");
				if (module != null && !naviLinks.containsKey(module)) {
					naviLinks.put(module, link);
				}
			}
		} catch (DataException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	private static boolean mayList(String viewName) {
		try {
			return AuthorizationUtil.authorizeAction(null, viewName, "view", "ListDataView") == AccessRight.ACTION_ALLOW;
		} catch (AuthorizationException e) {
			return false;
		}
	}

	/**
	 * Shows the search view of the name in the main panel and lists its rows; a name of no view is
	 * the name of an advanced search.
	 */
	public SearchViewWin openView(String viewName) {
		ViewDefinition view = loadViewByName(viewName);
		if (view == null) {
			return openAdvancedSearch(new LoadAdvancedSearchDefinitionByName(viewName));
		}
		return show(view);
	}

	/**
	 * Shows the view of the advanced search the context loads, as an advanced search.
	 */
	public SearchViewWin openAdvancedSearch(BaseActionContext load) {
		try {
			ActionDispatcher.execute(load);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		AdvancedSearchDefinition search = (AdvancedSearchDefinition) load.getResultValue("advancedSearchDefinition");
		ViewDefinition view = loadViewByName(search.getViewName());
		if (view == null) {
			return null;
		}
		view.getViewSearching().setAdvancedSearch(true);
		return show(view);
	}

	private SearchViewWin show(ViewDefinition view) {
		SearchViewWin win = new SearchViewWin(view);
		setMainPanel(win);
		Clients.confirmClose(null);
		selectNaviModule(view.getModule());
		win.doSearch();
		return win;
	}

	/**
	 * Opens the search view of the module's navigation entry.
	 */
	public void gotoNaviModule(String moduleId) {
		A link = naviLinks.get(moduleId);
		if (link != null) {
			openView((String) link.getAttribute("viewName"));
		}
	}

	/**
	 * Marks the module's navigation entry as the current one.
	 */
	public void selectNaviModule(String moduleId) {
		for (Map.Entry<String, A> e : naviLinks.entrySet()) {
			A link = e.getValue();
			link.setSclass(CbxUiUtils.toggleSclass(link.getSclass(), "cbx-navi-selected", e.getKey().equals(moduleId)));
		}
	}

	public ViewDefinition loadViewByName(String viewName) {
		return CbxUiUtils.getViewDefinitionByName(viewName);
	}

	/**
	 * What the main panel shows: a search view or the root of a document form.
	 */
	public Component getMainPanel() {
		return mainPanel;
	}

	public void setMainPanel(Component panel) {
		if (mainPanel != null && mainPanel != panel) {
			mainPanel.detach();
		}
		mainPanel = panel;
		if (panel instanceof SearchViewWin) {
			searchViewWin = (SearchViewWin) panel;
			status = Status.VIEW;
		} else {
			status = Status.FORM;
		}
		if (panel != null && panel.getParent() != mainPanelHolder) {
			mainPanelHolder.appendChild(panel);
		}
	}

	/**
	 * Shows a document form in the main panel.
	 */
	public void renderForm(Component form) {
		setMainPanel(form);
	}

	/**
	 * Closes the open form: the last search view comes back.
	 */
	public void closeForm() {
		if (status == Status.FORM) {
			Clients.confirmClose(null);
			if (searchViewWin != null) {
				setMainPanel(searchViewWin);
				searchViewWin.doSimpleSearch(null);
			} else if (mainPanel != null) {
				mainPanel.detach();
				mainPanel = null;
				status = Status.VIEW;
			}
		}
	}

	public Status getStatus() {
		return status;
	}

	/**
	 * The last search view shown.
	 */
	public SearchViewWin getSearchViewWin() {
		return searchViewWin;
	}

	public RecentPane getRecentPane() {
		return recentPane;
	}

	public void toggleWestCollapse(boolean collapse) {
		west.setOpen(!collapse);
	}

	/**
	 * Runs the UI action (a simple name in the UI action package or a full class name).
	 */
	public Object doUiAction(String actionName, Object param, Map<String, Object> ctx) {
		return ActionExecutor.execute(actionName, param == null ? null : param.toString(), ctx);
	}

	/**
	 * Runs the work under the busy mask: the mask shows first, the work follows in the next request.
	 */
	public void showBusy(final DefaultBusyMessageHandler handler) {
		final String event = "onBusyWork";
		Clients.showBusy(CbxUiUtils.getLabel("lbl.message.common.busy"));
		addEventListener(event, new EventListener<Event>() {
			public void onEvent(Event e) {
				removeEventListener(event, this);
				try {
					handler.inBusy();
				} finally {
					Clients.clearBusy();
					handler.afterBusy();
				}
			}
		});
		Events.echoEvent(event, this, null);
	}

	/**
	 * Runs the callback at once when the open form has no unsaved changes; else only once the user
	 * agrees to leave them.
	 */
	public void checkFormModified(final CheckFormModifyCallback callback) {
		if (!isFormModified()) {
			callback.execute();
			return;
		}
		Messagebox.show(CbxUiUtils.getLabel("lbl.msg.warning.awayFromDoc"), CbxUiUtils.getLabel("lbl.popup.title.warning"),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION, new EventListener<Event>() {
					public void onEvent(Event event) {
						if (Messagebox.ON_YES.equals(event.getName())) {
							Clients.confirmClose(null);
							callback.execute();
						}
					}
				});
	}

	private boolean isFormModified() {
		if (status != Status.FORM || mainPanel == null) {
			return false;
		}
		Object composer = mainPanel.getAttribute(GenericComposer.COMPOSER_ATTR);
		if (!(composer instanceof GenericComposer)) {
			return false;
		}
		GenericComposer c = (GenericComposer) composer;
		c.saveAll();
		Object doc = c.getDatasource();
		return doc instanceof DynamicEntity && ((DynamicEntity) doc).isFullEntityModified();
	}

	public void setMessageCount(int count) {
		messageCount.setLabel(CbxUiUtils.getLabel("lbl.main.messages") + " (" + count + ")");
	}

	public void setBasketCount(int count) {
		basketCount.setLabel(CbxUiUtils.getLabel("lbl.main.basket") + " (" + count + ")");
	}

	/**
	 * The documents opened or created lately, newest first; a click opens one again.
	 */
	public static class RecentPane extends Vlayout {

		private static final long serialVersionUID = 1L;

		private static final int MAX = 10;

		public RecentPane() {
			setId("recentPane");
			setSclass("cbx-recent-pane");
			appendChild(new Label(CbxUiUtils.getLabel("lbl.main.recent")));
		}

		public void add(final String moduleId, final String docId, final Integer version, String reference) {
			for (Component c : getChildren()) {
				if (StringUtils.equals(docId, (String) c.getAttribute("docId"))) {
					c.detach();
					break;
				}
			}
			A link = new A(StringUtils.defaultIfEmpty(reference, docId));
			link.setSclass("cbx-recent-item");
			link.setAttribute("docId", docId);
			link.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
				public void onEvent(Event event) {
					Map<String, Object> ctx = new HashMap<String, Object>();
					ctx.put("moduleId", moduleId);
					ctx.put("docId", docId);
					ctx.put("docVersion", version);
					MainWin.getCurrent().doUiAction("OpenDocAction", null, ctx);
				}
			});
			insertBefore(link, getChildren().size() > 1 ? getChildren().get(1) : null);
			while (getChildren().size() > MAX + 1) {
				getLastChild().detach();
			}
		}
	}
}
