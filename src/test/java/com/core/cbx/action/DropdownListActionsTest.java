/*
 * Runs the dropdown list UI actions the way a form's store calls them: by name, with a
 * query-string parameter text and an empty map. It then checks which ids each list returns. The
 * lists cover an entity's number fields, its sections, its template types, and the main entities.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.core.cbx.ActionTestCase;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.action.ActionExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/**
 * The dropdown stores of an entity's fields, sections and template types and of the entities, as
 * a form's store runs them: through the UI actions with their parameters.
 */
public class DropdownListActionsTest extends ActionTestCase {

	/**
	 * Collects the id of each entry that ActionExecutor returns; the cast assumes each of these
	 * actions returns a list of entities.
	 */
	@SuppressWarnings("unchecked")
	private static List<String> ids(String uiAction, String params) {
		List<String> ids = new ArrayList<String>();
		for (DynamicEntity entry : (List<DynamicEntity>) ActionExecutor.execute(uiAction, params,
				new HashMap<String, Object>())) {
			ids.add(entry.getString("id"));
		}
		return ids;
	}

	@Test
	public void theFieldsSectionsAndTemplateTypesOfAnEntityAndTheEntities() {
		// The fieldType filter keeps number fields such as unitCost and totalCost; the assertions
		// show that version and the text field remarks are left out.
		List<String> numbers = ids("GetEntityFieldDropdownListAction", "entityName=Vq&fieldType=number");
		assertTrue(numbers.contains("unitCost"));
		assertTrue(numbers.contains("totalCost"));
		assertFalse(numbers.contains("version"));
		assertFalse(numbers.contains("remarks"));

		// An unknown entity gives an empty list instead of an exception.
		assertEquals(new ArrayList<String>(), ids("GetEntityFieldDropdownListAction", "entityName=NoSuchEntity"));
		assertTrue(ids("GetEntitySectionDropdownListAction", "entityName=Vq").contains("vqCostSummarys"));
		assertTrue(ids("GetEntityTemplateTypeDropdownListAction", "entityName=Spec").contains("MeasurementTemplate"));
		// With needSystemEntity=true the list includes the system entity View, and leaves out
		// VqCarton.
		List<String> entities = ids("GetMainEntityDropdownListAction", "needSystemEntity=true");
		assertTrue(entities.contains("Vq") && entities.contains("View") && !entities.contains("VqCarton"));
	}
}
