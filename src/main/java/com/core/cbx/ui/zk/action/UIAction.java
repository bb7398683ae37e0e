package com.core.cbx.ui.zk.action;

import java.util.Map;

/**
 * A UI action: what a button, link or menu item runs. A new instance serves each run; the context
 * carries "$composer" (the composer of the form or popup), "$target" (the component acted on) and
 * the button's parameters.
 */
public interface UIAction {

	Object execute(Map<String, Object> actContext);
}
