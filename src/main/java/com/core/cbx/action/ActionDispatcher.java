package com.core.cbx.action;

import com.core.cbx.data.def.EntityDefModel;

import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the action of a context. The action is found by name: the context's simple name with
 * "Action", first in the action package of the module of the context's document or view
 * (com.core.cbx.&lt;module&gt;.action), else in the context's own package less a trailing
 * ".actionContext". Each dispatch runs a new instance, on the caller's thread (and so within the
 * caller's transaction).
 */
public final class ActionDispatcher {

	private static final String ACTION_SUFFIX = "Action";
	private static final String CONTEXT_PACKAGE = ".actionContext";

	private static final Map<String, Class<?>> ACTIONS = new ConcurrentHashMap<String, Class<?>>();

	private ActionDispatcher() {
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void execute(ActionContext actionContext) throws ActionException {
		Class<?> actionClass = findActionClass(actionContext);
		BaseAction action;
		try {
			action = (BaseAction) actionClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ActionException(null, "The action " + actionClass.getName() + " cannot be created", e);
		}
		action.execute((BaseActionContext) actionContext);
	}

	static Class<?> findActionClass(ActionContext actionContext) throws ActionException {
		Class<?> contextClass = actionContext.getClass();
		String module = getModule(actionContext);
		String key = contextClass.getName() + "|" + module;
		Class<?> actionClass = ACTIONS.get(key);
		if (actionClass != null) {
			return actionClass;
		}
		String actionName = contextClass.getSimpleName() + ACTION_SUFFIX;
		if (module != null) {
			actionClass = loadAction("com.core.cbx." + module.toLowerCase() + ".action." + actionName);
		}
		if (actionClass == null) {
			String contextPackage = contextClass.getPackage().getName();
			// a context of package action.actionContext[.sub] has its action in action[.sub]
			contextPackage = contextPackage.replace(CONTEXT_PACKAGE, "");
			actionClass = loadAction(contextPackage + "." + actionName);
		}
		if (actionClass == null) {
			throw new ActionException(null, "No action for " + contextClass.getName());
		}
		ACTIONS.put(key, actionClass);
		return actionClass;
	}

	/**
	 * The module of the context's document, of the entity a new document is made of, of the view
	 * whose rows are listed, or of the form the context names.
	 */
	private static String getModule(ActionContext actionContext) {
		if (actionContext instanceof NewDoc) {
			return EntityDefModel.getModuleCode(((NewDoc) actionContext).getEntityName());
		}
		if (actionContext instanceof ListDataView) {
			return ((ListDataView) actionContext).getViewDefinition().getModule();
		}
		if (!(actionContext instanceof BaseActionContext)) {
			return null;
		}
		BaseActionContext context = (BaseActionContext) actionContext;
		DynamicEntity doc = context.getDoc();
		if (doc != null) {
			return EntityDefModel.getModuleCode(doc.getEntityName());
		}
		if (BaseActionContext.OBJECT_TYPE_FORM.equals(context.getObjectType())) {
			return context.getObjectId();
		}
		return null;
	}

	private static Class<?> loadAction(String className) {
		try {
			Class<?> actionClass = Class.forName(className);
			return BaseAction.class.isAssignableFrom(actionClass) ? actionClass : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
