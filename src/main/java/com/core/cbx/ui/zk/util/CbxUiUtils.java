package com.core.cbx.ui.zk.util;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.view.LoadViewInterceptor;
import com.core.cbx.ui.view.MultiLingualInterceptor;
import com.core.cbx.ui.view.SecurityInterceptor;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.view.ViewDefinitionCacheManager;
import com.core.cbx.view.ViewModel;
import com.core.cbx.view.entity.ViewDefinition;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Window;

/**
 * What the UI asks of the rest of the application: labels in the user's language, settings,
 * status labels, search views, the basket, the message count and the navigation.
 */
public final class CbxUiUtils {

	public static final String DEFAULT_LOCALE = "en";

	private CbxUiUtils() {
	}

	/**
	 * The text of the label in the user's language; a key without a label (or a text that is no
	 * key) comes back unchanged.
	 */
	public static String getLabel(String key) {
		if (StringUtils.isBlank(key)) {
			return key;
		}
		return LabelManager.getInstance().getLabel(key, getCurrentLocale());
	}

	/**
	 * The locale of the signed-in user (the code of the user's language), else the default.
	 */
	public static String getCurrentLocale() {
		CntUser user = AuthenticationUtil.getUser();
		String locale = user == null ? null : user.getCurrentLocale();
		return StringUtils.defaultIfEmpty(locale, DEFAULT_LOCALE);
	}

	public static String getConfigValue(String key) {
		return SystemConfigManager.getInstance().getConfigValue(key);
	}

	/**
	 * The MIME type of a file by its name.
	 */
	public static String getContentType(String fileName) {
		return StringUtils.defaultIfEmpty(URLConnection.getFileNameMap().getContentTypeFor(fileName),
				"application/octet-stream");
	}

	/**
	 * Compares two values, nulls first.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static int compareField(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareTo(b.toString());
	}

	/**
	 * The label of a status of the module ("lbl.status.&lt;module&gt;.&lt;status&gt;"), else the
	 * status.
	 */
	public static String getStatusLabel(String module, String status) {
		return labelOr("lbl.status." + module + "." + status, status);
	}

	public static String getDocStatusLabel(String status) {
		return labelOr("lbl.docStatus." + status, status);
	}

	public static String getEditingStatusLabel(String status) {
		return labelOr("lbl.editingStatus." + status, status);
	}

	private static String labelOr(String key, String value) {
		String label = getLabel(key);
		return StringUtils.equals(label, key) ? value : label;
	}

	/**
	 * The decimal format of a field: the setting "ui.format.decimal.&lt;entity&gt;.&lt;field&gt;",
	 * else "ui.format.decimal".
	 */
	public static String getFieldDecimalFormat(String module, String fieldId, String entityName) {
		return StringUtils.defaultIfEmpty(getConfigValue("ui.format.decimal." + entityName + "." + fieldId),
				getConfigValue("ui.format.decimal"));
	}

	/**
	 * The base view of the name for the current user: the user's personalized view of it when
	 * there is one; labels and access rules applied. Null when there is no such view.
	 */
	public static ViewDefinition getViewDefinitionByName(String name) {
		try {
			DynamicEntity view = ViewDefinitionCacheManager.getBaseView(name);
			if (view == null) {
				return null;
			}
			CntUser user = AuthenticationUtil.getUser();
			DynamicEntity own = user == null ? null : ViewDefinitionCacheManager.getPersonalizeView(view.getId(),
					user.getUsername(), user.getAuditName());
			return intercept(new ViewDefinition(own != null ? own : view));
		} catch (DataException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	public static ViewDefinition getViewDefinitionById(String id) {
		try {
			DynamicEntity view = ViewModel.getViewEntityById(id);
			return view == null ? null : intercept(new ViewDefinition(view));
		} catch (DataException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	private static ViewDefinition intercept(ViewDefinition view) {
		for (LoadViewInterceptor interceptor : new LoadViewInterceptor[] { new MultiLingualInterceptor(),
				new SecurityInterceptor() }) {
			interceptor.afterLoad(view);
		}
		return view;
	}

	/**
	 * The rows of the view, as its search state asks.
	 */
	@SuppressWarnings("unchecked")
	public static List<DynamicEntity> listViewData(ViewDefinition view) {
		ListDataView ctx = new ListDataView(view);
		try {
			ActionDispatcher.execute(ctx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		Object result = ctx.getResultValue("result");
		return result == null ? new ArrayList<DynamicEntity>() : (List<DynamicEntity>) result;
	}

	/**
	 * The user's basket: per Basket record a row with the record ("basket"), its quotation
	 * ("vq", in full) and its fields.
	 */
	public static List<DynamicEntity> getBasketData() {
		List<DynamicEntity> rows = new ArrayList<DynamicEntity>();
		try {
			Criterion criterion = new Criterion("Basket");
			criterion.addRestriction(Restriction.eq("createUser", AuthenticationUtil.getUser().getAuditName()));
			for (DynamicEntity basket : DynamicEntityModel.findEntities(criterion, false)) {
				DynamicEntity row = new DynamicEntityImp("Basket", basket.getEntityVersion());
				row.putAll(basket);
				row.put("basket", basket);
				DynamicEntity vq = basket.getEntity("vqId");
				row.put("vq", vq == null ? null : DynamicEntityModel.getFullEntity("Vq", vq.getId()));
				rows.add(row);
			}
		} catch (DataException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return rows;
	}

	public static void refreshBasketCount() {
		MainWin win = MainWin.getCurrent();
		if (win != null) {
			win.setBasketCount(getBasketData().size());
		}
	}

	/**
	 * Shows the number of the user's messages (the rows of the inbox view).
	 */
	public static void refreshMessageCount(MainWin mainWin) {
		ViewDefinition inbox = getViewDefinitionByName("inboxView");
		if (mainWin != null && inbox != null) {
			mainWin.setMessageCount(listViewData(inbox).size());
		}
	}

	/**
	 * Points the navigation at the module.
	 */
	public static void updateNavi(String moduleId) {
		MainWin win = MainWin.getCurrent();
		if (win != null) {
			win.selectNaviModule(moduleId);
		}
	}

	public static void updateNaviModule(String moduleId) {
		updateNavi(moduleId);
	}

	/**
	 * Closes every popup window open over the main window.
	 */
	public static void closeAllPopups() {
		MainWin win = MainWin.getCurrent();
		if (win == null) {
			return;
		}
		for (Component c : new ArrayList<Component>(win.getChildren())) {
			if (c instanceof Window) {
				c.detach();
			}
		}
	}

	/**
	 * The style classes with the class added or removed.
	 */
	public static String toggleSclass(String sclass, String cls, boolean on) {
		List<String> classes = new ArrayList<String>();
		for (String c : StringUtils.split(StringUtils.defaultString(sclass))) {
			if (!c.equals(cls)) {
				classes.add(c);
			}
		}
		if (on) {
			classes.add(cls);
		}
		return StringUtils.join(classes, " ");
	}

	/**
	 * Attaches the component to the parent unless it is there already.
	 */
	public static void attachCompWithCheckExist(Component comp, Component parent) {
		if (comp.getParent() != parent) {
			parent.appendChild(comp);
		}
	}
}
