/*
 * Loads a forum thread by the id in the context and shows /zul/threadDetail.zul with it in the
 * current main window's main panel. It then calls toggleWestCollapse(false) and moves navigation
 * to the "home" module. Action failures are rethrown through UIExceptionHandler.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

public class OpenForumMessageAction extends AbstractUIAction {

	@Override
	protected void process(Map<String, Object> actionContext)
			throws ActionException {

		String threadId = (String) actionContext.get("threadId");
		String messageId = (String) actionContext.get("messageId");
		try {
			// The thread is always loaded as version 1 of the "forum" module.
			LoadDoc loadDoc = new LoadDoc(threadId, 1, "forum");
			ActionDispatcher.execute(loadDoc);
			DynamicEntity doc = loadDoc.getDoc();
			// The loaded thread is placed in the same context map, so the page receives it as
			// "doc" along with the caller's other entries.
			actionContext.put("doc", doc);
			Window threadDetail = (Window) Executions.createComponents(
					"/zul/threadDetail.zul", null, actionContext);
			MainWin.getCurrent().setMainPanel(threadDetail);
			MainWin.getCurrent().toggleWestCollapse(false);
			MainWin.getCurrent().gotoNaviModule("home");

		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}
}
