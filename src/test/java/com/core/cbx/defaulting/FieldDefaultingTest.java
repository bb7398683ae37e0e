/*
 * Every record is made by the NewDoc action through newDoc, so the defaults and numbers checked
 * are the ones applied at creation, and saves go through SaveDoc or SaveAndConfirm. Each action
 * hands its record back in the docEntity result value.
 */
package com.core.cbx.defaulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.data.entity.DynamicEntity;

import org.junit.Test;

/**
 * Default values and numbers of new records through the dispatcher: a default profile applies
 * once confirmed, to the document and to the rows of its section; a document is numbered on its
 * first save only (an item by its own generator); a new row is numbered after the live rows of its section.
 */
public class FieldDefaultingTest extends ActionTestCase {

	private static DynamicEntity newDoc(String entityName, String sectionId, DynamicEntity main) throws Exception {
		// Documents are made with a null section and parent; rows pass their section id and parent
		// record, which goes to NewDoc twice.
		return (DynamicEntity) dispatch(new NewDoc(entityName, sectionId, main, main)).getResultValue("docEntity");
	}

	private static DynamicEntity profileField(String sectionId, String fieldId, String value) throws Exception {
		// Each profile field is itself created by NewDoc in the fields section, then filled in.
		DynamicEntity row = newDoc("DefaultProfileField", "fields", null);
		row.put("sectionId", sectionId);
		row.put("fieldId", fieldId);
		row.put("defaultValue", value);
		return row;
	}

	@Test
	public void defaultProfileAppliesOnceConfirmed() throws Exception {
		DynamicEntity profile = newDoc("DefaultProfile", null, null);
		profile.put("refEntityName", "Program");
		// The single-space section id is paired with a field of the document itself, and the named
		// section with a field of its rows.
		profile.getEntityCollection("fields").add(profileField(" ", "shortDesc", "Summer program"));
		profile.getEntityCollection("fields").add(profileField("programImages", "isDefault", "true"));
		profile = (DynamicEntity) dispatch(new SaveDoc(profile)).getResultValue("docEntity");
		// A profile that is saved but not confirmed gives no default yet.
		assertNull(newDoc("Program", null, null).get("shortDesc"));

		dispatch(new SaveAndConfirm(profile));
		DynamicEntity program = newDoc("Program", null, null);
		assertEquals("Summer program", program.getString("shortDesc"));
		// The text "true" reaches the row as Boolean.TRUE, but only in the programImages section;
		// a row in claimImages gets nothing.
		assertEquals(Boolean.TRUE, newDoc("ProgramImage", "programImages", program).get("isDefault"));
		assertNull(newDoc("ProgramImage", "claimImages", program).get("isDefault"));
	}

	@Test
	public void documentNumberedOnFirstSave() throws Exception {
		DynamicEntity first = newDoc("Rfq", null, null);
		assertNull(first.get("refNo"));
		first = (DynamicEntity) dispatch(new SaveDoc(first)).getResultValue("docEntity");
		String number = first.getString("refNo");
		// RFQ followed by six digits; the number is used as the failure message.
		assertTrue(number, number.matches("RFQ\\d{6}"));
		first = (DynamicEntity) dispatch(new SaveDoc(first)).getResultValue("docEntity");
		// A second save of the same document keeps its number.
		assertEquals(number, first.getString("refNo"));
		DynamicEntity second = (DynamicEntity) dispatch(new SaveDoc(newDoc("Rfq", null, null))).getResultValue("docEntity");
		// The next Rfq is one higher, such as RFQ000041 then RFQ000042; substring(3) drops the RFQ
		// prefix.
		assertEquals(Integer.parseInt(number.substring(3)) + 1, Integer.parseInt(second.getString("refNo").substring(3)));
		DynamicEntity item = (DynamicEntity) dispatch(new SaveDoc(newDoc("Item", null, null))).getResultValue("docEntity");
		// A saved item gets ITM followed by six digits.
		assertTrue(item.getString("itemNo"), item.getString("itemNo").matches("ITM\\d{6}"));
	}

	@Test
	public void newRowNumberedAfterLiveRows() throws Exception {
		DynamicEntity template = newDoc("SizeTemplate", null, null);
		DynamicEntity first = newDoc("SizeTemplateSize", "sizeTemplateSizes", template);
		// With no rows in the section yet, the first row gets 1.
		assertEquals(Long.valueOf(1), first.getLong("seqNo"));
		template.getEntityCollection("sizeTemplateSizes").add(first);
		DynamicEntity deleted = newDoc("SizeTemplateSize", "sizeTemplateSizes", template);
		deleted.put("seqNo", 9L);
		deleted.setDeletedEntity();
		template.getEntityCollection("sizeTemplateSizes").add(deleted);
		// The deleted row holding 9 is skipped, so one live row gives a next number of 2, not 10.
		assertEquals(Long.valueOf(2), newDoc("SizeTemplateSize", "sizeTemplateSizes", template).getLong("seqNo"));
	}
}
