/*
 * Checks that LabelSqlGenerator turns a CSV of labels into SQL: an INSERT for each new label, and
 * an UPDATE for a label already stored, but only when overwriting. The class setup stores label
 * lbl.test.stored (en, Old) once, so that the first CSV row matches it. Each test writes its files
 * into a temporary folder.
 */
package com.core.cbx.resource.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.startup.WebStartUp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LabelSqlGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startDataLayer() throws Exception {
		WebStartUp.run();
		DynamicEntity stored = DynamicEntityModel.createDynamicEntity("Label");
		stored.put("labelId", "lbl.test.stored");
		stored.put("type", "label");
		stored.put("moduleCode", "common");
		stored.put("locale", "en");
		stored.put("label", "Old");
		DynamicEntityModel.saveEntity(stored);
	}

	@Test
	public void newLabelsAreInsertedAndStoredOnesUpdatedOnlyWhenOverwriting() throws Exception {
		File csv = folder.newFile("labels.csv");
		// After the header come a stored label, a new message containing an apostrophe, a blank
		// line, a two-column line and a row with no label. Three statements are expected: the
		// blank and two-column lines give none, the apostrophe is doubled, and the missing label
		// becomes an empty string.
		FileUtils.writeLines(csv, "UTF-8", Arrays.asList("ID(*),TYPE(*),MODULE(*),LOCALE(*),LABEL",
				"lbl.test.stored,label,common,en,New", "lbl.test.new,message,vq,en,It's new", "", "bad,line",
				"lbl.test.empty,label,common,en"));
		File sql = new File(folder.getRoot(), "labels.sql");

		new LabelSqlGenerator().start(csv, sql, true);
		String[] statements = statements(sql);
		assertEquals(3, statements.length);
		assertTrue(statements[0].startsWith("UPDATE CNT_LABEL SET"));
		assertTrue(statements[0].contains("LABEL = 'New'")
				&& statements[0].endsWith("WHERE LABEL_ID = 'lbl.test.stored' AND LOCALE = 'en'"));
		assertTrue(statements[1].startsWith("INSERT INTO CNT_LABEL"));
		assertTrue(statements[1].contains("'lbl.test.new' , 'message', 'vq' , 'en', 'It''s new'"));
		assertTrue(statements[2].contains("'lbl.test.empty' , 'label', 'common' , 'en', ''"));

		// Without overwriting, the stored label gives no statement, leaving only the two INSERTs.
		new LabelSqlGenerator().start(csv, sql, false);
		statements = statements(sql);
		assertEquals(2, statements.length);
		assertTrue(statements[0].startsWith("INSERT INTO CNT_LABEL"));
	}

	private static String[] statements(File sql) throws Exception {
		// Splits on a semicolon followed by any line break; trim first drops the whitespace at
		// both ends of the file.
		return FileUtils.readFileToString(sql, StandardCharsets.UTF_8).trim().split(";\\R");
	}
}
