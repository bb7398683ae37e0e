/*
 * Backs the reply form. The reply button passes this composer, the clicked component and
 * forumComposer to ReplyMessageAction through ActionExecutor. Cancel runs the base cancel and then
 * takes the draft reply back out of the thread.
 */
package com.core.cbx.forum.ui.zk.composer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.action.ReplyMessageAction;
import com.core.cbx.ui.zk.action.ActionExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.event.MouseEvent;

public class ReplyMessageComposer extends AbstractMessageComposer {
	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	public void onClick$btnReply(MouseEvent e) {
		Map<String, Object> actCtx = new HashMap<String, Object>();
		actCtx.put("$composer", this);
		actCtx.put("$target", e.getTarget());
		actCtx.put("forumComposer", forumComposer);
		ActionExecutor.execute(ReplyMessageAction.class.getName(), null, actCtx);
	}
	
	@Override
	public void onClick$btnCancel(MouseEvent e) {
		super.onClick$btnCancel(e);

		// Remove this new reply from thread
		DynamicEntity thread = (DynamicEntity)datasource;
		@SuppressWarnings("unchecked")
		List<DynamicEntity> forumMessages = (List<DynamicEntity>)thread.getEntityCollection("forumMessages");
		// Treats index 0 as the new reply. After it is removed, the next message becomes
		// latestMessage, so the list must hold at least two entries before removal.
		forumMessages.remove(0);
		thread.put("latestMessage", forumMessages.get(0));
	}
}
