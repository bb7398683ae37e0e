/*
 * Prepares a user-selection entity copy: each entity in the memberOfId, grantRoleId and denyRoleId
 * collections gets a freshly generated UUID in place of its id, and the groupMembers and
 * memberRoles collections are emptied. It needs no container, rules or user, and a null entity is
 * ignored.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class UserSelectionUUIDProcessor extends AbstractDMRProcessor {
 

	@Override
	public void processUpdate(DynamicEntity entity) throws Exception {
		   
		// A null entity leaves nothing to update.
		if (entity == null) return;
		   /* Get Collection */   
		Collection<DynamicEntity> memberOfSelections = entity.getEntityCollection("memberOfId");
        Collection<DynamicEntity> grantSelections = entity.getEntityCollection("grantRoleId");
        Collection<DynamicEntity> denyRoleSelections = entity.getEntityCollection("denyRoleId");
        Collection<DynamicEntity> groupMembers = entity.getEntityCollection("groupMembers"); 
        Collection<DynamicEntity> memberRoles = entity.getEntityCollection("memberRoles");
       /* Replace existing entity uuids */
         // memberId
        if (CollectionUtils.isNotEmpty(memberOfSelections)) {
        	// Each entity gets its own new UUID, replacing whatever id it held.
        	for (DynamicEntity e : memberOfSelections) {
        		e.setId(UUIDGenerator.getUUID());
        	}
        }
        
        // GrantRoleId
        if (CollectionUtils.isNotEmpty(grantSelections)) {
        	for (DynamicEntity e : grantSelections) {
        		e.setId(UUIDGenerator.getUUID());
        	}
        }
        
        // DenyRoleId
        if (CollectionUtils.isNotEmpty(denyRoleSelections)) {
        	for (DynamicEntity e : denyRoleSelections) {
        		e.setId(UUIDGenerator.getUUID());
        	}
        }
        
        // groupMembers
        if (CollectionUtils.isNotEmpty(groupMembers)) {
        	// Only a non-empty collection is cleared; an empty or null one is left alone.
        	groupMembers.clear();
        }
        // memberRoles
        if (CollectionUtils.isNotEmpty(memberRoles)) {
        	 memberRoles.clear();
        }
        	
	}

	 

}
