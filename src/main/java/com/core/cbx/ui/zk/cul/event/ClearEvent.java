package com.core.cbx.ui.zk.cul.event;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;

/**
 * "onClear" of a search box: its text was cleared.
 */
public class ClearEvent extends Event {

	private static final long serialVersionUID = 1L;

	public ClearEvent(Component target) {
		super("onClear", target);
	}
}
