/*
 * Prepares imported hierarchy (Hcl) rows on an entity before the import completes. For each row it
 * resolves the referenced Hcl, HclNode, HclType and HclTypeLevel records and writes their ids,
 * code, lineage and names back into the row under field ids taken from the parameters. Lookup
 * failures are reported through the MessageLogger rather than thrown.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.imp.MessageLogger;
import com.core.cbx.security.AuthenticationUtil;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PreImportHclHelperWorkerAction implements WorkerAction {
	
	private final DynamicEntity entity;
	private final Map<String, String> parameters;
	private final MessageLogger msgLogger;

	public PreImportHclHelperWorkerAction(DynamicEntity entity, Map<String, String> parameters,
			MessageLogger msgLogger) {
		this.entity = entity;
		this.parameters = parameters;
		this.msgLogger = msgLogger;
	}

	@Override
	public void execute() throws ActionException {
		hclPreImportData();
	}

	/**
	 * Deleted entities are skipped. The Hcl is first looked up by name within the current user's
	 * domain. The HclNode is then found by fullLineage, narrowed to that Hcl when one was found.
	 * If the name gave no Hcl but a node was found, the Hcl is loaded from the node's hclId.
	 */
	public void hclPreImportData() {
		try {		
			if (entity.isDeletedEntity()) {
				return;
			}
			Collection<DynamicEntity> hclList = BusinessUtil.getList(entity, parameters.get("keyHcl"));
			for (DynamicEntity eachHcl : hclList) {
				DynamicEntity hclNode = null;
				String hclId = null;
				DynamicEntity hcl = null;
				String hclName = eachHcl.getString(parameters.get("keyHclId"));
				if (StringUtils.isNotBlank(hclName)) {
					Criterion criterion = new Criterion("Hcl");
					criterion.addRestriction(Restriction.eq("name", hclName));
					criterion.addRestriction(
							Restriction.eq("domainId", AuthenticationUtil.getUser().getDomainId()));
					hcl = DynamicEntityModel.findUniqueBy(criterion, true);
					if (hcl != null) {
						hclId = hcl.getId();
					}
				}

				String fullLineage = eachHcl.getString(parameters.get("keyHclNodeId"));
				Criterion criterion = new Criterion("HclNode");
				criterion.addRestriction(Restriction.eq("fullLineage", fullLineage));
				if (hclId != null) {
					criterion.addRestriction(Restriction.and(Restriction.eq("hclId", hclId)));
				}
				hclNode = DynamicEntityModel.findUniqueBy(criterion, true);
				if (hcl == null && hclNode != null) {
					criterion = new Criterion("Hcl");
					criterion.addRestriction(Restriction.eq("id", hclNode.get("hclId")));
					hcl = DynamicEntityModel.findUniqueBy(criterion, true);
				}
				// Both the Hcl and the node are needed. Otherwise the row is left unchanged and an
				// error naming the lineage is logged.
				if (hcl != null && hclNode != null) {

					DynamicEntity hclType = DynamicEntityModel.getEntityHeaderById("HclType",
							hcl.getString("hclTypeId"));
					criterion = new Criterion("HclTypeLevel");
					// When no HclType is found, the error is logged but the level search still
					// runs, matched on typeLevel alone without the parentId restriction.
					if (hclType != null) {
						criterion.addRestriction(Restriction.eq("parentId", hclType.getId()));
					} else {
						msgLogger.error(entity.getEntityName(), null,
								String.format("Fail to find hclType with hclNodeId %s", fullLineage));
					}
					criterion.addRestriction(Restriction.eq("typeLevel", hclNode.get("nodeLevel")));
					DynamicEntity hclTypeLevel = DynamicEntityModel.findUniqueBy(criterion, false);

					// The row is linked to the owning entity's id and to the resolved records. The
					// type and level fields are written only when those records were found.
					eachHcl.put(parameters.get("keyId"), entity.getId());
					eachHcl.put(parameters.get("keyHclId"), hcl.getId());
					eachHcl.put(parameters.get("keyHclNodeId"), hclNode.getId());
					eachHcl.put(parameters.get("keyHclNodeCode"), hclNode.get("code"));
					eachHcl.put(parameters.get("keyHclFullLineage"), hclNode.get("fullLineage"));
					if (hclType != null) {
						eachHcl.put(parameters.get("keyHclTypeName"), hclType.get("type"));
						eachHcl.put(parameters.get("keyHclTypeId"), hclType.getId());
					}
					if (hclTypeLevel != null) {
						eachHcl.put(parameters.get("keyHclLevelName"), hclTypeLevel.get("name"));
						eachHcl.put(parameters.get("keyHclTypeLevelId"), hclTypeLevel.getId());
					} else {
						msgLogger.error(entity.getEntityName(), null,
								String.format("Fail to find hclTypeLevel with hclNodeId %s",
										fullLineage));
					}

				} else {
					msgLogger.error(entity.getEntityName(), null,
							String.format("Fail to find hcl/hclNode with hclNodeId %s", fullLineage));
				}
			}
		} catch (Exception e) {
			msgLogger.error(e);
		}

	}


}
