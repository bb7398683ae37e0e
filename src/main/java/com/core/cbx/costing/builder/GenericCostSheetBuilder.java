/*
 * Builds at most one cost sheet for a document, from the cost template that CostUtil scores
 * highest for it. build creates a default CostSheet record, then buildHeader fills it from the
 * template and the document, and buildElements adds one element per template element.
 * buildElements relies on buildElement to make each element. These steps are protected, so a
 * subclass can change one step and keep the rest of the flow.
 */
package com.core.cbx.costing.builder;

import com.core.cbx.costing.util.CostUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the cost sheets of a document from cost templates: a sheet takes the template and its
 * currency, and one element per template element, with the element's fields of the same ids.
 */
public class GenericCostSheetBuilder {

	public static final String COST_SHEET = "CostSheet";

	private static final Set<String> SYSTEM_FIELDS = new HashSet<String>(Arrays.asList("id", "parentId", "domainId",
			"hubDomainId", "version", "revision", "entityVersion", "createdOn", "updatedOn", "createUser", "updateUser",
			"createUserName", "updateUserName", "refNo", "docStatus", "editingStatus", "status", "isLatest"));

	/**
	 * One sheet from the template of the highest score, or none.
	 */
	public List<DynamicEntity> build(DynamicEntity doc) throws DataException {
		List<DynamicEntity> costSheets = new ArrayList<DynamicEntity>();
		// If no template applies, the result is an empty list, not null.
		DynamicEntity costTempl = CostUtil.findHighestScoreTemplate(doc);
		if (costTempl != null) {
			DynamicEntity costSheet = DynamicEntityModel.createDefaultEntity(COST_SHEET);
			buildHeader(costSheet, costTempl, doc);
			buildElements(costSheet, costTempl, doc);
			costSheets.add(costSheet);
		}
		return costSheets;
	}

	protected void buildHeader(DynamicEntity costSheet, DynamicEntity costTempl, DynamicEntity doc)
			throws DataException {
		costSheet.putValue("docId", doc.getId());
		// The template record itself is stored, not just its id.
		costSheet.putValue("templateId", costTempl);
		costSheet.putValue("templName", costTempl.getString("name"));
		costSheet.putValue("currency", costTempl.get("currency"));
	}

	@SuppressWarnings("unchecked")
	protected void buildElements(DynamicEntity costSheet, DynamicEntity costTempl, DynamicEntity doc)
			throws DataException {
		List<DynamicEntity> elements = (List<DynamicEntity>) costSheet.get("elements");
		// A sheet made by createDefaultEntity normally already has an empty list for a rows field,
		// so this branch only matters when "elements" is not one.
		if (elements == null) {
			elements = new ArrayList<DynamicEntity>();
			costSheet.putValue("elements", elements);
		}
		Criterion criterion = new Criterion("CostTemplElem");
		// findEntities orders the rows by ROW_ORDER and then ID, so the elements keep the order of
		// the template's elements; each row is read in full.
		criterion.addRestriction(Restriction.eq("parentId", costTempl.getId()));
		for (DynamicEntity templElem : DynamicEntityModel.findEntities(criterion, true)) {
			elements.add(buildElement(templElem, costTempl, doc));
		}
	}

	protected DynamicEntity buildElement(DynamicEntity templElem, DynamicEntity costTempl, DynamicEntity doc)
			throws DataException {
		// The element entity is the lookup of CostSheet's elements field, and it is looked up
		// again for each element.
		String elementEntity = EntityDefModel.getLatestEntityDefinition(COST_SHEET).getFieldDefinition("elements")
				.getEntityLookup();
		DynamicEntity element = DynamicEntityModel.createDefaultEntity(elementEntity);
		for (FieldDefinition field : EntityDefModel.getLatestEntityDefinition(elementEntity).getFieldDefinitions()) {
			// System fields are skipped so each element keeps the id, statuses and audit values it
			// got as a new record. A null template value leaves the default in place.
			if (!SYSTEM_FIELDS.contains(field.getFieldId()) && templElem.get(field.getFieldId()) != null) {
				element.putValue(field.getFieldId(), templElem.get(field.getFieldId()));
			}
		}
		return element;
	}
}
