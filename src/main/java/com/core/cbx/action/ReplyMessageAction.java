/*
 * Creates a reply message through the inherited new-document flow; process only delegates to
 * NewDocAction's process.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ReplyMessage;
import com.core.cbx.action.exception.ActionException;

public class ReplyMessageAction extends NewDocAction<ReplyMessage> {

	@Override
	public void process(ReplyMessage actionContext)	throws ActionException {
		super.process(actionContext);
	}
	
}
