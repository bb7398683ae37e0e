/*
 * Opens the create-quote popup by constructing its window; the action context is unused.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.PopupCreateQuoteWin;

import java.util.Map;

public class PopupCreateQuoteAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		new PopupCreateQuoteWin();
		return null;
	}

}
