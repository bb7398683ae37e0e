/*
 * Prepares a group or role entity for rebuilding by giving each entry in its memberOfId,
 * grantRoleId and denyRoleId collections a newly generated id. It also empties the groupMembers
 * and memberRoles collections, so no membership is carried across. A null entity returns with no
 * change.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * Sets a new UUID for rebuilt group and role entities.
 *
 */
public class GroupSelectionUUIDProcessor extends AbstractDMRProcessor {

	@Override
	public void processUpdate(DynamicEntity srcEntity) throws Exception {
		// A null entity is ignored rather than failing.
		if(srcEntity == null) return;
		
		// All five collections are read up front; a null or empty one is skipped by the isNotEmpty
		// checks below.
		Collection<DynamicEntity> memberOfSelections = srcEntity.getEntityCollection("memberOfId");
		Collection<DynamicEntity> grantSelections = srcEntity.getEntityCollection("grantRoleId");
		Collection<DynamicEntity> denyRoleSelections = srcEntity.getEntityCollection("denyRoleId");
		Collection<DynamicEntity> groupMembers = srcEntity.getEntityCollection("groupMembers");
		Collection<DynamicEntity> memberRoles = srcEntity.getEntityCollection("memberRoles");
		
		if(CollectionUtils.isNotEmpty(memberOfSelections)) {
			for(DynamicEntity e : memberOfSelections) {
				// Each entry gets its own id, e.g. three member-of selections receive three
				// different UUIDs, replacing the ids they had.
				e.setId(UUIDGenerator.getUUID());
			}
		}
		
		if(CollectionUtils.isNotEmpty(grantSelections)) {
			for(DynamicEntity e : grantSelections) {
				e.setId(UUIDGenerator.getUUID());
			}
		}
		
		if(CollectionUtils.isNotEmpty(denyRoleSelections)) {
			for(DynamicEntity e : denyRoleSelections) {
				e.setId(UUIDGenerator.getUUID());
			}
		}
		
		// clear members when transferring groups & roles
		if(CollectionUtils.isNotEmpty(groupMembers)) {
			// The collection is emptied in place rather than replaced with a new one.
			groupMembers.clear();
		}
		
		if(CollectionUtils.isNotEmpty(memberRoles)) {
			memberRoles.clear();
		}
		
	}
}
