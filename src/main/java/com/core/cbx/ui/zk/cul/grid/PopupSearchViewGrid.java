package com.core.cbx.ui.zk.cul.grid;

import java.util.ArrayList;

import org.zkoss.zul.ListModelList;

/**
 * A search grid of a popup window that lists no view of its own: it starts empty, rows
 * selectable.
 */
public class PopupSearchViewGrid extends SearchViewGrid {

	private static final long serialVersionUID = 1L;

	public void initPopupSearchView() {
		setVflex("1");
		setModel(new ListModelList<Object>(new ArrayList<Object>()));
	}
}
