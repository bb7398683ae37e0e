/*
 * Posts a reply on a forum thread from the reply window. The hooks call saveAll on the composer
 * and require non-blank text in the thread's latestMessage. They then dispatch a PostMessage for
 * the whole thread with a link base taken from the request URL. Finally the reply window closes
 * and the thread detail reopens in the forum composer.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.PostMessage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.zk.composer.ForumComposer;
import com.core.cbx.forum.ui.zk.composer.ReplyMessageComposer;
import com.core.cbx.ui.exception.UIValidateException;
import com.core.cbx.ui.zk.action.AbstractUIAction;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

public class ReplyMessageAction extends AbstractUIAction {
	protected static final CNTLogger LOGGER = LogFactory.getLogger(ReplyMessageAction.class);

	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		ForumComposer forumComposer = (ForumComposer) actContext.get("forumComposer");
		PostMessage actionContext = null;

		DynamicEntity thread = (DynamicEntity) composer.getDatasource();
		String url = null;
		HttpServletRequest request = (HttpServletRequest) Executions.getCurrent().getNativeRequest();

		// This builds the same base as PostMessageAction: the last path segment of the request URL
		// is replaced with "entry/".
		url = StringUtils.substringBeforeLast(request.getRequestURL().toString(), "/") + "/entry/";
		actionContext = new PostMessage(thread);
		actionContext.setUrl(url);
		ActionDispatcher.execute(actionContext);
		((Window) composer.getView()).onClose();
		// "forumComposer" must be present in the context, because it is used without a null check.
		// The detail is reopened only after a successful dispatch.
		forumComposer.openThreadDetail(thread);
	}

	@Override
	protected void preprocess(Map<String, Object> actionContext) {
		GenericComposer composer = (GenericComposer) actionContext.get("$composer");
		composer.saveAll();

	}

	@Override
	protected void validate(Map<String, Object> actionContext) {
		// Only the reply text is checked; unlike a new thread in PostMessageAction, a reply needs
		// no subject or references.
		ReplyMessageComposer composer = (ReplyMessageComposer) actionContext.get("$composer");
		List<String> errors = new ArrayList<String>();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		DynamicEntity latestMessage = datasource.getEntity("latestMessage");
		if (latestMessage == null || StringUtils.isBlank(latestMessage.getString("message"))) {
			errors.add(CbxUiUtils.getLabel("lbl.forum.popupMessage.message") + ": "
					+ CbxUiUtils.getLabel("lbl.message.common.missMandatory"));
		}

		if (CollectionUtils.isNotEmpty(errors)) {
			actionContext.put("ValidationErrorContent", errors);
			throw new UIValidateException();
		}

	}
}
