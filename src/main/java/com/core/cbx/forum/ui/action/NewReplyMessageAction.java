/*
 * Prepares a reply on a forum thread and opens the reply window. A new "ForumMessage" document is
 * created through the action dispatcher. It receives the text and cloned notify parties of the
 * message being replied to, and is placed at the front of the thread's message list as its latest
 * message. The thread, the calling composer and the document entity are then passed to
 * /zul/replyMessage.zul, which is shown modally inside the composer's view.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.UIAction;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

/**
 * Creates a new reply message on the thread and opens the reply window.
 */
public class NewReplyMessageAction implements UIAction {

	private static final CNTLogger LOGGER = LogFactory.getLogger(NewReplyMessageAction.class);

	@Override
	public Object execute(final Map<String, Object> actContext) {

		DynamicEntity thread = (DynamicEntity) actContext.get("thread");
		DynamicEntity replyMessage = (DynamicEntity) actContext.get("replyMessage");
		GenericComposer composer = (GenericComposer) actContext.get("composer");

		// This must run before the window is built, because the window receives the thread as
		// "doc" with the new reply already set as latestMessage, and ReplyMessageAction validates
		// that message.
		newMessage(thread, replyMessage); // get new message and push notify parties from reply message entity

		Map<String, Object> replyArgs = new HashMap<String, Object>();
		replyArgs.put("doc", thread);
		replyArgs.put("$composer", composer);
		replyArgs.put("docEntity", actContext.get("docEntity"));
		Window replyMessageWin = (Window) Executions.createComponents("/zul/replyMessage.zul", null, replyArgs);
		replyMessageWin.setParent(composer.getView());
		replyMessageWin.doModal();

		return null;
	}

	/**
	 * replyMessage and the thread's "forumMessages" collection must be non-null, because both are
	 * dereferenced without checks.
	 */
	private DynamicEntity newMessage(DynamicEntity thread, DynamicEntity replyMessage) {
		DynamicEntity newMessage = null;
		try {
			NewDoc actionContext = null;
			actionContext = new NewDoc("ForumMessage");

			ActionDispatcher.execute(actionContext);
			newMessage = actionContext.getDoc();
			newMessage.put("replyMessage", replyMessage.getString("message")); // set reference reply message.
			copyNotifiedParties(replyMessage, newMessage);
			List<DynamicEntity> forumMessages = (List<DynamicEntity>) thread.getEntityCollection("forumMessages");
			// Index 0 puts the reply first, so a thread holding [m1, m2] becomes [reply, m1, m2].
			forumMessages.add(0, newMessage);
			thread.put("latestMessage", newMessage); // push to thread
			return newMessage;
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

	}

	/**
	 * Appends a clone of each of from's notify parties to to's collection. If to has no
	 * collection, an empty list is created and attached first. Nothing happens when from has no
	 * parties or its collection is null.
	 */
	private void copyNotifiedParties(DynamicEntity from, DynamicEntity to) {
		Collection<DynamicEntity> fromForumNotifyParties = from
				.getEntityCollection("forumNotifyParties");
		if (CollectionUtils.isNotEmpty(fromForumNotifyParties)) {
			Collection<DynamicEntity> toForumNotifyParties = to
					.getEntityCollection("forumNotifyParties");
			if (toForumNotifyParties == null) {
				toForumNotifyParties = new ArrayList<DynamicEntity>();
				to.put("forumNotifyParties", toForumNotifyParties);
			}
			for (DynamicEntity fnp : fromForumNotifyParties) {
				toForumNotifyParties.add(fnp.clone());
			}
		}
	}
}
