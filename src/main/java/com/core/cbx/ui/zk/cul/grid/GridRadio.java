package com.core.cbx.ui.zk.cul.grid;

import org.zkoss.zul.Radio;

/**
 * A radio button placed in a grid cell, apart from the other cells of its row.
 */
public class GridRadio extends Radio {

	private static final long serialVersionUID = 1L;
}
