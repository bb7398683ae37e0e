/*
 * Posts a new forum thread from the message window through the AbstractUIAction hooks. preprocess
 * calls saveAll on the composer. validate checks the subject, the latest message text and the
 * references. process dispatches a PostMessage for the datasource with a link base built from the
 * current request, then closes the window. postprocess refreshes the forum thread list or the main
 * search view.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.PostMessage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.zk.composer.ForumComposer;
import com.core.cbx.forum.ui.zk.composer.MessageComposer;
import com.core.cbx.ui.exception.UIValidateException;
import com.core.cbx.ui.zk.action.AbstractUIAction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

public class PostMessageAction extends AbstractUIAction {
	private static final CNTLogger log = LogFactory.getLogger(PostMessageAction.class);

	@Override
	protected void preprocess(Map<String, Object> actionContext) {
		GenericComposer composer = (GenericComposer) actionContext.get("$composer");
		composer.saveAll();
	}

	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		PostMessage actionContext = null;
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		String url = null;
		HttpServletRequest request = (HttpServletRequest) Executions.getCurrent().getNativeRequest();

		// Replaces the last path segment of the request URL with "entry/", so a path ending in
		// /app/zkau becomes one ending in /app/entry/.
		url = StringUtils.substringBeforeLast(request.getRequestURL().toString(), "/") + "/entry/";

		actionContext = new PostMessage(datasource);
		actionContext.setUrl(url);
		// The window is closed only after the dispatch returns. An ActionException propagates out
		// of process before onClose, so the window stays open.
		ActionDispatcher.execute(actionContext);
		((Window) composer.getView()).onClose();

	}

	@Override
	protected void postprocess(Map<String, Object> actContext) {
		// When the context carries a forum composer, its thread list is reloaded. Otherwise the
		// main window's search view is searched again, but only while the main window is in VIEW
		// status; in any other status nothing is refreshed.
		ForumComposer forumComposer = (ForumComposer) actContext.get("forumComposer");
		if (forumComposer != null) {
			forumComposer.searchThreas(); // refresh post thread pane
		} else if (MainWin.Status.VIEW.equals(MainWin.getCurrent().getStatus())) {
			MainWin.getCurrent().getSearchViewWin().doSearch();
		}

	}

	@Override
	protected void validate(Map<String, Object> actionContext) {
		MessageComposer composer = (MessageComposer) actionContext.get("$composer");
		// Each check adds to this list instead of throwing, so one failure can report the subject,
		// the message and the references together.
		List<String> errors = new ArrayList<String>();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		String subject = datasource.getString("subject");
		DynamicEntity latestMessage = datasource.getEntity("latestMessage");
		Collection<DynamicEntity> forumReferences = datasource
				.getEntityCollection("forumReferences");

		if (StringUtils.isBlank(subject)) {
			errors.add(CbxUiUtils.getLabel("lbl.forum.popupMessage.subject") + ": "
					+ CbxUiUtils.getLabel("lbl.message.common.missMandatory"));
		}
		// The message counts as missing when there is no latestMessage entity or when its message
		// text is null, empty or whitespace only.
		if (latestMessage == null || StringUtils.isBlank(latestMessage.getString("message"))) {
			errors.add(CbxUiUtils.getLabel("lbl.forum.popupMessage.message") + ": "
					+ CbxUiUtils.getLabel("lbl.message.common.missMandatory"));
		}
		if (CollectionUtils.isEmpty(forumReferences)) {
			errors.add(CbxUiUtils.getLabel("lbl.forum.popupMessage.forumReferences") + ": "
					+ CbxUiUtils.getLabel("lbl.forum.message.missReference"));
		} else { // warn when the current document is not among the references
			// This check only warns and never adds an error. A post whose references lack the
			// document's id under "referenceId" still goes ahead, and the check is skipped when
			// the composer has no document entity.
			DynamicEntity docEntity = composer.getDocEntity();
			if (docEntity != null) {
				boolean haveDocEntity = false;
				for (DynamicEntity item : forumReferences) {
					if (StringUtils.equals(item.getString("referenceId"), docEntity.getId())) {
						haveDocEntity = true;
						break;
					}
				}
				if (!haveDocEntity) {
					MessageUtil.warning(CbxUiUtils.getLabel("lbl.forum.message.missCurrentObject"));
				}
			}
		}
		// The errors are stored in the context under "ValidationErrorContent" before the exception
		// is thrown.
		if (CollectionUtils.isNotEmpty(errors)) {
			actionContext.put("ValidationErrorContent", errors);
			throw new UIValidateException();
		}

	}

}
