/*
 * Backs the message-posting form. Before data binding it draws the priority button and the
 * editable forum reference list from the shared datasource map. Clicking priority flips the stored
 * "priority" value between 0 and 1 and redraws the button. Clicking post hands this composer, the
 * clicked component and forumComposer to PostMessageAction through the main window. The "priority"
 * and "forumReferences" datasource keys are the state these methods share.
 */
package com.core.cbx.forum.ui.zk.composer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.ForumReferenceComponent;
import com.core.cbx.forum.ui.action.PostMessageAction;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Label;
import org.zkoss.zul.impl.XulElement;

public class MessageComposer extends AbstractMessageComposer {
	/**
	 * Set by renderReference, so it stays null until beforeDataBinding has run; getForumReferences
	 * returns it.
	 */
	protected ForumReferenceComponent forumReferences;

	@Override
	protected void beforeDataBinding() {
		super.beforeDataBinding();
		// Both renderers run after the superclass step and read the datasource, so they must come
		// after it.
		renderPriority();
		renderReference();
	}
	
	@Override
	protected void renderFieldLabel() {
		super.renderFieldLabel();
		((Label)view.getFellow("forumReferencesLabel")).setValue(getLabel("lbl.forum.popupMessage.forumReferences"));
	}

	@SuppressWarnings("unused")
	public void onClick$priority(MouseEvent e) {
		// Toggles the value: null, 0 or a negative value becomes 1, and any positive value becomes
		// 0. For example, null gives 1 and 1 gives 0.
		Long p = (Long)datasource.get("priority");
		if(p != null && p > 0) {
			p = 0l;
		}
		else {
			p = 1l;
		}
		datasource.put("priority", p);
		// Redraws the button so its label and icon match the value just stored.
		renderPriority();
	}

	protected void renderPriority() {
		Button priority = (Button)view.getFellow("priority");
		Long pv = (Long)datasource.get("priority");
		// Any positive value shows the high label and icon. Null, zero and negative values show
		// normal.
		if(pv != null && pv > 0) {
			priority.setLabel(CbxUiUtils.getLabel("lbl.forum.popupMessage.priority.high"));
			priority.setImage(IconConstants.ICON_PRIORITY_HIGH);
		}
		else {
			priority.setLabel(CbxUiUtils.getLabel("lbl.forum.popupMessage.priority.normal"));
			priority.setImage(IconConstants.ICON_PRIORITY_LOW);
		}
	}

	protected void renderReference() {
		@SuppressWarnings("unchecked")
		List<DynamicEntity> frs = (List<DynamicEntity>)datasource.get("forumReferences");
		// A missing list is replaced with an empty one and stored back, so the component and the
		// datasource share the same list instance.
		if(frs == null) {
			frs = new ArrayList<DynamicEntity>();
			datasource.put("forumReferences", frs);
		}

		Component forumReferencesEl = getView().getFellowIfAny("forumReferences");
		forumReferences = new ForumReferenceComponent((XulElement)forumReferencesEl);
		forumReferences.setEditable(true);
		forumReferences.setComposer(this);
		// The component is made editable and given this composer before it receives the list.
		forumReferences.setValue(frs);
	}
	
	@SuppressWarnings("unused")
	public void onClick$btnPost(MouseEvent e) {
		Map<String, Object> actCtx = new HashMap<String, Object>();
		// Context keys the post action receives: this composer, the clicked component and the
		// parent forum composer.
		actCtx.put("$composer", this);
		actCtx.put("$target", e.getTarget());
		actCtx.put("forumComposer", forumComposer);
		MainWin.getCurrent().doUiAction(PostMessageAction.class.getName(), null, actCtx);
	}


	public ForumReferenceComponent getForumReferences() {
		return forumReferences;
	}
}
