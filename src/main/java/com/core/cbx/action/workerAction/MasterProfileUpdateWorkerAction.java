/*
 * Marks as invalid the master profile records that match a document, after dropping the document's
 * external-update flag. It finds records of the same entity type and domain with profileType 2
 * whose editingStatus is not already invalid. Those records must also have an <entity>Code field
 * equal to the document's. It then saves each one with editingStatus invalid.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class MasterProfileUpdateWorkerAction implements WorkerAction {
	
	private final DynamicEntity doc;
	
	public MasterProfileUpdateWorkerAction(DynamicEntity doc) {
		this.doc = doc;
	}

	@Override
	public void execute() throws ActionException {
		// remove the profile update indicator.
		doc.remove("isExternalUpdatedMode");
		
		// doc itself is changed only in memory here; this class does not save it.
		List<DynamicEntity> masterUpdatedDocs = loadMasterUpdatedDocs(doc);
		
		if (CollectionUtils.isNotEmpty(masterUpdatedDocs)) {
			for (DynamicEntity masterUpdatedDoc : masterUpdatedDocs) {
				// set the masterUpdatedDoc to be invalid
				masterUpdatedDoc.putValue("editingStatus", "invalid");
				// Records are saved one at a time; the first failure throws, and the records after
				// it are not processed.
				try {
					DynamicEntityModel.saveEntity(masterUpdatedDoc);
				} catch (DataException e) {
					throw new ActionException("000003", "Fail to save docEntityName = [" + masterUpdatedDoc.getEntityName() + "], docId = [" + masterUpdatedDoc.getId() + "]", e);
				}
			}
		}
	}
	
	private List<DynamicEntity> loadMasterUpdatedDocs(DynamicEntity originalDoc) throws ActionException {
		try {
			String entityName = originalDoc.getEntityName();
			Criterion criterion = new Criterion(entityName);
			criterion.addRestriction(Restriction.eq("domainId", originalDoc.getDomainId()));
			criterion.addRestriction(Restriction.eq("profileType", 2));
			// Excluding records that are already invalid means a repeat run finds nothing more to
			// update.
			criterion.addRestriction(Restriction.ne("editingStatus", "invalid"));
			
			String profileCode = buildMasterProfileCode(entityName);
			if (StringUtils.isNotBlank(profileCode)) {
				criterion.addRestriction(Restriction.eq(profileCode, originalDoc.getString(profileCode)));
			}
			
			return DynamicEntityModel.findEntities(criterion, false);
		} catch (DataException e) {
			throw new ActionException("010001", "Fail to load doc entityName=[" + originalDoc.getEntityName() + "]", e);
		}
	}
	
	/**
	 * Lower-cases the first letter and appends Code, so Vendor becomes vendorCode. That name is
	 * both the field queried and the value read from the original document.
	 */
	private String buildMasterProfileCode(String entityName) {
		StringBuilder sb = new StringBuilder();
		sb.append(Character.toLowerCase(entityName.charAt(0)));
		sb.append(entityName.substring(1));
		sb.append("Code");
		return sb.toString();
	}
}
