package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Map;

import org.zkoss.zul.Window;

/**
 * Makes the users and groups selected in the popup assignee groups of the approval template
 * stages ticked in the stage grid that opened it, each of its party type, then closes the popup.
 */
public class PopAprvTemplSelAssigneeOkAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		BaseGrid stages = (BaseGrid) composer.getArg("$target");
		ViewGrid users = (ViewGrid) composer.getView().getFellowIfAny("popupRetrieveUserAndGroupGrid");
		for (Object stage : stages.getSelectedRecords()) {
			for (Object user : users.getSearchGrid().getSelectedRecords()) {
				DynamicEntity group = BusinessUtil.createNewItem("AprvStageAssigneeGroup");
				group.put("assigneeGroupType", ((DynamicEntity) user).getLong("partyType"));
				group.put("assigneeGroupId", ((DynamicEntity) user).getId());
				((DynamicEntity) stage).getEntityCollection("aprvStageAssigneeGroups").add(group);
			}
		}
		// the stages show their assignees
		((BaseFormComposer) stages.getAttribute("$composer")).getBinder().loadComponent(stages);
		((Window) composer.getView()).onClose();
		return null;
	}
}
