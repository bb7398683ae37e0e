package com.core.cbx.ui.zk.cul.event;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;

/**
 * "onSearch" of a search box; its data is the text searched for.
 */
public class SearchEvent extends Event {

	private static final long serialVersionUID = 1L;

	public SearchEvent(Component target, String text) {
		super("onSearch", target, text);
	}
}
