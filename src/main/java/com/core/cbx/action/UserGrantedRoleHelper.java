/*
 * Supplies the grant-role settings for a selection transform. New MemberRole items go into the
 * user's memberRoles collection, linking the selected role to this user with accessRight 1.
 * Existing items count for deletion only when role, member and accessRight 1 all match.
 */
package com.core.cbx.action;

import com.core.cbx.action.constants.ValueConstants;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UserGrantedRoleHelper extends SelectionTransformHelper {

	@Override
	void setUpDefaultValue(DynamicEntity newItem, DynamicEntity doc,
			DynamicEntity selection) {
		DynamicEntity refEntity = selection.getEntity("ref");
		newItem.putValue("roleId", refEntity);
		newItem.putValue("memberType", ValueConstants.USER_TYPE);
		newItem.putValue("memberId", doc.getId());
		// Value 1 sets these rows apart from the denied helper's 2. isDeletedTargetEntity checks
		// the same value, so this helper never matches a deny row.
		newItem.putValue("accessRight", 1);
	}

	@Override
	boolean isDeletedTargetEntity(DynamicEntity targetEntity, String refId,
			String docId) {
		// Ids compare case-insensitively, and a null id matches only a null on the other side.
		boolean result = StringUtils.equalsIgnoreCase(targetEntity.getString("roleId"), refId);
		result = result && StringUtils.equalsIgnoreCase(targetEntity.getString("memberId"), docId);
		result = result && targetEntity.getLong("accessRight").intValue() == 1;
		return result;
	}

	@Override
	Map<String, String> getKeys() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("collectionField", "memberRoles");
		map.put("selectionField", "grantRoleId");
		map.put("entityName", "MemberRole");
		return map;
	}

}
