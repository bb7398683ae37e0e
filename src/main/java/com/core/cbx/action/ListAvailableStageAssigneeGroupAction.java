/*
 * Loads an approval profile by id, takes its current stage through AprvStageSupport and fills each
 * of that stage's assignee-group rows in place with the stage's id and name and a display name for
 * the assignee, then returns those same rows as RESULT_SET. Any data error becomes an
 * ActionException carrying the error's id.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ListAvailableStageAssigneeGroup;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.acl.UserUtil;

import java.util.List;

/**
 * Lists the assignee groups of the stage open to approval in a profile that the current user
 * decides for, as the result RESULT_SET: the group rows with stageId, stageName and
 * assigneeGroupName.
 */
public class ListAvailableStageAssigneeGroupAction extends BaseAction<ListAvailableStageAssigneeGroup> {

	@Override
	protected void process(ListAvailableStageAssigneeGroup actionContext) throws ActionException {
		try {
			DynamicEntity profile = DynamicEntityModel.getFullEntity("AprvProfile", actionContext.getAprvProfileId());
			DynamicEntity stage = profile == null ? null : AprvStageSupport.getCurrentStage(profile);
			List<DynamicEntity> groups = AprvStageSupport.getUserGroups(stage);
			for (DynamicEntity group : groups) {
				Long type = group.getLong("assigneeGroupType");
				String id = group.getString("assigneeGroupId");
				// A type equal to UserUtil.MEMBER_USER means the id names a User, shown by its
				// userName; any other type, or none, is looked up as a Group and shown by its
				// name.
				boolean user = type != null && type.longValue() == UserUtil.MEMBER_USER;
				DynamicEntity assignee = DynamicEntityModel.getEntityHeaderById(user ? "User" : "Group", id);
				group.put("assigneeGroupType", type);
				group.put("stageId", stage.getId());
				group.put("stageName", stage.getString("name"));
				// When the header lookup finds nothing, the raw assigneeGroupId is used as the
				// display name.
				group.put("assigneeGroupName", assignee == null ? id : assignee.getString(user ? "userName" : "name"));
			}
			actionContext.setResult("RESULT_SET", groups);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to list the assignee groups of approval profile "
					+ actionContext.getAprvProfileId(), e);
		}
	}
}
