package com.core.cbx.ui.zk.cul.renderer;

import com.core.cbx.ui.zk.cul.CbxLabel;

/**
 * Turns the data of a {@link CbxLabel} into the text it shows, by the label's format.
 */
public interface CbxLabelRenderer {

	String render(CbxLabel label, Object value);
}
