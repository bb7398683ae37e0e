/*
 * Tests that an Excel upload becomes stored Condition records and that the importing user gets an
 * inbox message whether the import succeeds or fails. importFile dispatches the upload action,
 * takes the queued command back from the consumer, writes its first payload to a temp file and
 * dispatches the asynchronous import with the command's three references. The tests then read the
 * saved records and the inbox. The class setup starts the application and switches to the admin
 * user before any test runs, and switches back after all of them.
 */
package com.core.cbx.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.AsyncImportRawData;
import com.core.cbx.action.actionContext.ImportRawData;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.command.consumer.NonTransactedCommandConsumer;
import com.core.cbx.command.entity.Command;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.startup.WebStartUp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ImportRawDataTest {

	@BeforeClass
	public static void start() throws Exception {
		WebStartUp.run();
		AuthenticationUtil.switchUser("admin");
	}

	@AfterClass
	public static void stop() {
		AuthenticationUtil.exitSwitchUser();
	}

	/**
	 * Builds a one-sheet workbook named Condition from cells taken in pairs, each pair one row of
	 * two cells; integer division drops an odd trailing value, so six values give three rows. In
	 * the tests the first pair is the header row.
	 */
	private static File workbook(String... cells) throws Exception {
		File file = File.createTempFile("conditions", ".xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			Sheet sheet = workbook.createSheet("Condition");
			for (int r = 0; r < cells.length / 2; r++) {
				Row row = sheet.createRow(r);
				row.createCell(0).setCellValue(cells[r * 2]);
				row.createCell(1).setCellValue(cells[r * 2 + 1]);
			}
			workbook.write(out);
		}
		return file;
	}

	/**
	 * Uploads the file, then runs the queued import as the schedule does.
	 */
	private static void importFile(File file, String fileName) throws Exception {
		ActionDispatcher.execute(new ImportRawData(file, "EXCEL", "condition", fileName));
		// The upload only queues the work; assertNotNull fails the test if nothing was queued
		// under the name ImportRawData.
		Command command = NonTransactedCommandConsumer.getInstance().retrieve("ImportRawData");
		assertNotNull(command);
		File payload = File.createTempFile("imp", ".tmp");
		// The asynchronous action reads a file, so payload 0 of the command is first copied into a
		// fresh temp file.
		FileUtils.writeByteArrayToFile(payload, command.getPayloadAsBytes(0));
		ActionDispatcher.execute(new AsyncImportRawData(payload, command.getReference(), command.getReference2(),
				command.getReference3()));
	}

	/**
	 * Messages of the current user, found by the inboxView query with the user id as its single
	 * parameter.
	 */
	private static List<DynamicEntity> inbox() throws Exception {
		return DynamicEntityModel.findByQuery("inboxView",
				Collections.<String, Object> singletonMap("userId", AuthenticationUtil.getUser().getId()));
	}

	/**
	 * Scans the inbox and returns true on the first exact subject match; equals is called on the
	 * argument, so a message without a subject never matches.
	 */
	private static boolean inboxHas(String subject) throws Exception {
		for (DynamicEntity message : inbox()) {
			if (subject.equals(message.getString("subject"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void excelRowsBecomeRecordsAndTheImporterIsNotified() throws Exception {
		// A header row (name, expression) and two data rows; both rows must be saved, and the
		// saved record must carry the working domain of the user.
		importFile(workbook("name", "expression", "Big order", "totalQty > 100", "Any", "true"), "good.xlsx");

		DynamicEntity condition = DynamicEntityModel.findUniqueEntityBy("Condition", "name", "Big order", false);
		assertEquals("totalQty > 100", condition.getString("expression"));
		assertEquals(AuthenticationUtil.getUserWorkingDomainId(), condition.getDomainId());
		assertNotNull(DynamicEntityModel.findUniqueEntityBy("Condition", "name", "Any", false));
		assertTrue(inboxHas("Import of good.xlsx: Success"));
	}

	@Test
	public void unknownColumnFailsTheImportAndSavesNothing() throws Exception {
		// fail throws an AssertionError, not an ActionException, so it escapes the catch when no
		// exception is thrown.
		try {
			importFile(workbook("name", "noSuchField", "Never", "x"), "bad.xlsx");
			fail("the import must fail");
		} catch (ActionException e) {
			assertEquals("110065", e.getId());
		}
		// The failed file saves nothing, yet the importer still receives a Failure message.
		assertNull(DynamicEntityModel.findUniqueEntityBy("Condition", "name", "Never", false));
		assertTrue(inboxHas("Import of bad.xlsx: Failure"));
	}
}
