/*
 * Runs without the action test base, so it starts the application itself and switches to admin
 * before any test, switching back after all of them. The test saves an item, a shortlisted brief,
 * a vendor and a new quotation, then runs the Quoted action and finds the command it queued for
 * that quotation. It then drives the consumer and polls that command's status until it reads done.
 */
package com.core.cbx.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.command.consumer.NonTransactedCommandConsumer;
import com.core.cbx.command.entity.Command;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.startup.WebStartUp;
import com.core.cbx.vq.action.Quoted;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandConsumerTest {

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
	 * Takes alternating field names and values, like the other tests' helpers, but saves the
	 * record and returns the saved one.
	 */
	private static DynamicEntity save(String entityName, Object... fields) throws Exception {
		DynamicEntity entity = DynamicEntityModel.createDefaultEntity(entityName);
		for (int i = 0; i < fields.length; i += 2) {
			entity.put((String) fields[i], fields[i + 1]);
		}
		return DynamicEntityModel.saveEntity(entity);
	}

	@Test
	public void quotedQuotationIsHandledByItsCommandHandler() throws Exception {
		DynamicEntity item = save("Item", "itemNo", "CMD-1");
		DynamicEntity brief = save("Brief", "briefNo", "BR-CMD-1", "itemId", item, "status", "shortlisted");
		DynamicEntity vendor = save("Vendor", "vendorCode", "V-CMD-1");
		DynamicEntity vq = save("Vq", "vqNo", "VQ-CMD-1", "itemId", item, "briefId", brief, "vendorId", vendor,
				"unitCost", new BigDecimal("3.20"), "status", "new");

		// Running Quoted must queue exactly one VqQuoted command whose reference is the quotation
		// id; findUniqueBy fetches that command record.
		ActionDispatcher.execute(new Quoted(DynamicEntityModel.getFullEntity("Vq", vq.getId())));

		Criterion queued = new Criterion(Command.ENTITY_NAME);
		queued.addRestriction(Restriction.eq("commandType", "VqQuoted"));
		queued.addRestriction(Restriction.eq("reference", vq.getId()));
		DynamicEntity record = DynamicEntityModel.findUniqueBy(queued, false);

		// Asks the singleton consumer to process queued commands; the poll below still allows for
		// another consumer having run the command.
		NonTransactedCommandConsumer.getInstance().consume();

		// a consumer started with the application may have taken the command first
		String status = null;
		// Polls at most 100 times with 100 ms sleeps, about ten seconds, and stops as soon as the
		// status is done; the sleep drops to 0 once done.
		for (int i = 0; i < 100 && !Command.STATUS_DONE.equals(status); i++) {
			status = DynamicEntityModel.getEntityHeaderById(Command.ENTITY_NAME, record.getId()).getString("status");
			Thread.sleep(Command.STATUS_DONE.equals(status) ? 0 : 100);
		}
		assertEquals(Command.STATUS_DONE, status);
		// no quote of the brief is shortlisted or confirmed to buy any more
		assertEquals("sourcing", DynamicEntityModel.getEntityHeaderById("Brief", brief.getId()).getString("status"));
		// No VqQuoted command is left to retrieve after the command has run.
		assertNull(NonTransactedCommandConsumer.getInstance().retrieve("VqQuoted"));
	}
}
