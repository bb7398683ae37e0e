/*
 * Reuses NewMessageAction unchanged; this subclass adds no members.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.forum.ui.action.NewMessageAction;

public class SearchNewMessageAction extends NewMessageAction {

}
