/*
 * Extends the base save-and-confirm action so that the access object's "ruleData" rows stay in
 * line with its "ruleDataTmpl" templates, and so that caches are flagged for refresh after saving.
 * preprocess looks at each template's new, deleted or modified state. From that it adds
 * MemberRuleData rows, marks rows as deleted, or compares conditions and members one by one. It
 * then drops new rows that repeat a key already present. postprocess runs after the save: it flags
 * the current domain's users, the access object's cached default rules and the domain's
 * DomainGroup records for refresh.
 */
package com.core.cbx.accessobject.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.UserCacheDataManager;
import com.core.cbx.security.acl.AccessRight;
import com.core.cbx.security.acl.AclHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
	/**
	 * Values stored in a rule row's "memberType" field: a member whose referenced entity name is
	 * "User" (any letter case) gets 1, and one named exactly "Group" gets 2. Any other entity name
	 * leaves "memberType" unset.
	 */
	public static final Long USER_TYPE = 1L;
	public static final Long GROUP_TYPE = 2L;

	@Override
	protected void process(SaveAndConfirm actionContext)
			throws ActionException {
		super.process(actionContext);
	}

	@Override
	protected void preprocess(SaveAndConfirm actionContext)
			throws ActionException {
		// The base preprocessing runs first, so the template and rule collections read below are
		// the ones the base step leaves on the document.
		super.preprocess(actionContext);

		DynamicEntity doc = actionContext.getDoc();
		Collection<DynamicEntity> dataRuleTmpls = doc
				.getEntityCollection( "ruleDataTmpl");
		Collection<DynamicEntity> ruleDatas = doc
				.getEntityCollection( "ruleData");
		// With no "ruleData" collection, an empty list is put on the document so that the rows
		// added below are held by the document itself.
		if (ruleDatas == null) {
			ruleDatas = new ArrayList<DynamicEntity>();
			doc.put("ruleData", ruleDatas);
		}
		if (CollectionUtils.isNotEmpty(dataRuleTmpls)) {
			for (DynamicEntity dataRuleTmpl : dataRuleTmpls) {
				// A template that is both new and deleted matches none of the three branches and
				// is ignored. A template that exists and is not deleted falls to the modified
				// branch even if nothing in it changed.
				if (dataRuleTmpl.isNewEntity()
						&& !dataRuleTmpl.isDeletedEntity()) {
					// The template needs its id before rows are built, because forLoopMembers
					// copies dRuleTmp.getId() into each row's "ruleDataTmplId". Rows of a new
					// template use the document's entity version.
					dataRuleTmpl.setId(UUIDGenerator.getUUID());
					forLoopConditionBy(ruleDatas, dataRuleTmpl,
							doc.getEntityVersion());
				} else if (!dataRuleTmpl.isNewEntity()
						&& dataRuleTmpl.isDeletedEntity()) {
					deleteDataRulesBy(ruleDatas, dataRuleTmpl);
				} else if (!dataRuleTmpl.isNewEntity()) {
					modifiedDataRulesBy(ruleDatas, dataRuleTmpl);
				}
			}
		}

		// Duplicate check: keys of modified rows are collected first. Each new row whose key is
		// already present is then removed, and each new row whose key is not yet present adds its
		// key. For example, two new rows with memberId "U1", memberType 1, accessObjectId "A",
		// conditionId "C" and the same right give the same key, so only the first one stays. Rows
		// that are neither modified nor new add no key.
		List<String> uniqueKeys = new ArrayList<String>();
		List<DynamicEntity> removeEntities = new ArrayList<DynamicEntity>();

		// collect the keys of modified rule data
		for (DynamicEntity memberRuleData : ruleDatas) {
			if (memberRuleData.isModifiedEntity()) {
				String key = memberRuleData.getString("memberId") + "_"
						+ memberRuleData.getLong("memberType")
						+ "_" + memberRuleData.getString("accessObjectId")
						+ "_" + memberRuleData.getString("conditionId") + "_"
						+ memberRuleData.getLong("accessRight");
				uniqueKeys.add(key);
			}

		}
		// drop new rule data whose key is already present
		for (DynamicEntity memberRuleData : ruleDatas) {
			if (memberRuleData.isNewEntity()) {
				String key = memberRuleData.getString("memberId") + "_"
						+ memberRuleData.getLong("memberType")
						+ "_" + memberRuleData.getString("accessObjectId")
						+ "_" + memberRuleData.getString("conditionId") + "_"
						+ memberRuleData.getLong("accessRight");
				if (uniqueKeys.contains(key)) {
					removeEntities.add(memberRuleData);
				} else {
					uniqueKeys.add(key);
				}
			}
		}
		// The removal happens after the loop, because removing items while iterating the
		// collection would break the iteration.
		ruleDatas.removeAll(removeEntities);
	}

	/**
	 * Handles a template that already exists. Each of its conditions is deleted, new, or kept, and
	 * the four member lists are handled to match, each with its own AccessRight level. A template
	 * with no entity version uses 1 for the rows it creates.
	 */
	private void modifiedDataRulesBy(Collection<DynamicEntity> ruleDatas,
			DynamicEntity dRuleTmp) {
		Integer ver = dRuleTmp.getEntityVersion();
		ver = ver == null ? 1 : ver;
		String dataRuleTmplId = dRuleTmp.getId();
		Collection<DynamicEntity> conditionIds = dRuleTmp
				.getEntityCollection( "conditionIds");
		Collection<DynamicEntity> readableMembers = dRuleTmp
				.getEntityCollection( "readableMembers");
		Collection<DynamicEntity> editableMembers = dRuleTmp
				.getEntityCollection( "editableMembers");
		Collection<DynamicEntity> deletableMembers = dRuleTmp
				.getEntityCollection( "deletableMembers");
		Collection<DynamicEntity> deniedMembers = dRuleTmp
				.getEntityCollection( "deniedMembers");

		if (CollectionUtils.isNotEmpty(conditionIds)) {
			for (DynamicEntity conditionIdEnt : conditionIds) {
				if (conditionIdEnt.isDeletedEntity()) {
					deleteDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, readableMembers);
					deleteDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, editableMembers);
					deleteDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, deletableMembers);
					deleteDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, deniedMembers);

				} else if (conditionIdEnt.isNewEntity()) {
					addDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, readableMembers, ver,
							AccessRight.DATA_READONLY);
					addDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, editableMembers, ver,
							AccessRight.DATA_EDITABLE);
					addDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, deletableMembers, ver,
							AccessRight.DATA_DELETABLE);
					addDataRulesByCondition(ruleDatas, dataRuleTmplId,
							conditionIdEnt, deniedMembers, ver,
							AccessRight.DATA_DENY);
				} else {
					handleModifiedMembers(ruleDatas, dataRuleTmplId,
							conditionIdEnt, readableMembers, ver,
							AccessRight.DATA_READONLY);
					handleModifiedMembers(ruleDatas, dataRuleTmplId,
							conditionIdEnt, editableMembers, ver,
							AccessRight.DATA_EDITABLE);
					handleModifiedMembers(ruleDatas, dataRuleTmplId,
							conditionIdEnt, deletableMembers, ver,
							AccessRight.DATA_DELETABLE);
					handleModifiedMembers(ruleDatas, dataRuleTmplId,
							conditionIdEnt, deniedMembers, ver,
							AccessRight.DATA_DENY);
				}
			}
		}
	}

	private void handleModifiedMembers(Collection<DynamicEntity> ruleDatas,
			String dataRuleTmplId, DynamicEntity conditionIdEnt,
			Collection<DynamicEntity> members, Integer ver,
			AccessRight accessRight) {
		// "ref" holds the referenced condition entity. Its id is compared with each row's
		// "conditionId".
		DynamicEntity temp = (DynamicEntity) conditionIdEnt.get("ref");
		String conditionId = temp.getId();
		if (CollectionUtils.isNotEmpty(members)) {
			for (DynamicEntity member : members) {
				temp = (DynamicEntity) member.get("ref");
				String selMemberId = temp.getId();
				// Only deleted and new members change rows; a member with neither flag leaves its
				// existing rows as they are.
				if (member.isDeletedEntity()) {
					for (DynamicEntity ruleData : ruleDatas) {
						String memConId = ruleData
								.getString("conditionId");
						String memDRTId = ruleData
								.getString("ruleDataTmplId");
						String memberId = ruleData.getString("memberId");
						// The match includes accessRight, so only the row for the list being
						// processed is marked deleted.
						if (StringUtils.equalsIgnoreCase(dataRuleTmplId,
								memDRTId)
								&& StringUtils.equalsIgnoreCase(conditionId,
										memConId)
								&& StringUtils.equalsIgnoreCase(memberId,
										selMemberId)
								&& StringUtils.equals(String.valueOf(accessRight.getLevel()),
										String.valueOf(ruleData.getLong("accessRight")))) {
							// The row is only flagged here and stays in the collection, so it is
							// still there when the duplicate check in preprocess runs.
							ruleData.setDeletedEntity();
						}
					}
				} else if (member.isNewEntity()) {
					DynamicEntity dataRuleMemb = createDataRule(ver);
					// The row stores the referenced condition entity itself, not its id, the same
					// as the other row builders do.
					dataRuleMemb.put("conditionId", conditionIdEnt.get("ref"));
					dataRuleMemb.put("accessRight", accessRight.getLevel());
					dataRuleMemb.put("ruleDataTmplId", dataRuleTmplId);
					dataRuleMemb.put("memberId", selMemberId);
					String memberType = temp.getEntityName();
					if (StringUtils.equalsIgnoreCase(
							"User", memberType)) {
						dataRuleMemb.put("memberType", USER_TYPE);
					} else if (StringUtils.equals(
							"Group", memberType)) {
						dataRuleMemb.put("memberType", GROUP_TYPE);
					}
					ruleDatas.add(dataRuleMemb);
				}
			}
		}
	}

	/**
	 * Runs for a condition that was removed from an existing template. A row is flagged as deleted
	 * when its template id and condition id both match, compared ignoring case. It is called once
	 * for each of the four member lists.
	 */
	private void deleteDataRulesByCondition(Collection<DynamicEntity> ruleDatas,
                                            String dataRuleTmplId,
                                            DynamicEntity conditionIdEnt,
                                            Collection<DynamicEntity> members) {
		DynamicEntity temp = (DynamicEntity) conditionIdEnt.get("ref");
		String conditionId = temp.getId();
		if (CollectionUtils.isNotEmpty(members)) {
			for (DynamicEntity member : members) {
				temp = (DynamicEntity) member.get("ref");
				for (DynamicEntity ruleData : ruleDatas) {
					String memConId = ruleData
							.getString("conditionId");
					String memDRTId = ruleData
							.getString("ruleDataTmplId");
					if (StringUtils.equalsIgnoreCase(dataRuleTmplId,
							memDRTId)
							&& StringUtils.equalsIgnoreCase(conditionId,
									memConId)) {
						ruleData.setDeletedEntity();
						clearUserOrGroupCache(ruleData);
					}
				}
			}
		}
	}

	private void addDataRulesByCondition(Collection<DynamicEntity> ruleDatas,
                                         String dataRuleTmplId,
                                         DynamicEntity conditionIdEnt,
                                         Collection<DynamicEntity> members,
                                         Integer entityVersion,
                                         AccessRight accessRight) {
		if (CollectionUtils.isNotEmpty(members)) {
			for (DynamicEntity member : members) {
				// The condition is new, so deleted members have no rows under it yet and are
				// simply skipped.
				if (member.isDeletedEntity()) {
					continue;
				}
				DynamicEntity dataRuleMemb = createDataRule(entityVersion);
				DynamicEntity temp = (DynamicEntity) conditionIdEnt.get("ref");
				dataRuleMemb.put("conditionId", temp);
				dataRuleMemb.put("accessRight", accessRight.getLevel());
				dataRuleMemb.put("ruleDataTmplId", dataRuleTmplId);
				temp = (DynamicEntity) member.get("ref");
				dataRuleMemb.put("memberId", temp.getId());
				String memberType = temp.getEntityName();
				if (StringUtils.equalsIgnoreCase(
						"User", memberType)) {
					dataRuleMemb.put("memberType", USER_TYPE);
				} else if (StringUtils.equals(
						"Group", memberType)) {
					dataRuleMemb.put("memberType", GROUP_TYPE);
				}
				ruleDatas.add(dataRuleMemb);
			}
		}
	}

	/**
	 * Runs for an existing template that was deleted. Every row whose non-empty "ruleDataTmplId"
	 * exactly equals the template id is flagged as deleted. Nothing happens when the row
	 * collection is empty or the template is null.
	 */
	private void deleteDataRulesBy(Collection<DynamicEntity> ruleDatas,
			DynamicEntity dRuleTmp) {
		if (CollectionUtils.isEmpty(ruleDatas) || dRuleTmp == null) {
			return;
		}
		String dataRuleTmplId = dRuleTmp.getId();
		for (DynamicEntity ruleData : ruleDatas) {
			String refId = ruleData
					.getString("ruleDataTmplId");
			if (StringUtils.isNotEmpty(refId)
					&& StringUtils.equals(refId, dataRuleTmplId)) {
				ruleData.setDeletedEntity();
				clearUserOrGroupCache(ruleData);
			}
		}
	}

	private boolean isDataRuleTmplsModified(
			Collection<DynamicEntity> dataRuleTmpls) {
		boolean flag = false;
		for (DynamicEntity dataRuleTmpl : dataRuleTmpls) {
			if (dataRuleTmpl.isModifiedEntity() || dataRuleTmpl.isNewEntity()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Builds the full set of rows for a newly added template: one row for each condition and each
	 * member, in all four member lists. For example, 2 conditions with 3 readable members and 1
	 * denied member add 2 × 4 = 8 rows.
	 */
	private void forLoopConditionBy(Collection<DynamicEntity> ruleDatas,
			DynamicEntity dRuleTmp, Integer docVer) {
		Collection<DynamicEntity> conditionIds = dRuleTmp
				.getEntityCollection( "conditionIds");
		Collection<DynamicEntity> readableMembers = dRuleTmp
				.getEntityCollection( "readableMembers");
		Collection<DynamicEntity> editableMembers = dRuleTmp
				.getEntityCollection( "editableMembers");
		Collection<DynamicEntity> deletableMembers = dRuleTmp
				.getEntityCollection( "deletableMembers");
		Collection<DynamicEntity> deniedMembers = dRuleTmp
				.getEntityCollection( "deniedMembers");

		if (CollectionUtils.isNotEmpty(conditionIds)) {
			for (DynamicEntity conditionId : conditionIds) {
				forLoopMembers(ruleDatas, conditionId, readableMembers, docVer,
						AccessRight.DATA_READONLY, dRuleTmp);
				forLoopMembers(ruleDatas, conditionId, editableMembers, docVer,
						AccessRight.DATA_EDITABLE, dRuleTmp);
				forLoopMembers(ruleDatas, conditionId, deletableMembers, docVer,
						AccessRight.DATA_DELETABLE, dRuleTmp);
				forLoopMembers(ruleDatas, conditionId, deniedMembers, docVer,
						AccessRight.DATA_DENY, dRuleTmp);
			}
		}
	}

	/**
	 * Each member gets a new row that carries the access right level, the template id, the
	 * referenced condition entity, the member's id and its memberType.
	 */
	private void forLoopMembers(Collection<DynamicEntity> ruleDatas,
                                DynamicEntity conditionEntity,
                                Collection<DynamicEntity> members,
                                Integer entityVersion,
                                AccessRight accessRight,
                                DynamicEntity dRuleTmp) {
		if (CollectionUtils.isNotEmpty(members)) {
			for (DynamicEntity member : members) {
				DynamicEntity dataRuleMemb = createDataRule(entityVersion);
				dataRuleMemb.put("accessRight", accessRight.getLevel());
				dataRuleMemb.put("ruleDataTmplId", dRuleTmp.getId());
				DynamicEntity temp = (DynamicEntity) conditionEntity
						.get("ref");
				dataRuleMemb.put("conditionId", temp);
				temp = (DynamicEntity) member.get("ref");
				dataRuleMemb.put("memberId", temp.getId());
				String memberType = temp.getEntityName();
				if (StringUtils.equalsIgnoreCase(
						"User", memberType)) {
					dataRuleMemb.put("memberType", USER_TYPE);
				} else if (StringUtils.equals(
						"Group", memberType)) {
					dataRuleMemb.put("memberType", GROUP_TYPE);
				}
				ruleDatas.add(dataRuleMemb);
			}
		}
	}

	/**
	 * Creates a blank "MemberRuleData" entity of the given version. If DataException is thrown, it
	 * is passed to the shared ActionExceptionHandler and the method returns null.
	 */
	private DynamicEntity createDataRule(Integer entityVersion) {
		DynamicEntity dataRule = null;
        try {
            dataRule = DynamicEntityModel.createDynamicEntity("MemberRuleData", entityVersion);
        } catch (DataException e) {
            ActionExceptionHandler.getInstance().handle(e,null);
        }
        return dataRule;
	}

	private void clearUserOrGroupCache(DynamicEntity ruleData) {
        Long memberType = ruleData
                .getLong("memberType");
        if (memberType == null) {
            return;
        }
        if (memberType.intValue() == USER_TYPE.intValue()
                || memberType.intValue() == GROUP_TYPE.intValue()) {
        }
    }

	@Override
	public void postprocess(SaveAndConfirm actionContext) throws ActionException {
        // Every user in the caller's current domain is found and flagged for an asynchronous cache
        // refresh. A DataException in this step fails the action with code "010031".
        String domain = AuthenticationUtil.getUserCurrentDomainId();
        try{
            Criterion criterion = new Criterion("User");
            Restriction userDomain = Restriction.eq("domainId",domain);
            criterion.addRestriction(userDomain);
            List<DynamicEntity> users = DynamicEntityModel.findEntities(criterion,false);
            List<String> userIds = new ArrayList<>();
            for(DynamicEntity u : users){
                userIds.add(u.getId());
            }
            UserCacheDataManager.asyncSetNeedRefreshCache(userIds);
        }catch (DataException e){
            throw new ActionException("010031","Failed to save the document",e);
        }

        DynamicEntity accessObject = actionContext.getDoc();
        try {
            // Clears the cached default rules of this access object in the domain. A failure here
            // goes to the handler and does not stop the domain-group update that follows.
            AclHelper.clearCachedDefaultAccessObjRules(accessObject.getId(),domain);
        } catch (DataException e) {
            ActionExceptionHandler.getInstance().handle(e,null);
        }
        updateRelatedDomainGroup(domain);
	}

    /**
     * Sets "refreshCache" to true on each DomainGroup whose ownerDomain is the given domain, and
     * saves each one separately. A DataException during the lookup or any save becomes an
     * ActionException with code "010003".
     */
    private void updateRelatedDomainGroup(String domainId)throws ActionException{
        try {
            Criterion criterion = new Criterion("DomainGroup");
            criterion.addRestriction(Restriction.eq("ownerDomain",domainId));
            List<DynamicEntity> domainGroups = DynamicEntityModel.findEntities(criterion,false);
            for(DynamicEntity domainGroup : domainGroups){
                domainGroup.put("refreshCache",true);
                DynamicEntityModel.saveEntity(domainGroup);
            }
        } catch (DataException e) {
            throw new ActionException("010003","Failed to save domain group",e);
        }
    }
}
