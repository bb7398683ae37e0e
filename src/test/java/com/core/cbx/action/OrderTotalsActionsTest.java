/*
 * Saves customer and vendor purchase orders and a shipment through the dispatcher, then rereads
 * them to check the totals the save computes. Line amounts are the sell price times the quantity
 * of the shipping details. The order's total amount, quantity and item and shipment counts add
 * these up. A document charge or discount changes the total amount by a percentage or a fixed
 * amount. The shipment test checks that putting it on board keeps its item count.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.actionContext.ShipmentOnBoardStatus;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.entity.DynamicEntity;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The totals of orders and shipments through the dispatcher: a plain save of a customer or vendor
 * PO computes its totals, and a shipment put on board keeps its total items.
 */
public class OrderTotalsActionsTest extends ActionTestCase {

	private static DynamicEntity newDoc(String entity) throws Exception {
		return (DynamicEntity) dispatch(new NewDoc(entity)).getResultValue("docEntity");
	}

	/**
	 * Returns the entity from the SaveDoc result; tests reread it with getFullEntity, so they
	 * check stored values.
	 */
	private static DynamicEntity save(DynamicEntity doc) throws Exception {
		return (DynamicEntity) dispatch(new SaveDoc(doc)).getResultValue("docEntity");
	}

	@Test
	public void savedCustomerPoHasItsTotals() throws Exception {
		DynamicEntity cpo = newDoc("Cpo");
		DynamicEntity item = DynamicEntityModel.createDynamicEntity("CpoItem");
		item.putValue("sellPrice", new BigDecimal("2.5"));
		item.putValue("planedQty", Long.valueOf(10));
		cpo.getEntityCollection("cpoItem").add(item);
		DynamicEntity shipDtl = DynamicEntityModel.createDynamicEntity("CpoShipDtl");
		shipDtl.putValue("cpoItemId", item);
		shipDtl.putValue("qty", Long.valueOf(4));
		cpo.getEntityCollection("cpoShipDtl").add(shipDtl);
		// The amount uses the shipped quantity, not the planned one: 2.5 x 4 = 10, total quantity
		// 4, one item, and a variance of 10 planned minus 4 shipped = 6.
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Cpo", save(cpo).getId());
		assertEquals(0, new BigDecimal("10").compareTo(stored.getBigDecimal("totalAmt")));
		assertEquals(Long.valueOf(4), stored.getLong("totalQty"));
		assertEquals(Long.valueOf(1), stored.getLong("totalItems"));
		assertEquals(Long.valueOf(6), stored.getEntityCollection("cpoItem").iterator().next().getLong("variance"));
	}

	@Test
	public void savedVendorPoHasItsTotalsAndStatus() throws Exception {
		DynamicEntity vpo = newDoc("Vpo");
		vpo.getEntityCollection("vpoShip").add(DynamicEntityModel.createDynamicEntity("VpoShip"));
		// Two lines of price and shipped quantity: 12.5 x 100 = 1250 and 7.25 x 40 = 290, so the
		// order totals 1540 over 140 units.
		for (String[] line : new String[][] { { "12.5", "100" }, { "7.25", "40" } }) {
			DynamicEntity item = DynamicEntityModel.createDynamicEntity("VpoItem");
			item.putValue("sellPrice", new BigDecimal(line[0]));
			vpo.getEntityCollection("vpoItem").add(item);
			DynamicEntity shipDtl = DynamicEntityModel.createDynamicEntity("VpoShipDtl");
			shipDtl.putValue("vpoItemId", item);
			shipDtl.putValue("qty", Long.valueOf(line[1]));
			vpo.getEntityCollection("vpoShipDtl").add(shipDtl);
		}
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Vpo", save(vpo).getId());
		assertEquals(0, new BigDecimal("1540").compareTo(stored.getBigDecimal("totalAmt")));
		assertEquals(Long.valueOf(140), stored.getLong("totalQty"));
		assertEquals(Long.valueOf(2), stored.getLong("totalItems"));
		// The one VpoShip row counts as one shipment, and a new order is saved with status draft.
		assertEquals(Long.valueOf(1), stored.getLong("totalShipments"));
		assertEquals("draft", stored.getString("status"));
		BigDecimal lines = BigDecimal.ZERO;
		// The line totals must add up to the header total, 1250 + 290 = 1540.
		for (DynamicEntity item : stored.getEntityCollection("vpoItem")) {
			lines = lines.add(item.getBigDecimal("totalAmt"));
		}
		assertEquals(0, new BigDecimal("1540").compareTo(lines));
	}

	@Test
	public void shipmentKeepsTotalItemsOnBoard() throws Exception {
		DynamicEntity shipment = newDoc("Shipment");
		shipment.getEntityCollection("shipItem").add(DynamicEntityModel.createDynamicEntity("ShipItem"));
		// The shipment is saved first, and the saved entity is then put on board.
		ShipmentOnBoardStatus onBoard = dispatch(new ShipmentOnBoardStatus(save(shipment)));
		DynamicEntity shown = (DynamicEntity) onBoard.getResultValue("docEntity");
		assertEquals("shipmentOnBoard", shown.getString("status"));
		assertEquals(Long.valueOf(1), shown.getLong("totalItems"));
		// The total item count holds both on the returned entity and on the stored one.
		assertEquals(Long.valueOf(1), DynamicEntityModel.getFullEntity("Shipment", shown.getId()).getLong("totalItems"));
	}

	@Test
	public void percentageChargeOnDocAddsItsShareToTheTotal() throws Exception {
		// 8 x 2.5 = 20, and a 10% charge adds 2, giving 22.
		assertEquals(0, new BigDecimal("22").compareTo(totalWithChargeOnDoc("CHARGE", "PERCENTAGE", "10")));
	}

	@Test
	public void discountOnDocLowersTheTotalByItsAmount() throws Exception {
		// A discount given as an amount takes 3 off 20, giving 17.
		assertEquals(0, new BigDecimal("17").compareTo(totalWithChargeOnDoc("DISCOUNT", "AMOUNT", "3")));
	}

	/**
	 * The stored total of a CPO of 8 x 2.5 with one document charge of the type, calculate type
	 * and value.
	 */
	private BigDecimal totalWithChargeOnDoc(String chargeType, String calculateType, String value) throws Exception {
		// Sets no planned quantity, since only the shipped 8 enters the amount.
		DynamicEntity cpo = newDoc("Cpo");
		DynamicEntity item = DynamicEntityModel.createDynamicEntity("CpoItem");
		item.putValue("sellPrice", new BigDecimal("2.5"));
		cpo.getEntityCollection("cpoItem").add(item);
		DynamicEntity shipDtl = DynamicEntityModel.createDynamicEntity("CpoShipDtl");
		shipDtl.putValue("cpoItemId", item);
		shipDtl.putValue("qty", Long.valueOf(8));
		cpo.getEntityCollection("cpoShipDtl").add(shipDtl);
		DynamicEntity charge = DynamicEntityModel.createDynamicEntity("CpoChargeOnDoc");
		// Charge and calculate types are codelist items loaded from the root domain as of now, by
		// their codes.
		charge.putValue("chargeType", CodelistManager.loadCodelistItem("CHARGE_TYPE", "/", DateTime.now(), chargeType));
		charge.putValue("calculateType", CodelistManager.loadCodelistItem("CALCULATE_TYPE", "/", DateTime.now(), calculateType));
		charge.putValue("chargeValue", new BigDecimal(value));
		cpo.getEntityCollection("cpoChargeOnDoc").add(charge);
		return DynamicEntityModel.getFullEntity("Cpo", save(cpo).getId()).getBigDecimal("totalAmt");
	}
}
