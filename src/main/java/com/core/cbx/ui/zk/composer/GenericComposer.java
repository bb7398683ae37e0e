package com.core.cbx.ui.zk.composer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zkplus.databind.AnnotateDataBinder;
import org.zkoss.zul.Menuitem;

/**
 * The composer of every form, popup and forum window. After compose it keeps the root component
 * as the view (attribute "$c" holds the composer), takes the creation arguments and runs the
 * binding hooks: beforeDataBinding, dataBinding, afterDataBinding. Handlers named
 * on&lt;Event&gt;$&lt;id&gt; are forwarded as in ZK's GenericForwardComposer. The view binds its
 * fields with annotations of the form "@{c.datasource.field}": "c" is this composer, so a
 * replaced datasource is seen by the next load. Components carrying the attribute "uiAction" run
 * that UI action when clicked (an upload menu item: with the uploaded files, "UPLOAD_MEDIAS").
 */
public class GenericComposer extends GenericForwardComposer<Component> {

	private static final long serialVersionUID = 1L;

	/** The attribute of the view that holds its composer. */
	public static final String COMPOSER_ATTR = "$c";
	/** The bean name of the composer in binding annotations. */
	public static final String BEAN_NAME = "c";
	/** The component attributes that name a UI action and its parameters (k=v&amp;k2=v2). */
	public static final String UI_ACTION = "uiAction";
	public static final String ACTION_PARAMS = "actionParams";
	/** The id of the grid a button acts on; "self" makes the button the target. */
	public static final String ACTION_TARGET = "actionTarget";

	protected Map<String, Object> arg = new HashMap<String, Object>();

	protected Map<String, Object> datasource;

	protected Component view;

	protected AnnotateDataBinder binder;

	protected Map<String, List<Object>> dropdownStores = new HashMap<String, List<Object>>();

	/** The values of the datasource as the last load showed them, and that datasource. */
	private Map<String, Object> loaded;

	private Object loadedFrom;

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		view = comp;
		comp.setAttribute(COMPOSER_ATTR, this);
		Map<?, ?> args = Executions.getCurrent() == null ? null : Executions.getCurrent().getArg();
		if (args instanceof HashMap) {
			// the same map as the caller's, so values put here reach the components that read it
			arg = (Map<String, Object>) args;
		} else if (args != null) {
			arg = new HashMap<String, Object>((Map<String, Object>) args);
		}
		setGridComposer(comp);
		beforeDataBinding();
		dataBinding();
		afterDataBinding();
		wireUiActions(comp);
	}

	/**
	 * Gives the grids of the view this composer as their attribute "composer".
	 */
	private void setGridComposer(Component root) {
		List<Component> pending = new ArrayList<Component>();
		pending.add(root);
		while (!pending.isEmpty()) {
			Component c = pending.remove(pending.size() - 1);
			if (c instanceof BaseGrid && c.getAttribute("composer") == null) {
				c.setAttribute("composer", this);
			}
			pending.addAll(c.getChildren());
		}
	}

	/**
	 * Sets up the datasource and the dropdown stores before the first binding.
	 */
	protected void beforeDataBinding() {
	}

	/**
	 * Runs after each full binding of the view.
	 */
	protected void afterDataBinding() {
	}

	/**
	 * Loads every bound component from the datasource and the dropdown stores.
	 */
	public void dataBinding() {
		if (view == null) {
			return;
		}
		if (binder == null) {
			binder = new AnnotateDataBinder(view);
			// saving a field must not reload (and so redraw) the other components bound to the document
			binder.setLoadOnSave(false);
			binder.bindBean(BEAN_NAME, this);
		}
		binder.loadAll();
		loaded = datasource == null ? null : new HashMap<String, Object>(datasource);
		loadedFrom = datasource;
	}

	/**
	 * Writes the values of the bound components into the datasource. The binder puts them plainly
	 * (when a component changes and here), so the fields of a document that differ from what the
	 * last load showed are set again as changes of the document (an unset field written back empty,
	 * or a value written back as the same text such as "true" as true, is none), and a changed
	 * field set back keeps its value as its change.
	 */
	public void saveAll() {
		if (binder != null) {
			binder.saveAll();
			if (datasource instanceof DynamicEntity && loaded != null && loadedFrom == datasource) {
				DynamicEntity doc = (DynamicEntity) datasource;
				for (String fieldId : new ArrayList<String>(doc.keySet())) {
					Object value = doc.get(fieldId);
					Object old = loaded.get(fieldId);
					if (doc.getModifiedValueMap().containsKey(fieldId)
							? !ObjectUtils.equals(doc.getModifiedValueMap().get(fieldId), value)
							: !ObjectUtils.toString(old).equals(ObjectUtils.toString(value)) && !(old == null && Boolean.FALSE.equals(value))) {
						doc.put(fieldId, old);
						doc.putValue(fieldId, value);
					}
				}
			}
		}
	}

	/**
	 * Makes each component under the root that names a UI action run it when clicked.
	 */
	protected void wireUiActions(Component root) {
		List<Component> pending = new ArrayList<Component>();
		pending.add(root);
		while (!pending.isEmpty()) {
			final Component c = pending.remove(pending.size() - 1);
			if (c.getAttribute(UI_ACTION) != null) {
				// an upload button runs its action on the uploaded files, not on the click
				boolean upload = c instanceof Menuitem && StringUtils.isNotEmpty(((Menuitem) c).getUpload());
				c.addEventListener(upload ? Events.ON_UPLOAD : Events.ON_CLICK, new EventListener<Event>() {
					public void onEvent(Event event) {
						Object result = runUiAction(c, event instanceof UploadEvent ? ((UploadEvent) event).getMedias() : null);
						// an upload action answers with the text of what went wrong, if anything
						if (upload && result instanceof String && !((String) result).isEmpty()) {
							MessageUtil.info((String) result);
						}
					}
				});
			}
			pending.addAll(c.getChildren());
		}
	}

	/**
	 * Runs the UI action a component names, with this composer, the target (the component, or
	 * the grid named by its attribute "actionTarget"), the document's module and entity and the
	 * uploaded files, if any.
	 */
	public Object runUiAction(Component c, Media[] medias) {
		saveAll();
		Map<String, Object> ctx = new HashMap<String, Object>();
		if (medias != null) {
			ctx.put("UPLOAD_MEDIAS", medias);
		}
		ctx.put("$composer", this);
		String targetId = (String) c.getAttribute(ACTION_TARGET);
		Component target = StringUtils.isEmpty(targetId) || "self".equals(targetId) ? c : c.getFellowIfAny(targetId);
		ctx.put("$target", target == null ? c : target);
		String module = getModule();
		if (module != null) {
			ctx.put("moduleId", module);
		}
		if (datasource instanceof DynamicEntity) {
			ctx.put("entityName", ((DynamicEntity) datasource).getEntityName());
		}
		return ActionExecutor.execute((String) c.getAttribute(UI_ACTION), (String) c.getAttribute(ACTION_PARAMS), ctx);
	}

	/**
	 * The module of the view's document: the creation argument "module".
	 */
	public String getModule() {
		return (String) arg.get("module");
	}

	public Map<String, Object> getDatasource() {
		return datasource;
	}

	public void setDatasource(Map<String, Object> datasource) {
		this.datasource = datasource;
	}

	public Component getView() {
		return view;
	}

	public AnnotateDataBinder getBinder() {
		return binder;
	}

	public Object getArg(String key) {
		return arg.get(key);
	}

	public Map<String, List<Object>> getDropdownStores() {
		return dropdownStores;
	}
}
