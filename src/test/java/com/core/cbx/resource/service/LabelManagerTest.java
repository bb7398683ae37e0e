/*
 * Checks LabelManager lookups against the seed labels. Lookups must answer en_US with the en text,
 * return an unknown key unchanged, and give the English text for a zh_CN lookup.
 */
package com.core.cbx.resource.service;

import static org.junit.Assert.assertEquals;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.startup.WebStartUp;

import org.junit.BeforeClass;
import org.junit.Test;

public class LabelManagerTest {

	@BeforeClass
	public static void startWithSeedLabels() throws Exception {
		WebStartUp.run();
		// The seed labels are loaded only when a known seed key is not yet stored, so they are not
		// loaded a second time.
		if (DynamicEntityModel.findUniqueEntityBy("Label", "labelId", "lbl.message.common.saveDoc", false) == null) {
			LabelManager.loadSeedLabels();
		}
	}

	@Test
	public void answersFromTheSeedLabelsAndReturnsAnUnknownKeyUnchanged() {
		LabelManager labels = LabelManager.getInstance();
		assertEquals("The document is saved.", labels.getLabel("lbl.message.common.saveDoc", "en"));
		assertEquals("The document is saved.", labels.getLabel("lbl.message.common.saveDoc", "en_US"));
		assertEquals("%_UNITCOST", labels.getLabel("%_UNITCOST", "en"));
		assertEquals("Messages", labels.getLabel("lbl.main.messages", "zh_CN"));
	}
}
