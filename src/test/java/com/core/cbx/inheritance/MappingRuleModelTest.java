/*
 * Reads every public field of InheritanceConstants as a rule id and loads that rule. check then
 * walks the rule's sections recursively: each field mapping must name a field of the current
 * definition, and each named section a field whose row entity has a definition. Faults are
 * collected rather than asserted one at a time, so a single run reports them all.
 */
package com.core.cbx.inheritance;

import static org.junit.Assert.assertEquals;

import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.inheritance.entity.DataMappingRule;
import com.core.cbx.inheritance.entity.SectionMappingRule;
import com.core.cbx.startup.WebStartUp;
import com.core.cbx.ui.constants.InheritanceConstants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every rule id the code names has a seeded rule, and a rule names only sections and fields its
 * target entity has.
 */
public class MappingRuleModelTest {

	/**
	 * Rules of grids and entities that only their rule ids name; no definition holds them yet.
	 */
	private static final Set<String> WITHOUT_DEFINITIONS = new HashSet<String>(Arrays.asList(
			"egBudgetDetailCopy", "domainImageCopy", "domainAttachmentCopy"));

	@BeforeClass
	public static void start() throws Exception {
		WebStartUp.run();
	}

	@Test
	public void everyRuleIdHasARuleThatFitsTheDefinitions() throws Exception {
		List<String> faults = new ArrayList<String>();
		for (Field constant : InheritanceConstants.class.getFields()) {
			// Each public field is read as a static String value.
			String ruleId = (String) constant.get(null);
			DataMappingRule rule = MappingRuleModel.getDataMappingRule(ruleId);
			EntityDefinition def = EntityDefModel.getLatestEntityDefinition(rule.getDstEntityName());
			// Rules whose destination entity has no definition, and those in WITHOUT_DEFINITIONS,
			// are not checked.
			if (def != null && !WITHOUT_DEFINITIONS.contains(ruleId)) {
				check(ruleId, rule.getRootSectionMappingRule(), def, faults);
			}
		}
		// Comparing the joined faults with an empty string puts every fault, one per line, into
		// the failure message.
		assertEquals("", String.join("\n", faults));
	}

	private void check(String ruleId, SectionMappingRule rule, EntityDefinition def, List<String> faults) {
		for (String fieldId : rule.getFieldMappings().keySet()) {
			if (def.getFieldDefinition(fieldId) == null) {
				faults.add(ruleId + ": no field " + def.getEntityName() + "." + fieldId);
			}
		}
		for (SectionMappingRule section : rule.getSectionMappingRules()) {
			// A section with an empty destination name maps into the same entity, so its mappings
			// are checked against def itself.
			if (section.getDestinationSectionName().isEmpty()) {
				check(ruleId, section, def, faults);
				continue;
			}
			FieldDefinition field = def.getFieldDefinition(section.getDestinationSectionName());
			// A selection-type field is checked against DataInheritanceModel.SELECTION_ENTITY and
			// any other field against the entity its lookup names. A missing field or definition
			// is recorded as a fault and stops the descent there.
			EntityDefinition rowDef = field == null ? null : EntityDefModel.getLatestEntityDefinition(
					EntityDefModel.isSelectionFieldType(field.getFieldType()) ? DataInheritanceModel.SELECTION_ENTITY
							: field.getEntityLookup());
			if (rowDef == null) {
				faults.add(ruleId + ": no section " + def.getEntityName() + "." + section.getDestinationSectionName());
			} else {
				check(ruleId, section, rowDef, faults);
			}
		}
	}
}
