package com.core.cbx.ui.zk.action;

/**
 * The pop window color size cancel button action for inv item entity.
 *
 */
public class PopupInvItemColorSizeCancelAction extends PopupColorSizeCancelAction
{
	
}
