/*
 * Saves and confirms a group document, preparing its derived fields before the base save and
 * refreshing caches after it. process fills the hclHeaderNode summary, moves the three security
 * selection tables into their target tables, and mirrors added and removed hierarchy rows into
 * memberHclNodes. It also gathers the user ids of the groups the saved group belongs to, all
 * before super.process runs. postprocess then adds the group's own users to that list, marks their
 * caches for an asynchronous refresh, and flags every DomainGroup of the group's domain to refresh
 * its cache. The groupUserIds field carries the ids from the first phase to the second.
 */
package com.core.cbx.group.action;

import com.core.cbx.action.GroupDeniedRoleHelper;
import com.core.cbx.action.GroupGrantedRoleHelper;
import com.core.cbx.action.GroupMemberOfHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.constants.ValueConstants;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.UserCacheDataManager;
import com.core.cbx.security.acl.UserUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

@SuppressWarnings("deprecation")
public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    /**
     * Holds the ids of users whose caches are refreshed after the save.
     * retrieveParentGroupMemberUserIds fills it during process and updateRelatedUsers during
     * postprocess, and neither adds an id that is already present.
     */
    private final List<String> groupUserIds = new ArrayList<String>();

    @Override
    @SuppressWarnings("unchecked")
    protected void process(SaveAndConfirm actionContext) throws ActionException {

        DynamicEntity doc = actionContext.getDoc();

        // Build header node
        buildHeaderNode(doc);

        // Security section handle
        securitySectionLogicHandle(doc);

        // Hierarchies grid handle
        hierarchiesGridLogicHandle(doc);

        // Runs after the security tables have been transformed and before the base save; for a new
        // group it returns without reading anything.
        retrieveParentGroupMemberUserIds(doc);

        // The base save runs only after the three steps above have changed doc, so the values they
        // put on it are in place by then.
        super.process(actionContext);
    }

    /**
     * Treats the ref entity of each memberOfId row as a parent group and adds that group's users
     * to groupUserIds. For example, parents with users [a, b] and [b, c] add a, b and c once each.
     */
    private void retrieveParentGroupMemberUserIds(DynamicEntity group) {
        if (group.isNewEntity()) {
            return;
        }

        final Collection<DynamicEntity> belongedGroups = group.getEntityCollection("memberOfId");
        // A null or empty collection leaves groupUserIds unchanged.
        if (CollectionUtils.isEmpty(belongedGroups)) {
            return;
        }
        for (final DynamicEntity selection : belongedGroups) {
            final DynamicEntity refEntity = selection.getEntity("ref");
            final String parentGroupId = refEntity.getId();
            final List<String> userIds = UserUtil.findUserIdsByGroup(parentGroupId);
            for (final String userId : userIds) {
                if (!this.groupUserIds.contains(userId)) {
                    this.groupUserIds.add(userId);
                }
            }
        }
    }

    /**
     * Each of the three transforms uses a fresh helper instance and works on the same doc.
     */
    @SuppressWarnings("unchecked")
    private void securitySectionLogicHandle(DynamicEntity doc) {
        // sub group selection table items transform to Target Table
        new GroupMemberOfHelper().selectionValueTransform2TargetTable(doc);
        // denied role selection table items transform to Target Table
        new GroupDeniedRoleHelper().selectionValueTransform2TargetTable(doc);
        // granted role selection table items transform to Target Table
        new GroupGrantedRoleHelper().selectionValueTransform2TargetTable(doc);
    }

    /**
     * Joins the hclFullLineage of each groupHc row with ", " into hclHeaderNode, or stores null
     * when there are no rows. For example, lineages A/B and C give "A/B, C". A null lineage is
     * appended as the text null.
     */
    private void buildHeaderNode(DynamicEntity doc) {
        final Collection<DynamicEntity> hclHeaderNodeList = doc.getEntityCollection("groupHc");
        if (CollectionUtils.isEmpty(hclHeaderNodeList)) {
            doc.put("hclHeaderNode", null);
            return;
        }
        final StringBuffer hierarchies = new StringBuffer();
        for (DynamicEntity hcl : hclHeaderNodeList) {
            if (hierarchies.length() > 0) {
                hierarchies.append(", ");
            }
            final String fullLineage = hcl.getString("hclFullLineage");
            hierarchies.append(fullLineage);
        }
        String hierarchieStr = hierarchies.toString();
        // A join longer than 1000 characters is cut to its first 999, because the end index is
        // 1000 - 1. For example, a 1200-character join keeps characters 0 to 998.
        if (hierarchieStr.length() > 1000) {
            hierarchieStr = hierarchieStr.substring(0, 1000 - 1);
        }
        doc.put("hclHeaderNode", hierarchieStr);
    }

    /**
     * Mirrors groupHc changes onto memberHclNodes. A stored row deleted from groupHc marks its
     * matching target row deleted, and a new row that is not deleted gets a new MemberHclNode row
     * for this group. Rows that are neither new nor deleted, or both new and deleted, change
     * nothing.
     */
    @SuppressWarnings("unchecked")
    private void hierarchiesGridLogicHandle(DynamicEntity doc) {
        Collection<DynamicEntity> groupHcs = doc.getEntityCollection("groupHc");
        Collection<DynamicEntity> targetTable = doc.getEntityCollection("memberHclNodes");
        if (CollectionUtils.isNotEmpty(groupHcs)) {
            // The target table is created and attached when it is missing, so that new items have
            // a list to be added to.
            if (targetTable == null) {
                targetTable = new ArrayList<DynamicEntity>();
                doc.putValue("memberHclNodes", targetTable);
            }
            // Runs before any new item reads doc.getId() for its memberId.
            BusinessUtil.setUpDocUUID(doc); // Set up UUID to doc
            for (DynamicEntity groupHc : groupHcs) {
                String hclNodeId = groupHc.getString("hclNodeId");
                // delete item
                if (groupHc.isDeletedEntity() && !groupHc.isNewEntity()) {
                    // update the target table item to deleted
                    if (StringUtils.isNotEmpty(hclNodeId)) {
                        for (DynamicEntity targetEntity : targetTable) {
                            // The target's hclNodeId may be an entity reference or a plain id
                            // string, and both become an id. Any other value stays null and never
                            // matches a non-empty hclNodeId.
                            Object o = targetEntity.get("hclNodeId");
                            String hclNodeIdT = null;
                            if (o instanceof DynamicEntity) {
                                hclNodeIdT = ((DynamicEntity) o).getId();
                            } else if (o instanceof String) {
                                hclNodeIdT = ObjectUtils.toString(o);
                            }
                            if (StringUtils.equalsIgnoreCase(hclNodeId, hclNodeIdT)) {
                                // Only the first match with memberType 2 is marked deleted.
                                // Matches with any other member type are passed over, and the loop
                                // goes on.
                                if (targetEntity.getLong("memberType").intValue() == 2) {
                                    targetEntity.setDeletedEntity();
                                    break;
                                }
                            }
                        }
                    }
                } else if (!groupHc.isDeletedEntity() && groupHc.isNewEntity()) { // new item
                    // set items value
                    DynamicEntity newItem = BusinessUtil.createNewItem("MemberHclNode");
                    newItem.putValue("memberType", ValueConstants.GROUP_TYPE);
                    newItem.putValue("memberId", doc.getId());
                    // hclNodeId is copied in whatever form groupHc holds it.
                    newItem.putValue("hclNodeId", groupHc.get("hclNodeId"));
                    // add this item to the target table
                    targetTable.add(newItem);
                }
            }
        }
    }

    /**
     * After the base postprocess, refreshes caches for this group's users plus the parent-group
     * users gathered in process, then for the domain's DomainGroup records.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
        super.postprocess(actionContext);

        final DynamicEntity group = actionContext.getDoc();
        updateRelatedUsers(group);
        updateRelatedDomainGroup(group.getDomainId());
    }

    /**
     * Finds each DomainGroup whose ownerDomain equals domainId, sets its refreshCache flag to true
     * and saves it. A DataException from the search or from any save is rethrown as
     * ActionException 010003.
     */
    private void updateRelatedDomainGroup(String domainId) throws ActionException {
        try {
            final Criterion criterion = new Criterion("DomainGroup");
            criterion.addRestriction(Restriction.eq("ownerDomain", domainId));
            final List<DynamicEntity> domainGroups = DynamicEntityModel.findEntities(criterion, false);
            for (DynamicEntity domainGroup : domainGroups) {
                domainGroup.put("refreshCache", true);
                DynamicEntityModel.saveEntity(domainGroup);
            }
        } catch (DataException e) {
            throw new ActionException("010003", "Failed to save domain group", e);
        }
    }

    /**
     * Adds this group's own users to groupUserIds without duplicates, then hands the whole list,
     * including the parent-group users, to asyncSetNeedRefreshCache.
     */
    private void updateRelatedUsers(DynamicEntity group) throws ActionException {
        final List<String> userIds = UserUtil.findUserIdsByGroup(group.getId());
        for (final String userId : userIds) {
            if (!this.groupUserIds.contains(userId)) {
                this.groupUserIds.add(userId);
            }
        }
        UserCacheDataManager.asyncSetNeedRefreshCache(this.groupUserIds);
    }
}
