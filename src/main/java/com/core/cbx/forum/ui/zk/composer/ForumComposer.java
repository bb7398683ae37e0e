/*
 * Drives the forum window: lists threads through the forumThreadView view definition, shows one
 * thread's detail, and narrows the list by poster, related module, date range and text.
 * doAfterCompose optionally loads a starting thread from threadId, wires the thread list, derives
 * docEntity, sets the title, date range and sort defaults, and builds the related-module
 * checkboxes. It then echoes onDefaultSearch so the first search runs later. Each search runs
 * ListDataView under a busy message, rebuilds the poster checkboxes from the result, and then
 * filters and sorts in memory. involvedObjects feeds the server query, while involvedUsers only
 * drives the in-memory filter.
 */
package com.core.cbx.forum.ui.zk.composer;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.forum.ui.DefaultForumRelatedRetriever;
import com.core.cbx.forum.ui.ForumRelatedRetriever;
import com.core.cbx.forum.ui.ThreadDetailComponent;
import com.core.cbx.forum.ui.ThreadItemRenderer;
import com.core.cbx.forum.ui.action.NewMessageAction;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.DefaultBusyMessageHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.Searchbox;
import com.core.cbx.ui.zk.cul.event.ClearEvent;
import com.core.cbx.ui.zk.cul.event.SearchEvent;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;
import com.core.cbx.view.entity.ViewDefinition;
import com.core.cbx.view.entity.ViewSearching;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.A;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Div;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Window;

public class ForumComposer extends GenericComposer {

	public static final String DEFAULT_SORT_BY = "updatedOn";
	/**
	 * Used when the view definition has no date range; a forumSelDateRange item with this value is
	 * preselected only if one exists.
	 */
	public static final String DEFAULT_DATE_RANGE = "PST30D";
	public static final String ACT_CTX_DOC_ENTITY = "docEntity";

	private static final long serialVersionUID = 775771394783620779L;

	/**
	 * These words also form part of the sort icon path, as in sort_up.gif or sort_down.gif.
	 */
	private static final String SORT_DIRECTION_UP = "up";
	private static final String SORT_DIRECTION_DOWN = "down";

	private Window forumWindow;

	private ViewDefinition viewDefinition;
	private Searchbox forumSearch;
	private Listbox threads;
	private DynamicEntity docEntity;

	private boolean showUnread;
	private List<DynamicEntity> threadsModel;

	/**
	 * Not final, because renderPostedBy replaces the set on every search; involvedObjects is kept
	 * and mutated in place.
	 */
	private Set<String> involvedUsers = new HashSet<String>();
	private final Set<String> involvedObjects = new HashSet<String>();

	private String sortBy;
	private String sortDirection;

	private DynamicEntity defaultThread;
	private DynamicEntity defaultMessage;

	/**
	 * Only the first search sends defaultThreadId; the flag is cleared after a search that
	 * succeeds.
	 */
	private boolean firstSearch = true;

	private final ForumRelatedRetriever relatedRetriever = new DefaultForumRelatedRetriever();

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		forumWindow = (Window) comp;

		String messageId = (String) arg.get("messageId");

		String threadId = (String) arg.get("threadId");
		// With a threadId, the thread is loaded and shown at once. The message whose id equals
		// messageId becomes defaultMessage, which stays null when no message matches. Each
		// referenced module joins involvedObjects, so its related checkbox starts checked and the
		// search includes it.
		if (StringUtils.isNotBlank(threadId)) {
			try {
				LoadDoc loadDoc = new LoadDoc(threadId, 1, "forum");
				ActionDispatcher.execute(loadDoc);
				defaultThread = loadDoc.getDoc();
				openThreadDetail(defaultThread);

				Collection<DynamicEntity> forumMessages = defaultThread
						.getEntityCollection("forumMessages");
				if (CollectionUtils.isNotEmpty(forumMessages)) {
					for (DynamicEntity msg : forumMessages) {
						if (StringUtils.equals(msg.getId(), messageId)) {
							defaultMessage = msg;
							break;
						}
					}
				}

				Collection<DynamicEntity> forumReferences = defaultThread
						.getEntityCollection("forumReferences");
				if (CollectionUtils.isNotEmpty(forumReferences)) {
					for (DynamicEntity ref : forumReferences) {
						involvedObjects.add(ref
								.getString("referenceModule"));
					}
				}
			} catch (ActionException e) {
	            throw UIExceptionHandler.getInstance().handle(e);
	        }
		}

		forumSearch = (Searchbox) forumWindow.getFellowIfAny("forumSearch");

		threads = (Listbox) forumWindow.getFellowIfAny("threads");
		threads.setItemRenderer(new ThreadItemRenderer<DynamicEntity>());
		// The selected row's entity is read from the item's data attribute, and the full document
		// is reloaded by id and version before its detail is shown.
		threads.addEventListener("onSelect",
				new EventListener<SelectEvent<Listitem, DynamicEntity>>() {
					public void onEvent(SelectEvent<Listitem, DynamicEntity> event)
							throws Exception {
						Listitem item = (Listitem) event.getReference();
						DynamicEntity thread = (DynamicEntity) item.getAttribute("data");
						try {
							LoadDoc loadDoc = new LoadDoc(thread.getId(), thread.getEntityVersion(), "forum");
							ActionDispatcher.execute(loadDoc);
							openThreadDetail(loadDoc.getDoc());
						} catch (ActionException e) {
							throw UIExceptionHandler.getInstance().handle(e);
						}
					}
				});
		threads.addEventListener("onDefaultSearch", new EventListener<Event>() {
			public void onEvent(Event event) throws Exception {
				searchThreads(null);
			}
		});

		// initDocEntity must run first: renderTitle and renderForumRelated both read docEntity,
		// and setDefaultDateRange needs viewDefinition from beforeDataBinding.
		initDocEntity();
		renderTitle();
		setDefaultDateRange();
		setDefaultSort();
		renderForumRelated();
		
		// Echoing defers the first search to a later event, so the busy message in searchThreads
		// can be shown while the query runs.
		Events.echoEvent("onDefaultSearch", threads, null);
	}

	private void renderTitle() {
		String title = CbxUiUtils
				.getLabel("lbl.forum");
		// For example, a document with reference PO1 gives a title of the forum label plus " -
		// PO1". Its module code is also added to involvedObjects.
		if (docEntity != null) {
			title += " - " + docEntity.getReference();
			try {
				involvedObjects.add(EntityDefManager
						.getModuleCodeByEntityName(docEntity.getEntityName()));
			} catch (DataException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}

		forumWindow.setTitle(title);
	}

	private void setDefaultDateRange() {
		String dr = viewDefinition.getViewSearching().getDateRange();
		// A blank range falls back to PST30D and is written back into the view searching, so the
		// query uses it as well. The combo match ignores case, and when no item matches, nothing
		// is selected.
		if (StringUtils.isBlank(dr)) {
			dr = DEFAULT_DATE_RANGE;
			viewDefinition.getViewSearching().setDateRange(dr);
		}
		Combobox selDateRange = (Combobox) forumWindow
				.getFellow("forumSelDateRange");
		for (Comboitem ci : selDateRange.getItems()) {
			if (dr.equalsIgnoreCase((String) ci.getValue())) {
				selDateRange.setSelectedItem(ci);
				break;
			}
		}
	}

	private void setDefaultSort() {
		sortBy = DEFAULT_SORT_BY;
		sortDirection = SORT_DIRECTION_DOWN;

		Combobox selSortBy = (Combobox) forumWindow.getFellow("sortBy");
		for (Comboitem sb : selSortBy.getItems()) {
			if (sortBy.equalsIgnoreCase((String) sb.getValue())) {
				selSortBy.setSelectedItem(sb);
				break;
			}
		}

		updateSortDirection();
	}

	private void updateSortDirection() {
		A sd = (A) forumWindow.getFellow("sortDirection");
		// For down, the icon is /img/icon/sort_down.gif and the title attribute shows the word
		// down.
		sd.setImage("/img/icon/sort_" + sortDirection + ".gif");
		sd.setAttribute("title", sortDirection);
	}

	public void onClick$sortDirection(MouseEvent e) {
		// Any value other than up becomes up. Only the loaded list is re-sorted; no new query
		// runs.
		sortDirection = SORT_DIRECTION_UP.equals(sortDirection) ? SORT_DIRECTION_DOWN
				: SORT_DIRECTION_UP;
		updateSortDirection();

		doSort();
	}

	public void onClick$forumShowUnread(MouseEvent e) {
		// The flag and the view searching option are kept in step, and the link label names the
		// state the next click will switch to. The query is then rerun with the current search
		// text.
		if (showUnread) {
			showUnread = false;
			((A) e.getTarget()).setLabel(CbxUiUtils.getLabel("lbl.view.showUnreadOnly"));
			viewDefinition.getViewSearching().setShowUnreadOnly(false);
		} else {
			showUnread = true;
			((A) e.getTarget()).setLabel(CbxUiUtils.getLabel("lbl.view.showAll"));
			viewDefinition.getViewSearching().setShowUnreadOnly(true);
		}
		searchThreas();
	}

	@SuppressWarnings("unchecked")
	public void onSelect$forumSelDateRange(SelectEvent e) {
		// Only updates the view definition; no search runs here, so the new range takes effect on
		// the next search. An item with a null value stores a null range.
		Set items = e.getSelectedItems();
		if (items != null && items.size() > 0) {
			Comboitem item = (Comboitem) items.iterator().next();
			if (item != null) {
				String dateRange = null;
				if (item.getValue() != null) {
					dateRange = String.valueOf((Object) item.getValue());
				}
				viewDefinition.getViewSearching().setDateRange(dateRange);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void onSelect$sortBy(SelectEvent e) {
		Set items = e.getSelectedItems();
		if (items != null && items.size() > 0) {
			Comboitem item = (Comboitem) items.iterator().next();
			// A change of sort field re-sorts at once; items with a null value are ignored.
			if (item != null && item.getValue() != null) {
				sortBy = String.valueOf((Object) item.getValue());
				doSort();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void doSort() {
		// Sorts the model's inner list in place, then sets a new ListModelList over it so the list
		// box redraws. A missing or empty model is left alone. The cast holds because both places
		// that set the model here pass a ListModelList.
		ListModel<DynamicEntity> model = threads.getModel();
		if (model != null && model.getSize() > 0) {
			List<DynamicEntity> il = ((ListModelList<DynamicEntity>) model)
					.getInnerList();
			Collections.sort(il, new Comparator<DynamicEntity>() {
				public int compare(DynamicEntity o1, DynamicEntity o2) {
					int result = CbxUiUtils.compareField(
							o1.get(sortBy),
							o2.get(sortBy));
					// For down, the comparison is negated, which gives the reverse of the up
					// order.
					return (SORT_DIRECTION_UP.equals(sortDirection) ? result
							: -result);
				}
			});
			threads.setModel(new ListModelList<DynamicEntity>(il));
		}
	}

	/**
	 * Clears the detail container and appends a fresh ThreadDetailComponent for the given thread.
	 * The component gets this composer and carries docEntity as it stands at the time of the call.
	 */
	public void openThreadDetail(DynamicEntity thread) {
		Component threadDetail = forumWindow.getFellow("threadDetail");
		Components.removeAllChildren(threadDetail);
		ThreadDetailComponent tdc = new ThreadDetailComponent(thread, this);
		tdc.setAttribute(ACT_CTX_DOC_ENTITY, docEntity);
		threadDetail.appendChild(tdc);
	}

	@SuppressWarnings("unchecked")
	protected void beforeDataBinding() {
		datasource = (Map<String, Object>) arg.get("doc");
		// The view definition is loaded by name here; setDefaultDateRange, the searches and the
		// unread toggle all depend on it.
		viewDefinition = MainWin.getCurrent().loadViewByName("forumThreadView");
	}

	public void onClick$btnClose(MouseEvent e) {
		forumWindow.onClose();
	}

	public void onClick$forumClose(MouseEvent e) {
		forumWindow.onClose();
	}

	public void onClick$newThread(MouseEvent e) {
		Map<String, Object> actCtx = new HashMap<String, Object>();
		actCtx.put("$composer", this);
		// The clicked component and docEntity travel with this composer in the action context of
		// NewMessageAction.
		actCtx.put("$target", e.getTarget());

		actCtx.put(ACT_CTX_DOC_ENTITY, docEntity);

		MainWin.getCurrent().doUiAction(
				NewMessageAction.class.getName(),
				null, actCtx);
	}

	protected void afterDataBinding() {
	}

	public void onSearch$forumSearch(SearchEvent e) {
		String searchFor = (String) e.getData();
		searchThreads(searchFor);
	}

	public void onClear$forumSearch(ClearEvent e) {
		searchThreads(null);
	}

	/**
	 * Reruns the search with the text currently in the search box; it is used wherever
	 * involvedObjects or the unread option change, since those alter the server query.
	 */
	public void searchThreas() {
		Searchbox forumSearch = (Searchbox) forumWindow
				.getFellow("forumSearch");
		searchThreads(forumSearch.getValue());
	}

	@SuppressWarnings("unchecked")
	private void doFilter() {
		List<DynamicEntity> filteredThreadsModel = new ArrayList<DynamicEntity>();
		// Keeps only the threads whose updateUser is in involvedUsers. Right after a search every
		// poster is checked, so all rows pass.
		for (DynamicEntity thread : threadsModel) {
			String updateUser = thread.getString("updateUser");
			boolean inUsers = involvedUsers.contains(updateUser);

			if (inUsers) {
				filteredThreadsModel.add(thread);
			}
		}
		// Above 1000 rows a warning is shown and the list keeps its previous model; doSort still
		// runs on whatever model is shown.
		if (filteredThreadsModel.size() > 1000) {
			MessageUtil
					.warning(CbxUiUtils.getLabel("lbl.message.common.narrowSearch"));
		} else {
			threads.setModel(new ListModelList<DynamicEntity>(
					filteredThreadsModel));
		}

		doSort();
	}

	private void searchThreads(final String searchFor) {
		MainWin.getCurrent().showBusy(new DefaultBusyMessageHandler() {
			public void inBusy() {
				ViewSearching viewSearching = viewDefinition.getViewSearching();
				// A null searchFor clears the simple search field, and advanced search is turned
				// off on every run.
				viewSearching.setSimpleSearchField(searchFor);
				viewSearching.setAdvancedSearch(false);

				Map<String, Object> params = new HashMap<String, Object>();
				if (docEntity != null) {
					params.put("currentDocId", docEntity.getId());
				}
				// When no module is involved, the list NONE is sent instead of an empty
				// collection.
				if (CollectionUtils.isEmpty(involvedObjects)) {
					List<String> ios = new ArrayList<String>();
					ios.add("NONE");
					params.put("involvedObjects", ios);
				} else {
					params.put("involvedObjects", involvedObjects);
				}
				if (firstSearch && defaultThread != null) {
					params.put("defaultThreadId", defaultThread.getId());
				}
				
				ListDataView actionContext = new ListDataView(viewDefinition,
						params);
				try {
					ActionDispatcher.execute(actionContext);
					threadsModel = (List<DynamicEntity>) actionContext
							.getResultValue("result");
					// renderPostedBy runs before doFilter because it refills involvedUsers with
					// every poster in the new result. Poster boxes unchecked before the search are
					// therefore checked again.
					renderPostedBy();
					doFilter();
				} catch (ActionException e) {
					throw UIExceptionHandler.getInstance().handle(e);
				}
				// Stays true if the action throws, because the exception leaves the block before
				// this line.
				firstSearch = false;
				
				forumSearch.focus();
			}

			public void afterBusy() {
			    forumSearch.focus();
			}
		});
	}

	/**
	 * Relies on each entry Div built by renderPostedBy having its Checkbox as first child. Only
	 * the in-memory filter is rerun, not the query.
	 */
	public void onCheck$checkAllPostedBy(CheckEvent event) {
		Div forumPostedBy = (Div) forumWindow.getFellow("forumPostedBy");
		for (Component c : forumPostedBy.getChildren()) {
			Checkbox checker = (Checkbox) c.getFirstChild();
			String user = (String) checker.getAttribute("user");
			if (event.isChecked()) {
				involvedUsers.add(user);
				checker.setChecked(true);
			} else {
				involvedUsers.remove(user);
				checker.setChecked(false);
			}
		}
		doFilter();
	}

	private void renderPostedBy() {
		involvedUsers = new HashSet<String>();

		Div forumPostedBy = (Div) forumWindow.getFellow("forumPostedBy");
		final Checkbox checkAllPostedBy = (Checkbox) forumWindow
				.getFellow("checkAllPostedBy");

		Components.removeAllChildren(forumPostedBy);

		for (DynamicEntity t : threadsModel) {
			final String user = t.getString("updateUser");

			// Each poster gets one box, labelled with the updateUserName of the first thread that
			// poster updated.
			if (involvedUsers.contains(user)) {
				continue;
			}

			involvedUsers.add(user);

			Div entry = new Div();
			entry.setSclass("menuitem");
			final Checkbox checker = new Checkbox(t.getString("updateUserName"));
			checker.setAttribute("user", user);

			// Starts checked to match involvedUsers. Unchecking a single box also clears
			// check-all, but checking one does not set check-all again.
			checker.setChecked(true);
			checker.addEventListener("onCheck", new EventListener<CheckEvent>() {
				public void onEvent(CheckEvent event) throws Exception {
					if (event.isChecked()) {
						involvedUsers.add(user);
					} else {
						involvedUsers.remove(user);
						checkAllPostedBy.setChecked(false);
					}
					doFilter();
				}
			});

			entry.appendChild(checker);
			forumPostedBy.appendChild(entry);
		}
		// the thread list gives the boxes their room anew
		Clients.resize(forumWindow);
	}

	/**
	 * Unlike the poster boxes, a change here reruns the query, because involvedObjects is sent to
	 * the server.
	 */
	public void onCheck$checkAllRelated(CheckEvent event) {
		Div forumRelated = (Div) forumWindow.getFellow("forumRelated");
		for (Component c : forumRelated.getChildren()) {
			Checkbox checker = (Checkbox) c.getFirstChild();
			String object = (String) checker.getAttribute("object");
			if (event.isChecked()) {
				involvedObjects.add(object);
				checker.setChecked(true);
			} else {
				involvedObjects.remove(object);
				checker.setChecked(false);
			}
		}
		searchThreas();
	}

	private void renderForumRelated() {
		Div forumRelated = (Div) forumWindow.getFellow("forumRelated");
		final Checkbox checkAllRelated = (Checkbox) forumWindow.getFellow("checkAllRelated");

		Components.removeAllChildren(forumRelated);

		List<DynamicEntity> uaos = relatedRetriever.retrieve(docEntity);
		for (DynamicEntity ua : uaos) {
			String entityName = ua.getEntityName();
			final String module = ua.getString("module");
			String labelVaule = CbxUiUtils
					.getLabel("lbl." + module);

			Div entry = new Div();
			entry.setSclass("menuitem");
			
			// A module is skipped when its label text starts with lbl.; the entry Div created
			// above is then never attached. A blank label falls back to the entity name.
			if (labelVaule != null && StringUtils.startsWith(labelVaule, "lbl.")) {
				continue;
			}
			
			final Checkbox checker = new Checkbox(StringUtils.defaultIfBlank(labelVaule, entityName));
			checker.setAttribute("object", module);

			// Starts checked only for modules already in involvedObjects, which come from
			// docEntity or from the starting thread's references.
			if (involvedObjects.contains(module)) {
				checker.setChecked(true);
			}
			checker.addEventListener("onCheck", new EventListener<CheckEvent>() {
				public void onEvent(CheckEvent event) throws Exception {
					if (event.isChecked()) {
						involvedObjects.add(module);
					} else {
						involvedObjects.remove(module);
						checkAllRelated.setChecked(false);
					}
					searchThreas();
				}
			});

			entry.appendChild(checker);
			forumRelated.appendChild(entry);
		}
	}

	private void initDocEntity() {
		// Takes docEntity from the data argument, else from the opener composer's datasource. It
		// may stay null, in which case the title gets no suffix and no currentDocId is sent.
		docEntity = (DynamicEntity) arg.get("data");
		if (docEntity == null) {
			GenericComposer composer = (GenericComposer) arg.get("$composer");
			if (composer != null) {
				docEntity = (DynamicEntity) composer.getDatasource();
			}
		}
	}
}
