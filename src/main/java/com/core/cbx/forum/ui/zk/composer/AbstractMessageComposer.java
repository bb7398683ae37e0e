/*
 * Backs a popup for writing a forum message. Before data binding it reads the document map, the
 * related entity and the owning ForumComposer from the popup arguments. It then fills the field
 * labels, the notify-party editor, the grid of parties related to the document, and the attachment
 * editor. The notify-party and attachment lists come from the document's latestMessage entity;
 * when either list is absent, an empty one is created and stored back under its key. A link in the
 * related-party grid adds all of that grid's rows to the notify-party component, so renderNotify
 * must have built that component before the link is clicked.
 */
package com.core.cbx.forum.ui.zk.composer;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RetrieveDocRelatedParties;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.ForumAttachmentComponent;
import com.core.cbx.forum.ui.ForumNotifyPartyComponent;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.OpenPopupWinAction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zul.A;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.XulElement;

public class AbstractMessageComposer extends BasePopupComposer {
	protected final static CNTLogger log = LogFactory
			.getLogger(AbstractMessageComposer.class);

	protected ForumNotifyPartyComponent forumNotifyParties;
	protected DynamicEntity docEntity;
	protected ForumComposer forumComposer;

	@Override
	protected void beforeDataBinding() {
		// The doc map must hold a latestMessage entity, because renderNotify and renderAttachment
		// dereference it without a null check.
		datasource = (Map) arg.get("doc");
		docEntity = (DynamicEntity) arg.get("docEntity");
		forumComposer = (ForumComposer) arg.get("$composer");

		// Order matters: renderNotify assigns forumNotifyParties, which the add-all listener
		// registered by renderDocRelatedParty uses on every click.
		renderFieldLabel();
		renderNotify();
		renderDocRelatedParty();
		renderAttachment();
	}

	protected void renderFieldLabel() {
		((Label) view.getFellow("subjectLabel")).setValue(getLabel("lbl.forum.popupMessage.subject"));
		((Label) view.getFellow("subjectTypeLabel")).setValue(getLabel("lbl.forum.popupMessage.subjectType"));
		((Label) view.getFellow("messageLabel")).setValue(getLabel("lbl.forum.popupMessage.message"));
		((Label) view.getFellow("forumNotifyPartiesLabel")).setValue(getLabel("lbl.forum.popupMessage.forumNotifyParties"));
		((A) view.getFellow("addForumNotifyParty")).setLabel(CbxUiUtils
				.getLabel("lbl.forum.popupMessage.forumNotifyParties.more"));
	}

	/**
	 * Appends a colon to the localized text, so a key that resolves to Subject is shown as
	 * Subject:. The add-more link label is set without this colon.
	 */
	protected String getLabel(String labelKey) {
		return CbxUiUtils.getLabel(labelKey) + ":";
	}

	protected void renderNotify() {
		DynamicEntity latestMessage = (DynamicEntity) datasource
				.get("latestMessage");

		List<DynamicEntity> fnps = (List<DynamicEntity>) latestMessage
				.get("forumNotifyParties");
		// Putting the new list back means latestMessage always carries a list under this key after
		// rendering, even when none was loaded.
		if (fnps == null) {
			fnps = new ArrayList<DynamicEntity>();
			latestMessage.put("forumNotifyParties", fnps);
		}

		Component forumNotifyPartiesEl = (Component) getView().getFellowIfAny(
				"forumNotifyParties");
		forumNotifyParties = new ForumNotifyPartyComponent(
				(XulElement) forumNotifyPartiesEl);
		forumNotifyParties.setEditable(true);
		forumNotifyParties.setValue(fnps);
	}
	protected void renderAttachment() {
		DynamicEntity latestMessage = (DynamicEntity) datasource
				.get("latestMessage");

		List<DynamicEntity> fas = (List<DynamicEntity>) latestMessage
				.get("forumAttachments");
		if (fas == null) {
			fas = new ArrayList<DynamicEntity>();
			latestMessage.put("forumAttachments", fas);
		}

		Component forumAttachmentsEl = (Component) getView().getFellowIfAny(
				"forumAttachments");
		// Unlike the notify editor, the attachment component is kept only in this local variable;
		// no field holds it.
		ForumAttachmentComponent forumAttachments = new ForumAttachmentComponent(
				(XulElement) forumAttachmentsEl);
		forumAttachments.setEditable(true);
		forumAttachments.setValue(fas);
	}

	protected void renderDocRelatedParty() {
		List<DynamicEntity> result = new ArrayList<DynamicEntity>();

		// Runs the RetrieveDocRelatedParties action for docEntity and takes its resultSet as the
		// grid rows. An ActionException is converted by the UI exception handler and rethrown, so
		// rendering stops at this step.
		RetrieveDocRelatedParties actionContext = new RetrieveDocRelatedParties(
				docEntity);
		try {
			ActionDispatcher.execute(actionContext);
			result = (List<DynamicEntity>) actionContext
					.getResultValue("resultSet");
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

		CbxFormGrid docRelatedParty = (CbxFormGrid) view
				.getFellowIfAny("docRelatedParty");
		docRelatedParty.setModel(new ListModelList<DynamicEntity>(result));

		// The add-all link is looked up among the grid's fellows, not the popup view's.
		A addAllToNotifyParties = (A) docRelatedParty
				.getFellow("addAllToNotifyParties");
		addAllToNotifyParties.addEventListener("onClick",
				new EventListener<MouseEvent>() {

					public void onEvent(MouseEvent event) {
						log.debug("++++++++++++++++onClick$addAllToNotifyParties ");
						// The grid is looked up again on each click and its current model rows are
						// wrapped in a HashSet. Rows that are equal by equals collapse into one
						// before being added to the notify parties.
						CbxFormGrid docRelatedParty = (CbxFormGrid) view
								.getFellowIfAny("docRelatedParty");
						forumNotifyParties.add(new HashSet<DynamicEntity>(
								((ListModelList<DynamicEntity>) docRelatedParty
										.getModel()).getInnerList()));
					}

				});
	}

	public void onClick$btnCancel(MouseEvent e) {
		((Window) view).onClose();
	}
	/**
	 * Passes this composer under $composer and names the window to open; the popup is opened by
	 * dispatching OpenPopupWinAction through the current MainWin.
	 */
	public void onClick$addForumNotifyParty(MouseEvent e) {

		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("$composer", this);
		actContext.put("winId", "popupRetrieveUserAndGroup");

		MainWin.getCurrent().doUiAction(OpenPopupWinAction.class.getSimpleName(), null,
				actContext);
	}
	@Override
	protected void afterDataBinding() {
	}

	public ForumNotifyPartyComponent getForumNotifyParties() {
		return forumNotifyParties;
	}
	public DynamicEntity getDocEntity() {
		return docEntity;
	}

}
