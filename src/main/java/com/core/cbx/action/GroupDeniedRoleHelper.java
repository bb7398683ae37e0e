/*
 * Supplies SelectionTransformHelper with the rules for roles denied to a group: each selection
 * read from denyRoleId becomes a MemberRole row in memberRoles whose roleId is the selected ref
 * entity and whose member is this doc as a group.
 */
package com.core.cbx.action;

import com.core.cbx.action.constants.ValueConstants;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GroupDeniedRoleHelper extends SelectionTransformHelper {

	@Override
	void setUpDefaultValue(DynamicEntity newItem, DynamicEntity doc,
			DynamicEntity selection) {
		DynamicEntity refEntity = selection.getEntity("ref");
		newItem.putValue("roleId", refEntity);
		newItem.putValue("memberType", ValueConstants.GROUP_TYPE);
		newItem.putValue("memberId", doc.getId());
		// Access right 2 marks a denial; GroupGrantedRoleHelper writes 1 into the same memberRoles
		// collection, and each delete test checks its own value, so neither helper removes the
		// other's rows.
		newItem.putValue("accessRight", 2);
	}

	@Override
	boolean isDeletedTargetEntity(DynamicEntity targetEntity, String refId,
			String docId) {
		// A row matches for deletion only when roleId equals refId and memberId equals docId, both
		// ignoring case, and accessRight is 2.
		boolean result = StringUtils.equalsIgnoreCase(
				targetEntity.getString("roleId"), refId);
		result = result
				&& StringUtils.equalsIgnoreCase(
						targetEntity.getString("memberId"), docId);
		result = result
				&& (targetEntity.getLong("accessRight").intValue() == 2);
		return result;
	}

	@Override
	Map<String, String> getKeys() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("collectionField", "memberRoles");
		map.put("selectionField", "denyRoleId");
		map.put("entityName", "MemberRole");
		return map;
	}

}
