/*
 * Saves and confirms a role document after expanding its admin-edited selections into flat rule
 * rows. preprocess rebuilds ruleAction, ruleUi and ruleFieldDeny from ruleActionAdmins,
 * ruleUiAdmins and ruleFieldDenyAdmins. process then writes a comma-separated summary of the
 * selected objects into grantedDeniedValues before the parent save runs. postprocess flags every
 * user holding the role for an asynchronous cache refresh, and marks each domain group owned by
 * the role's domain for refresh. The affectedUserIds list is filled in both process and
 * postprocess and only grows.
 */
package com.core.cbx.role.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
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

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	/**
	 * Placed only between object names in grantedDeniedValues, so "PO" and "Item" become "PO,
	 * Item".
	 */
	public static final String SEPARATED_COMMA = ", ";

	/**
	 * Holds the users whose cached data must be refreshed. It is deduplicated with contains and
	 * never cleared here, so a reused instance keeps the ids from earlier saves.
	 */
	private final List<String> affectedUserIds = new ArrayList<String>();

	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		super.preprocess(actionContext);
		DynamicEntity role = actionContext.getDoc();
		// All three rebuilds run before process, so the parent save writes the regenerated rows.
		updateRuleAction(role);
		updateRuleUis(role);
		updateRuleFieldDeny(role);
	}

	/**
	 * Builds one RuleAction per object × condition × action combination. For example, an admin row
	 * with 2 objects, 1 condition and 3 actions yields 6 rows unless some of those keys were
	 * already produced.
	 */
	private void updateRuleAction(DynamicEntity role) throws ActionException {
		Collection<DynamicEntity> ruleActionsEnh = BusinessUtil.getList(role, "ruleActionAdmins");
		Collection<DynamicEntity> ruleActions = BusinessUtil.getList(role, "ruleAction");

		// clear ruleAction
		for (DynamicEntity ruleAction : ruleActions) {
			// Old rows are flagged deleted rather than removed, so the same collection carries
			// both the rows to drop and the new rows appended below.
			ruleAction.setDeletedEntity();
		}
		List<String> uniqueKeys = new ArrayList<String>();
		for (DynamicEntity actionEnh : ruleActionsEnh) {
			Collection<DynamicEntity> selectionForConditions = actionEnh.getEntityCollection("conditionId");
			Collection<DynamicEntity> selectionForActions = actionEnh.getEntityCollection("actionId");
			Collection<DynamicEntity> selectionForAccessObjects = actionEnh.getEntityCollection("objectId");

			// An admin row missing any of the three selections contributes nothing.
			if (selectionForConditions == null || selectionForActions == null || selectionForAccessObjects == null)
				continue;

			for (DynamicEntity selectionForAccessObject : selectionForAccessObjects) {
				// The ref is read before the deleted check below, so even deleted selections must
				// carry a ref.
				String objectId = selectionForAccessObject.getEntity("ref").getId();
				for (DynamicEntity selectionForCondition : selectionForConditions) {
					String conditionId = selectionForCondition.getEntity("ref").getId();
					for (DynamicEntity selectionForAction : selectionForActions) {
						DynamicEntity objectAction = selectionForAction.getEntity("ref");
						String actionName = objectAction.getString("actionId");

						// A deleted selection or a deleted admin row skips the combination.
						// Because the check sits in the innermost loop, a deleted admin row yields
						// no rows at all.
						if (selectionForAccessObject.isDeletedEntity() || selectionForCondition.isDeletedEntity() || selectionForAction.isDeletedEntity() || actionEnh.isDeletedEntity()) {
							continue;
						}
						DynamicEntity ruleAction = null;
						// Object and condition use entity ids, while the action uses its actionId
						// string. Two admin rows that both pick O1, C1 and "edit" collapse into
						// one row keyed "O1_C1_edit".
						String key = objectId + "_" + conditionId + "_" + actionName;
						if (uniqueKeys.contains(key))
							continue;
						uniqueKeys.add(key);
						try {
							ruleAction = DynamicEntityModel.createDynamicEntity("RuleAction");
							ruleAction.put("accessObjectId", selectionForAccessObject.getEntity("ref"));
							ruleAction.put("conditionId", selectionForCondition.getEntity("ref"));
							ruleAction.put("actionId", actionName);
							// Every generated action rule is given the access right "1"; no other
							// value is set here.
							ruleAction.put("accessRight", "1");
						} catch (DataException e) {
							// A creation failure surfaces as code 110049 and stops the remaining
							// rebuilds.
							throw new ActionException("110049", e);
						}
						ruleActions.add(ruleAction);
					}
				}
			}

		}

		// The same collection is put back, now holding the deleted old rows plus the new ones.
		role.put("ruleAction", ruleActions);
	}

	/**
	 * Same pattern as updateRuleAction, over objects × conditions, with uiFieldId and accessRight
	 * copied from the admin row.
	 */
	private void updateRuleUis(DynamicEntity role) throws ActionException {
		Collection<DynamicEntity> ruleUisAdmin = BusinessUtil.getList(role, "ruleUiAdmins");
		Collection<DynamicEntity> ruleUis = BusinessUtil.getList(role, "ruleUi");
		for (DynamicEntity ruleUi : ruleUis) {
			ruleUi.setDeletedEntity();
		}
		List<String> uniqueKeys = new ArrayList<String>();
		for (DynamicEntity uiAdmin : ruleUisAdmin) {
			Collection<DynamicEntity> selectionForObjects = uiAdmin.getEntityCollection("objectId");
			Collection<DynamicEntity> selectionForConditions = uiAdmin.getEntityCollection("conditionId");
			String uiFieldId = uiAdmin.getString("uiFieldId");
			String accessRight = uiAdmin.getString("accessRight");

			// Admin rows lacking objects, conditions, a field id or an access right are skipped.
			if (selectionForObjects == null || selectionForConditions == null || uiFieldId == null || accessRight == null)
				continue;
			for (DynamicEntity selectionForObject : selectionForObjects) {
				String objectId = selectionForObject.getEntity("ref").getId();
				DynamicEntity ruleUi = null;
				for (DynamicEntity selectionForCondition : selectionForConditions) {
					String conditionId = selectionForCondition.getEntity("ref").getId();
					if (selectionForObject.isDeletedEntity() || selectionForCondition.isDeletedEntity() || uiAdmin.isDeletedEntity()) {
						continue;

					}
					// accessRight is part of the key, so the same field with two different rights
					// on one object and condition produces two rows.
					String key = objectId + "_" + conditionId + "_" + uiFieldId + "_" + accessRight;
					if (uniqueKeys.contains(key))
						continue;
					uniqueKeys.add(key);

					try {
						ruleUi = DynamicEntityModel.createDynamicEntity("RuleUi");
						ruleUi.put("accessObjectId", selectionForObject.getEntity("ref"));
						ruleUi.put("conditionId", selectionForCondition.getEntity("ref"));
						ruleUi.put("uiId", uiFieldId);
						ruleUi.put("accessRight", accessRight);
					} catch (DataException e) {
						throw new ActionException("110049", e);
					}
					ruleUis.add(ruleUi);
				}

			}
		}
		role.put("ruleUi", ruleUis);
	}

	/**
	 * Produces one RuleFieldDeny per selected object and field id; no condition or access right is
	 * involved.
	 */
	private void updateRuleFieldDeny(DynamicEntity role) throws ActionException {
		Collection<DynamicEntity> ruleFieldDenyAdmin = BusinessUtil.getList(role, "ruleFieldDenyAdmins");
		Collection<DynamicEntity> fieldDenys = BusinessUtil.getList(role, "ruleFieldDeny");
		for (DynamicEntity fieldDeny : fieldDenys) {
			fieldDeny.setDeletedEntity();
		}

		List<String> uniqueKeys = new ArrayList<String>();
		for (DynamicEntity fieldDenyAdmin : ruleFieldDenyAdmin) {
			Collection<DynamicEntity> selectionForObjects = fieldDenyAdmin.getEntityCollection("objectId");
			String fieldId = fieldDenyAdmin.getString("fieldId");

			// Rows with no object selection or no field id contribute nothing.
			if (selectionForObjects == null || fieldId == null) {
				continue;
			}
			for (DynamicEntity selectionForObject : selectionForObjects) {
				String objectId = selectionForObject.getEntity("ref").getId();
				if (selectionForObject.isDeletedEntity() || fieldDenyAdmin.isDeletedEntity()) {
					continue;
				}
				// Two admin rows that deny the same field on the same object yield a single row.
				String key = objectId + "_" + fieldId;
				if (uniqueKeys.contains(key))
					continue;
				uniqueKeys.add(key);
				try {
					DynamicEntity fieldDeny = DynamicEntityModel.createDynamicEntity("RuleFieldDeny");
					if (fieldDeny != null) {
						fieldDeny.put("accessObjectId", selectionForObject.getEntity("ref"));
						fieldDeny.put("fieldId", fieldId);
						fieldDenys.add(fieldDeny);
					}
				} catch (DataException e) {
					throw new ActionException("110049", e);
				}
			}
		}
		role.put("ruleFieldDeny", fieldDenys);
	}

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		// The summary is built before super.process so that the saved document already contains
		// it.
		buildGrantedDeniedValues(actionContext.getDoc());
		addAffectedUsers(actionContext.getDoc().getId());
		super.process(actionContext);
	}

	private void addAffectedUsers(String roleId) {
		List<String> userIds = UserUtil.findUserIdsByRole(roleId);
		for (String userId : userIds) {
			if (!affectedUserIds.contains(userId)) {
				affectedUserIds.add(userId);
			}
		}
	}

	/**
	 * Collects the distinct displayValue of each non-deleted object, in first-seen order: action
	 * admins, then UI admins, then field-deny admins. For example, "PO" and "Item" from actions
	 * plus "Item" and "Vendor" from UI give "PO, Item, Vendor".
	 */
	private void buildGrantedDeniedValues(DynamicEntity doc) {
		Collection<DynamicEntity> ruleActionList = doc.getEntityCollection("ruleActionAdmins");
		Collection<DynamicEntity> ruleUiList = doc.getEntityCollection("ruleUiAdmins");
		Collection<DynamicEntity> ruleFieldDenyList = doc.getEntityCollection("ruleFieldDenyAdmins");

		StringBuffer sb = new StringBuffer();
		List<String> grantedDeniedValues = new ArrayList<String>();

		// Null or empty admin collections are skipped by isNotEmpty.
		if (CollectionUtils.isNotEmpty(ruleActionList)) {
			for (DynamicEntity ruleAction : ruleActionList) {
				if (ruleAction.isDeletedEntity()) {
					continue;
				}
				Collection<DynamicEntity> objectList = ruleAction.getEntityCollection("objectId");
				if (CollectionUtils.isNotEmpty(objectList)) {
					for (DynamicEntity objectEntity : objectList) {
						String objectName = objectEntity.getString("displayValue");
						if (objectEntity.isDeletedEntity())
							continue;
						// Deduplication is by display name, not id, so two objects sharing a name
						// appear once.
						if (!grantedDeniedValues.contains(objectName)) {
							grantedDeniedValues.add(objectName);
						}
					}
				}
			}
		}

		if (CollectionUtils.isNotEmpty(ruleUiList)) {
			for (DynamicEntity ruleUi : ruleUiList) {
				if (ruleUi.isDeletedEntity()) {
					continue;
				}
				Collection<DynamicEntity> objectList = ruleUi.getEntityCollection("objectId");
				if (CollectionUtils.isNotEmpty(objectList)) {
					for (DynamicEntity objectEntity : objectList) {
						String objectName = objectEntity.getString("displayValue");
						if (objectEntity.isDeletedEntity())
							continue;
						if (!grantedDeniedValues.contains(objectName)) {
							grantedDeniedValues.add(objectName);
						}
					}
				}
			}
		}

		if (CollectionUtils.isNotEmpty(ruleFieldDenyList)) {
			for (DynamicEntity ruleFieldDeny : ruleFieldDenyList) {
				if (ruleFieldDeny.isDeletedEntity()) {
					continue;
				}
				Collection<DynamicEntity> objectList = ruleFieldDeny.getEntityCollection("objectId");
				if (CollectionUtils.isNotEmpty(objectList)) {
					for (DynamicEntity objectEntity : objectList) {
						String objectName = objectEntity.getString("displayValue");
						if (objectEntity.isDeletedEntity())
							continue;
						if (!grantedDeniedValues.contains(objectName)) {
							grantedDeniedValues.add(objectName);
						}
					}
				}
			}
		}

		if (CollectionUtils.isNotEmpty(grantedDeniedValues)) {
			for (String objectName : grantedDeniedValues) {
				// The separator is added only once something is already written, so there is no
				// leading comma.
				if (sb.length() > 0)
					sb.append(SEPARATED_COMMA);
				sb.append(objectName);
			}
		}
		// The value is always written, as an empty string when nothing is selected, which replaces
		// any earlier summary.
		doc.put("grantedDeniedValues", sb.toString());
	}

	/**
	 * Queries the role's users again, then hands the whole accumulated list over for an
	 * asynchronous cache refresh.
	 */
	private void updateRelatedUsers(DynamicEntity doc) throws ActionException {
		String roleId = doc.getId();
		addAffectedUsers(roleId);
		UserCacheDataManager.asyncSetNeedRefreshCache(affectedUserIds);
	}

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		super.postprocess(actionContext);
		DynamicEntity role = actionContext.getDoc();
		updateRelatedUsers(role);
 		// Domain groups are refreshed only after the parent postprocess and the user refresh have
 		// completed.
 		updateRelatedDomainGroup(role.getDomainId());
	}

	/**
	 * Finds every DomainGroup whose ownerDomain equals the role's domain, sets refreshCache to
	 * true and saves each group separately.
	 */
	private void updateRelatedDomainGroup(String domainId) throws ActionException{
		try {
			Criterion criterion = new Criterion("DomainGroup");
			criterion.addRestriction(Restriction.eq("ownerDomain", domainId));
			List<DynamicEntity> domainGroups = DynamicEntityModel.findEntities(criterion, false);
			for (DynamicEntity domainGroup : domainGroups) {
				domainGroup.put("refreshCache", true);
				DynamicEntityModel.saveEntity(domainGroup);
			}
			
		} catch (DataException e) {
			// A failure in the lookup or in any save stops the loop, so the groups after it stay
			// unsaved.
			throw new ActionException("110049", "Failed to save domain group", e);
		}

	}
}
