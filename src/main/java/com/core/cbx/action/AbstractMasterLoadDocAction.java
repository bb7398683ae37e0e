/*
 * Loads a document through the parent and, when it is a master entity with profileType 2, swaps in
 * the matching profileType 0 master record and merges the profileType 2 record into it. The merge
 * locks the master and checks that it is the latest revision. It then marks the children of mapped
 * collection and selection sections deleted, applies the subclass's inheritance rules, and amends
 * the master if it was confirmed. RETURN_CODE reports the outcome: "0" merged, "1" lock refused,
 * "2" not the latest revision. Subclasses supply the inheritance action id.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.AmendDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.inheritance.entity.DataMappingRule;
import com.core.cbx.inheritance.entity.SectionMappingRule;
import com.core.cbx.master.MasterProfileModel;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractMasterLoadDocAction extends LoadDocAction {

	@Override
	public void process(LoadDoc actionContext) throws ActionException {
		super.process(actionContext);
		// The document loaded by super.process is read back from the context results.
		DynamicEntity refDoc = (DynamicEntity) actionContext.getResultValue("docEntity");

		logger.debug("master merge: [refDoc: " + refDoc.getId() + ", " + refDoc.getReference() + "]");

		// Only profileType 2 master entities are merged; any other document keeps the parent's
		// result, and no RETURN_CODE is set.
		if (isProceedUpdated(refDoc)) {
			DynamicEntity originalDoc = loadMasterDoc(refDoc, 0);
			logger.debug("master merge: [orginalDoc: " + originalDoc.getId() + ", " + originalDoc.getReference() + "]");

			// An invalid profileType 2 record still returns the master, but without locking and
			// with no RETURN_CODE.
			if (isRefDocInvalid(refDoc)) {
				actionContext.setResult("docEntity", originalDoc);
				return;
			}

			String editStatus = originalDoc.getString("editingStatus");
			// A master with an empty editing status skips the merge yet still returns code "0".
			if (StringUtils.isNotEmpty(editStatus)) {
				if (!lockDoc(originalDoc)) {
					logger.debug("Document cannot be locked by current user");
					actionContext.setResult("RETURN_CODE", "1");
					actionContext.setResult("docEntity", originalDoc);
					return;
				}

				// A missing isLatest value counts as latest. The lock taken above is released
				// before returning code "2".
				if (!DynamicEntityModel.isDocLatestRevision(originalDoc)
						|| !originalDoc.getBoolean("isLatest", Boolean.TRUE)) {
					logger.debug("Document is not the latest revision");
					unlockDoc(originalDoc);
					actionContext.setResult("RETURN_CODE", "2");
					actionContext.setResult("docEntity", originalDoc);
					return;
				}

				originalDoc.put("isExternalUpdatedMode", Boolean.TRUE);

				// Reloads the latest, highest-version profileType 2 record of the same domain and
				// code rather than using the instance loaded by the parent.
				refDoc = loadMasterDoc(refDoc, 2);
				logger.debug("master merge: [refDoc2: " + refDoc.getId() + ", " + refDoc.getReference() + "]");
				// delete children records before inheritance
				deleteChildrenBeforeInheritance(originalDoc, refDoc);

				// apply inheritance logic
				applyInheritanceLogic(originalDoc, refDoc);

				// A draft is left as merged; a confirmed master is amended after the merge. Other
				// statuses get no extra step.
				if (StringUtils.equals(editStatus, "draft")) {
					logger.debug("----> the draft docId = " + originalDoc.getId());
				} else if (StringUtils.equals(editStatus, "confirmed")) {
					AmendDocWorkerAction workerAction;
					workerAction = new AmendDocWorkerAction(originalDoc);
					workerAction.execute();
				}
			}
			actionContext.setResult("RETURN_CODE", "0");
			actionContext.setResult("docEntity", originalDoc);
		}
	}

	private void deleteChildrenBeforeInheritance(DynamicEntity destEntity, DynamicEntity srcEntity)
			throws ActionException {
		// The mapping-rule lookup takes a list of sources; here it holds only the profileType 2
		// record.
		List<DynamicEntity> srcEntList = new ArrayList<DynamicEntity>();
		srcEntList.add(srcEntity);
		CntUser cntUser = AuthenticationUtil.getUser();
		String inheritanceActionId = getInheritanceActionId();
		// The action id is checked before any rule lookup. applyInheritanceLogic relies on this
		// check having run first.
		if (StringUtils.isEmpty(inheritanceActionId)) {
			throw new ActionException("070001", "inheritanceActionId is empty");
		}

		DataMappingRule rule = DataInheritanceModel.getDataMappingRule(cntUser, srcEntList, inheritanceActionId,
				destEntity);
		SectionMappingRule sectionMappingRule = rule.getRootSectionMappingRule();
		List<SectionMappingRule> sectionMappingRuleList = sectionMappingRule.getSectionMappingRules();
		// Only the sections directly under the root mapping rule are examined.
		if (CollectionUtils.isNotEmpty(sectionMappingRuleList)) {
			for (SectionMappingRule sRule : sectionMappingRuleList) {
				String destSection = sRule.getDestinationSectionName();
				try {
					FieldDefinition fieldDef = EntityDefManager.getFieldDefinition(destEntity.getEntityName(),
							destSection);
					String fieldType = fieldDef.getFieldType();
					// Existing rows are cleared only for collection and selection sections, so the
					// transform fills those sections from the source. Plain fields are left for
					// the transform to overwrite.
					if (EntityDefModel.isCollectionFieldType(fieldType)
							|| EntityDefModel.isSelectionFieldType(fieldType)) {
						deleteChildenRecords(destEntity, destSection);
					}
				} catch (DataException e) {
					throw new ActionException(null, e);
				}
			}
		}
	}

	private void applyInheritanceLogic(DynamicEntity destEntity, DynamicEntity srcEntity) throws ActionException {
		try {
			DataInheritanceModel.transform(srcEntity, getInheritanceActionId(), AuthenticationUtil.getUser(),
					destEntity, true);
		} catch (DataException e) {
			throw new ActionException("070001", "Fail to apply the inheritance logic.", e);
		}
	}

	/**
	 * Rows are only flagged as deleted, not removed from the collection. An empty field id or an
	 * empty collection does nothing.
	 */
	private void deleteChildenRecords(DynamicEntity doc, String collectionFieldId) {
		if (StringUtils.isEmpty(collectionFieldId)) {
			return;
		}
		Collection<DynamicEntity> collection = doc.getEntityCollection(collectionFieldId);
		if (CollectionUtils.isNotEmpty(collection)) {
			for (DynamicEntity entity : collection) {
				entity.setDeletedEntity();
			}
		}
	}

	protected abstract String getInheritanceActionId();

	private boolean isRefDocInvalid(DynamicEntity refDoc) {
		String editingStatus = refDoc.getString("editingStatus");
		// The match is case-insensitive, so "INVALID" also counts.
		if (StringUtils.equalsIgnoreCase(editingStatus, "invalid")) {
			return true;
		}
		return false;
	}

	/**
	 * Finds the latest record of the same entity and domain with the given profileType, ordered
	 * highest version first, and filters on the entity's code field.
	 */
	private DynamicEntity loadMasterDoc(DynamicEntity refDoc, int profileType) throws ActionException {
		try {
			Criterion criterion = new Criterion(refDoc.getEntityName());
			criterion.addRestriction(Restriction.eq("domainId", refDoc.getDomainId()));
			criterion.addRestriction(Restriction.eq("profileType", profileType));
			criterion.addRestriction(Restriction.eq("isLatest", 1));
			criterion.addOrder(Order.desc("version"));
			String profileCode = buildMasterProfileCode(refDoc.getEntityName());
			if (StringUtils.isNotBlank(profileCode)) {
				criterion.addRestriction(Restriction.eq(profileCode, refDoc.getString(profileCode)));
			}
			return DynamicEntityModel.findUniqueBy(criterion, true);

		} catch (DataException e) {
			throw new ActionException("010001", "Fail to load doc entityName=["
					+ refDoc.getEntityName() + "]", e);
		}
	}

	/**
	 * Lower-cases the first letter and appends "Code", so "Vendor" gives "vendorCode". An empty
	 * entity name throws.
	 */
	private String buildMasterProfileCode(String entityName) {
		StringBuilder sb = new StringBuilder();
		sb.append(Character.toLowerCase(entityName.charAt(0)));
		sb.append(entityName.substring(1));
		sb.append("Code");
		return sb.toString();
	}

	/**
	 * A missing profileType is never merged.
	 */
	private boolean isProceedUpdated(DynamicEntity refDoc) {
		boolean result = Boolean.FALSE;
		Long profileType = refDoc.getLong("profileType");
		if (profileType == null) {
			return result;
		}
		if (MasterProfileModel.isMasterEntity(refDoc)
				&& 2 == profileType.intValue()) {
			result = Boolean.TRUE;
		}
		return result;
	}

	/**
	 * No check is made before loading.
	 */
	protected void preAuthorize(LoadDoc actionContext) throws ActionException {
		// Do Nothing
	}

	@Override
	protected void postAuthorize(LoadDoc actionContext) throws ActionException {
		super.postAuthorize(actionContext);
	}

	/**
	 * Returns whether the lock worker reports success.
	 */
	private boolean lockDoc(DynamicEntity doc) throws ActionException {
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		return lockWorker.isResult();
	}

	private void unlockDoc(DynamicEntity doc) throws ActionException {
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}
}
