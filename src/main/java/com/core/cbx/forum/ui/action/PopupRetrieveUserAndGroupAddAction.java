/*
 * Copies the users and groups selected in the popup's "popupRetrieveUserAndGroupGrid" view grid
 * into the notify-party component of the popup's parent composer. That parent must be an
 * AbstractMessageComposer, or the cast fails. The popup is left open after the records are added.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.forum.ui.ForumNotifyPartyComponent;
import com.core.cbx.forum.ui.zk.composer.AbstractMessageComposer;
import com.core.cbx.ui.zk.action.UIAction;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Map;
import java.util.Set;

public class PopupRetrieveUserAndGroupAddAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
		AbstractMessageComposer messageComposer = (AbstractMessageComposer) popupComposer.getParentComposer();

		ViewGrid vg = (ViewGrid) popupComposer.getView().getFellowIfAny("popupRetrieveUserAndGroupGrid");
		Set recrods = vg.getSearchGrid().getSelectedRecords();
		ForumNotifyPartyComponent target = messageComposer.getForumNotifyParties();
		target.add(recrods);
		return null;
	}

}
