package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

/**
 * A UI action of a popup button ("$composer" is the popup's composer).
 */
public abstract class PopupUIAction extends AbstractUIAction {

	/**
	 * An information box with the label of the key, titled by getPromptTitle.
	 */
	protected void popupMsg(String msg, Map<String, Object> actContext) {
		MessageUtil.info(CbxUiUtils.getLabel(msg), CbxUiUtils.getLabel(getPromptTitle(actContext)));
	}
}
