package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * A UI action that finds the composer of the form or popup holding its target.
 */
public abstract class BaseUIAction implements UIAction {

	/**
	 * The composer of the nearest enclosing view of "$target" (the view keeps it as attribute
	 * "$c"), or the context's "$composer" when there is none.
	 */
	protected GenericComposer getComposer(Map<String, Object> actContext) {
		Object target = actContext.get("$target");
		for (Component c = target instanceof Component ? (Component) target : null; c != null; c = c.getParent()) {
			Object composer = c.getAttribute(GenericComposer.COMPOSER_ATTR);
			if (composer instanceof GenericComposer) {
				return (GenericComposer) composer;
			}
		}
		return (GenericComposer) actContext.get("$composer");
	}
}
