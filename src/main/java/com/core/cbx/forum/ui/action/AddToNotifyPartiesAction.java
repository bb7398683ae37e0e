/*
 * Adds the row entity passed as "doc" to the notify-party component of the message composer under
 * "$composer".
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.zk.composer.AbstractMessageComposer;
import com.core.cbx.ui.zk.action.UIAction;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AddToNotifyPartiesAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		AbstractMessageComposer composer = (AbstractMessageComposer) actContext.get("$composer");
		DynamicEntity rowData = (DynamicEntity) actContext.get("doc");
		// The popup actions pass the grid's selected records to the same add method as a set, so
		// here the single row is wrapped in a one-element set.
		Set<DynamicEntity> nps = new HashSet<DynamicEntity>();
		nps.add(rowData);
		composer.getForumNotifyParties().add(nps);
		return null;
	}

}
