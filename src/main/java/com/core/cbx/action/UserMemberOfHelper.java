/*
 * Supplies group-membership settings for a selection transform. New GroupMember items go into
 * groupMembers, linking the selected group to this user with the user member type. An existing
 * item counts for deletion only when member id, group id and member type all match.
 */
package com.core.cbx.action;

import com.core.cbx.action.constants.ValueConstants;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UserMemberOfHelper extends SelectionTransformHelper {

	@Override
	void setUpDefaultValue(DynamicEntity newItem, DynamicEntity doc,
			DynamicEntity selection) {
		DynamicEntity refEntity = selection.getEntity("ref");
		newItem.putValue("groupId", refEntity);
		newItem.putValue("memberType", ValueConstants.USER_TYPE);
		// No accessRight is set here, unlike the role helpers; membership rows carry only group,
		// type and member.
		newItem.putValue("memberId", doc.getId());
	}

	@Override
	boolean isDeletedTargetEntity(DynamicEntity targetEntity, String refId,
			String docId) {
		String memberId = targetEntity.getString("memberId");
		String groupId = targetEntity.getString("groupId");
		// The type check keeps a row whose memberId equals this id but has a different member type
		// from being removed.
		boolean result = targetEntity.getLong("memberType").intValue() == ValueConstants.USER_TYPE;
		
		return StringUtils.equalsIgnoreCase(memberId, docId)
				&& StringUtils.equalsIgnoreCase(refId, groupId)
				&& result;
	}

	@Override
	Map<String, String> getKeys() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("collectionField", "groupMembers");
		map.put("selectionField", "memberOfId");
		map.put("entityName", "GroupMember");
		return map;
	}


}
