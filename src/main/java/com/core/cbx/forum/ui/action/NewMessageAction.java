/*
 * Starts a new forum thread for the document in the action context and shows it in a modal message
 * window. A "ForumThread" document is created through the action dispatcher, with the context's
 * "docEntity" as its current document. It is stored back into the same context map as "doc", and
 * that whole map becomes the arguments of /zul/message.zul, which is attached to the main window.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewThread;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.UIAction;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

public class NewMessageAction implements UIAction {

	@Override
	public Object execute(final Map<String, Object> actCtx) {
		DynamicEntity newThread = newPost(actCtx); // get new thread and push it in map
		actCtx.put("doc", newThread);

		Window forum = (Window) Executions.createComponents("/zul/message.zul", null, actCtx);
		forum.setParent(MainWin.getCurrent());
		forum.doModal();
		return null;
	}

	/**
	 * Action failures are turned into the unchecked exception returned by the UI exception
	 * handler, which is then rethrown.
	 */
	private DynamicEntity newPost(final Map<String, Object> actCtx) {
		DynamicEntity docEntity = (DynamicEntity) actCtx.get("docEntity");
		DynamicEntity newThread = null;
		try {
			NewThread actionContext = null;
			actionContext = new NewThread("ForumThread");
			actionContext.setCurrentDoc(docEntity);
			ActionDispatcher.execute(actionContext);
			newThread = actionContext.getDoc();
			return newThread;
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

	}

}
