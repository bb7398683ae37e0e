package com.core.cbx.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * The steps the approval actions share. An approval profile (AprvProfile) of a document holds
 * stages (aprvStage) in seqNo order, and a stage the assignee groups (aprvStageAssigneeGroups)
 * that decide it: a user (assigneeGroupType 1) or a group of users (2). Profile, stages and groups
 * are "pending" until decided; the first pending stage of a pending profile is the one open. A
 * rejection rejects the stage and the profile; a stage is approved when enough of its groups
 * approved (with a minimum, aprvsRequired 1, minApproved of them; else all), and the profile
 * when no stage is left pending. A confirmed document starts its approval after the active
 * approval template (AprvTempl) that applies to it.
 */
final class AprvStageSupport {

	static final String PENDING = "pending";
	static final String APPROVED = "approved";
	static final String REJECTED = "rejected";

	private static final String STAGES = "aprvStage";
	private static final String GROUPS = "aprvStageAssigneeGroups";
	private static final String STATUS = "status";

	private AprvStageSupport() {
	}

	/**
	 * Starts the approval of a document that has none pending: a pending profile of its version
	 * after the latest active template whose rule of lowest priority holds for it (as the rules of
	 * critical path templates do), with the
	 * template's stages and their assignee groups, all pending. A template without rules applies
	 * to no document.
	 */
	static void startProfile(DynamicEntity doc) throws ActionException {
		try {
			Criterion pending = new Criterion("AprvProfile");
			pending.addRestriction(Restriction.eq("docId", doc.getId()));
			pending.addRestriction(Restriction.eq(STATUS, PENDING));
			if (!DynamicEntityModel.findEntities(pending, false).isEmpty()) {
				return;
			}
			Criterion active = new Criterion("AprvTempl");
			active.addRestriction(Restriction.eq(EntityConstants.IS_LATEST, Boolean.TRUE));
			active.addRestriction(Restriction.eq(EntityConstants.DOC_STATUS, EntityConstants.DocStatus.ACTIVE));
			DynamicEntity template = null;
			long best = Long.MAX_VALUE;
			for (DynamicEntity candidate : DynamicEntityModel.findEntities(active, true)) {
				for (DynamicEntity rule : rows(candidate, "aprvTemplRules")) {
					long priority = rule.getLong("priority", Long.MAX_VALUE).longValue();
					if ((template == null || priority < best) && ListAvailableCpmTemplatesAction.holds(rule.getEntity("condition"), doc)) {
						template = candidate;
						best = priority;
					}
				}
			}
			if (template == null) {
				return;
			}
			DynamicEntity profile = DynamicEntityModel.createDefaultEntity("AprvProfile");
			profile.put("name", template.getString("name"));
			profile.put(STATUS, PENDING);
			profile.put("docId", doc.getId());
			profile.put("docEntityName", doc.getEntityName());
			profile.put("docRefNo", doc.getString("refNo"));
			profile.put("docVersion", doc.getVersion());
			profile.put("aprvTemplId", template);
			for (DynamicEntity templateStage : rows(template, "stages")) {
				DynamicEntity stage = DynamicEntityModel.createDefaultEntity("AprvStage");
				for (String field : new String[] { "seqNo", "name", "aprvsRequired", "minApproved" }) {
					stage.put(field, templateStage.get(field));
				}
				stage.put(STATUS, PENDING);
				for (DynamicEntity templateGroup : rows(templateStage, GROUPS)) {
					DynamicEntity group = DynamicEntityModel.createDefaultEntity("AprvStageAssigneeGroup");
					for (String field : new String[] { "assigneeGroupType", "assigneeGroupId", "rejectReasonCode" }) {
						group.put(field, templateGroup.get(field));
					}
					group.put(STATUS, PENDING);
					stage.getEntityCollection(GROUPS).add(group);
				}
				profile.getEntityCollection(STAGES).add(stage);
			}
			save(profile);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "The approval of " + doc.getId() + " cannot be started", e);
		}
	}

	/**
	 * The profile, with its stages and groups, that holds the stage.
	 */
	static DynamicEntity loadProfileOfStage(String stageId) throws ActionException {
		try {
			DynamicEntity stage = DynamicEntityModel.getEntityHeaderById("AprvStage", stageId);
			DynamicEntity profile = stage == null ? null
					: DynamicEntityModel.getFullEntity("AprvProfile", stage.getString("parentId"));
			if (profile == null) {
				throw new ActionException("010001", "No approval stage " + stageId);
			}
			return profile;
		} catch (DataException e) {
			throw new ActionException(e.getId(), "The approval stage " + stageId + " cannot be read", e);
		}
	}

	/**
	 * The stage open to approval: the first pending stage of a pending profile, or null.
	 */
	static DynamicEntity getCurrentStage(DynamicEntity profile) {
		if (!PENDING.equals(profile.getString(STATUS))) {
			return null;
		}
		DynamicEntity current = null;
		for (DynamicEntity stage : rows(profile, STAGES)) {
			if (PENDING.equals(stage.getString(STATUS)) && (current == null
					|| stage.getLong("seqNo", 0L).longValue() < current.getLong("seqNo", 0L).longValue())) {
				current = stage;
			}
		}
		return current;
	}

	/**
	 * The stage of the id when it is the one open to approval, else an error.
	 */
	static DynamicEntity getOpenStage(DynamicEntity profile, String stageId) throws ActionException {
		DynamicEntity stage = getCurrentStage(profile);
		if (stage == null || !StringUtils.equals(stage.getId(), stageId)) {
			throw new ActionException("010002", "The approval stage " + stageId + " is not open to approval");
		}
		return stage;
	}

	/**
	 * The pending groups of the stage the current user decides for: as the user, or as a member
	 * of the group.
	 */
	static List<DynamicEntity> getUserGroups(DynamicEntity stage) {
		List<DynamicEntity> result = new ArrayList<DynamicEntity>();
		CntUser user = AuthenticationUtil.getUser();
		if (stage == null || user == null) {
			return result;
		}
		Set<String> userGroupIds = UserUtil.findGroupIdsByUser(user.getId());
		for (DynamicEntity group : rows(stage, GROUPS)) {
			long type = group.getLong("assigneeGroupType", 0L).longValue();
			String id = group.getString("assigneeGroupId");
			if (PENDING.equals(group.getString(STATUS))
					&& (type == UserUtil.MEMBER_USER && StringUtils.equals(id, user.getId())
							|| type == UserUtil.MEMBER_GROUP && userGroupIds.contains(id))) {
				result.add(group);
			}
		}
		return result;
	}

	/**
	 * The user's pending group of that type and id in the stage, else an error.
	 */
	static DynamicEntity getUserGroup(DynamicEntity stage, Long groupType, String groupId) throws ActionException {
		for (DynamicEntity group : getUserGroups(stage)) {
			if (groupType != null && groupType.longValue() == group.getLong("assigneeGroupType", 0L).longValue()
					&& StringUtils.equals(groupId, group.getString("assigneeGroupId"))) {
				return group;
			}
		}
		throw new ActionException("010003", "The current user cannot decide the approval stage " + stage.getId()
				+ " as assignee group " + groupId);
	}

	/**
	 * The group approves the stage; the stage and then the profile are approved when that
	 * completes them.
	 */
	static void approve(DynamicEntity profile, DynamicEntity stage, DynamicEntity group, String comment) {
		group.putValue(STATUS, APPROVED);
		group.putValue("approvalComment", comment);
		Collection<DynamicEntity> groups = rows(stage, GROUPS);
		int approved = 0;
		for (DynamicEntity row : groups) {
			if (APPROVED.equals(row.getString(STATUS))) {
				approved++;
			}
		}
		DynamicEntity required = stage.getEntity("aprvsRequired");
		String code = required == null ? null : required.getString("code");
		int needed = "1".equals(code) ? (int) stage.getLong("minApproved", 1L).longValue() : groups.size();
		if (approved >= needed) {
			stage.putValue(STATUS, APPROVED);
			if (getCurrentStage(profile) == null) {
				profile.putValue(STATUS, APPROVED);
			}
		}
	}

	/**
	 * The group rejects the stage, and so the stage and the profile are rejected.
	 */
	static void reject(DynamicEntity profile, DynamicEntity stage, DynamicEntity group, String rejectReason,
			String comment) {
		group.putValue(STATUS, REJECTED);
		group.putValue("rejectReason", rejectReason);
		group.putValue("approvalComment", comment);
		stage.putValue(STATUS, REJECTED);
		profile.putValue(STATUS, REJECTED);
	}

	/**
	 * Stores the profile with its stages and groups.
	 */
	static DynamicEntity save(DynamicEntity profile) throws ActionException {
		SaveDocWorkerAction save = new SaveDocWorkerAction(profile);
		save.execute();
		return save.getEntity();
	}

	private static Collection<DynamicEntity> rows(DynamicEntity entity, String fieldId) {
		Collection<DynamicEntity> rows = entity.getEntityCollection(fieldId);
		return rows == null ? new ArrayList<DynamicEntity>() : rows;
	}
}
