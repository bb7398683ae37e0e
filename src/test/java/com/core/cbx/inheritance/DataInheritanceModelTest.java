/*
 * Exercises document copying and rule-driven data inheritance. Each test builds source entities,
 * runs a CopyDoc or DataInheritance action (or calls DataInheritanceModel.transform directly), and
 * checks the fields, child rows and references of the entity produced. newItem and newCpo store
 * items and customer POs with lines and ship details. generate saves a source, runs one rule on it
 * and returns the result, and assertColourSizeRowNamesRedAndS checks the first line of a generated
 * order. The class setup starts the application and works as admin for all tests.
 */
package com.core.cbx.inheritance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.CopyDoc;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.zk.action.CpoGenVpoAction;
import com.core.cbx.startup.WebStartUp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DataInheritanceModelTest {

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
	 * Stores a default Item with the given number and returns what saveEntity gives back.
	 */
	private static DynamicEntity newItem(String itemNo) throws Exception {
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("itemNo", itemNo);
		return DynamicEntityModel.saveEntity(item);
	}

	/**
	 * A stored CPO with a line and a ship detail of that line per item.
	 */
	private static DynamicEntity newCpo(String... itemNos) throws Exception {
		DynamicEntity cpo = DynamicEntityModel.createDefaultEntity("Cpo");
		for (String itemNo : itemNos) {
			DynamicEntity line = DynamicEntityModel.createDefaultEntity("CpoItem");
			line.put("itemId", newItem(itemNo));
			// Every line is priced at 2.50.
			line.put("sellPrice", new java.math.BigDecimal("2.50"));
			cpo.getEntityCollection("cpoItem").add(line);
		}
		DynamicEntity ship = DynamicEntityModel.createDefaultEntity("CpoShip");
		cpo.getEntityCollection("cpoShip").add(ship);
		// The first save stores the lines and the single shipment. Only then is one detail of
		// quantity 10 added per line, each pointing at that line and at the shipment, and the
		// second save stores those details.
		DynamicEntityModel.saveEntity(cpo);
		for (DynamicEntity line : cpo.getEntityCollection("cpoItem")) {
			DynamicEntity shipDtl = DynamicEntityModel.createDefaultEntity("CpoShipDtl");
			shipDtl.put("cpoItemId", line);
			shipDtl.put("cpoShipId", ship);
			shipDtl.put("qty", Long.valueOf(10));
			cpo.getEntityCollection("cpoShipDtl").add(shipDtl);
		}
		DynamicEntityModel.saveEntity(cpo);
		// Reloaded in full, so callers get the stored rows with their ids.
		return DynamicEntityModel.getFullEntity("Cpo", cpo.getId());
	}

	/**
	 * Ids of the rows in iteration order; a row without an id adds a null entry.
	 */
	private static List<String> ids(Collection<DynamicEntity> rows) {
		List<String> ids = new ArrayList<String>();
		for (DynamicEntity row : rows) {
			ids.add(row.getId());
		}
		return ids;
	}

	@Test
	public void copyOfDocumentHasNewRowsThatReferToEachOther() throws Exception {
		// Two lines, and so two ship details, in the source.
		DynamicEntity cpo = newCpo("CP-1", "CP-2");

		CopyDoc copyDoc = new CopyDoc(cpo);
		ActionDispatcher.execute(copyDoc);
		DynamicEntity copy = (DynamicEntity) copyDoc.getResultValue("docEntity");

		// The copy is not yet saved, so it has no id, yet it has as many lines as the source.
		assertNull(copy.getId());
		assertEquals(2, copy.getEntityCollection("cpoItem").size());
		DynamicEntityModel.saveEntity(copy);
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Cpo", copy.getId());
		List<String> copiedLines = ids(stored.getEntityCollection("cpoItem"));
		// Every stored line of the copy has an id that none of the source lines has.
		for (String id : copiedLines) {
			assertTrue(!ids(cpo.getEntityCollection("cpoItem")).contains(id));
		}
		// Each ship detail of the copy points at one of the copy's own lines, not at a source
		// line.
		for (DynamicEntity shipDtl : stored.getEntityCollection("cpoShipDtl")) {
			assertTrue(copiedLines.contains(shipDtl.getEntity("cpoItemId").getId()));
		}
		// The source still has its two ship details after being copied.
		assertEquals(2, DynamicEntityModel.getFullEntity("Cpo", cpo.getId()).getEntityCollection("cpoShipDtl").size());
	}

	@Test
	public void followOnDocumentTakesTheLinesOfBothSources() throws Exception {
		DynamicEntity cpo1 = newCpo("GV-1");
		DynamicEntity cpo2 = newCpo("GV-2", "GV-3");
		DataInheritance context = new DataInheritance();
		// The rule cpoGenVpo gets its first source by id and entity name, and a second source is
		// added; the VPO must hold 1 + 2 = 3 lines.
		InheritanceTask task = new InheritanceTask("cpoGenVpo", cpo1.getId(), "Cpo", -1);
		task.addSrcEntityId(cpo2.getId());
		context.addInheritanceTask(task);

		ActionDispatcher.execute(context);

		DynamicEntity vpo = task.getResultEntity();
		assertEquals("Vpo", vpo.getEntityName());
		assertEquals(3, vpo.getEntityCollection("vpoItem").size());
		List<String> lines = ids(vpo.getEntityCollection("vpoItem"));
		// the ship details are built once, after the rule, as Gen Vpo builds them
		CpoGenVpoAction.reSetShipDtl(cpo1, vpo);
		CpoGenVpoAction.reSetShipDtl(cpo2, vpo);
		// Each CPO has one shipment with one detail per line, so the two calls give 1 + 2 = 3
		// details, each naming a VPO line id as a string.
		assertEquals(3, vpo.getEntityCollection("vpoShipDtl").size());
		for (DynamicEntity shipDtl : vpo.getEntityCollection("vpoShipDtl")) {
			assertTrue(lines.contains(shipDtl.getString("vpoItemId")));
		}
		// reopened, its lines and shipments still hold the customer PO's lines and shipments
		DynamicEntityModel.saveEntity(vpo);
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Vpo", vpo.getId());
		// cpoRows collects the line and shipment ids of both CPOs; every stored VPO line and VPO
		// shipment must point back at one of them.
		List<String> cpoRows = ids(cpo1.getEntityCollection("cpoItem"));
		cpoRows.addAll(ids(cpo2.getEntityCollection("cpoItem")));
		cpoRows.addAll(ids(cpo1.getEntityCollection("cpoShip")));
		cpoRows.addAll(ids(cpo2.getEntityCollection("cpoShip")));
		for (DynamicEntity line : stored.getEntityCollection("vpoItem")) {
			assertTrue(cpoRows.contains(line.getEntity("cpoItemId").getId()));
			// each line names the customer PO it came from
			DynamicEntity cpo = line.getEntity("cpoId").getId().equals(cpo1.getId()) ? cpo1 : cpo2;
			assertTrue(ids(cpo.getEntityCollection("cpoItem")).contains(line.getEntity("cpoItemId").getId()));
		}
		for (DynamicEntity ship : stored.getEntityCollection("vpoShip")) {
			assertTrue(cpoRows.contains(ship.getEntity("cpoShipId").getId()));
		}
	}

	@Test
	public void shipmentAdviceGeneratesAVendorInvoiceAndAClaimOfItsLines() throws Exception {
		// The vendor is saved only when it is set on the advice below.
		DynamicEntity vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("paymentInstruction", "By wire");
		DynamicEntity vpo = DynamicEntityModel.createDefaultEntity("Vpo");
		DynamicEntity vpoItem = DynamicEntityModel.createDefaultEntity("VpoItem");
		vpoItem.put("itemId", newItem("SA-1"));
		vpoItem.put("sellPrice", new java.math.BigDecimal("2.50"));
		vpo.getEntityCollection("vpoItem").add(vpoItem);
		DynamicEntity vpoShipDtl = DynamicEntityModel.createDefaultEntity("VpoShipDtl");
		vpoShipDtl.put("vpoItemId", vpoItem);
		vpo.getEntityCollection("vpoShipDtl").add(vpoShipDtl);
		DynamicEntityModel.saveEntity(vpo);
		DynamicEntity advice = DynamicEntityModel.createDefaultEntity("ShipmentAdvice");
		advice.put("vendor", DynamicEntityModel.saveEntity(vendor));
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("ShipmentAdviceShipmentItem");
		line.put("vendorPOShipmentItem", vpoShipDtl);
		line.put("sentQty", Long.valueOf(40));
		advice.getEntityCollection("shipmentAdviceShipmentItems").add(line);
		DynamicEntityModel.saveEntity(advice);
		DataInheritance context = new DataInheritance();
		// The rule is run on the saved advice with a null target and the flag true, as given.
		InheritanceTask task = new InheritanceTask("saGenVendorInvoice", advice, null, true);
		context.addInheritanceTask(task);

		ActionDispatcher.execute(context);

		assertEquals("By wire", task.getResultEntity().getString("paymentInstructions"));
		// the line is priced by its VPO line and invoices the shipped quantity
		DynamicEntity invoiceLine = task.getResultEntity().getEntityCollection("vendorInvoiceShipItems").iterator().next();
		// compareTo ignores scale, so 2.5 and 2.50 count as equal.
		assertEquals(0, new java.math.BigDecimal("2.50").compareTo(invoiceLine.getBigDecimal("price")));
		assertEquals(Long.valueOf(40), invoiceLine.getLong("invoiceQty"));
		// The claim is made by calling transform directly, without dispatching an action.
		DynamicEntity claim = DataInheritanceModel.transform(advice, "shipmentAdviceCreateClaim", AuthenticationUtil.getUser());
		DynamicEntity claimLine = claim.getEntityCollection("claimShipmentItems").iterator().next();
		assertEquals(Long.valueOf(40), claimLine.getLong("qtyShipped"));
		assertEquals(vpoItem.getEntity("itemId").getId(), claimLine.getEntity("itemId").getId());
	}

	@Test
	public void shipmentAdviceFromABookingTakesTheColourSizeQuantitiesOfItsLines() throws Exception {
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("ShipmentBookingShipmentItem");
		line.put("bookedQty", Long.valueOf(27));
		for (String colorSize : new String[] { "RED", "BLUE", "S", "M" }) {
			// Length picks the kind: RED and BLUE (3 and 4 characters) become colour rows, S and M
			// size rows.
			boolean color = colorSize.length() > 1;
			DynamicEntity row = DynamicEntityModel.createDefaultEntity(color ? "ShipmentBookingItemColor" : "ShipmentBookingItemSize");
			row.put(color ? "specColorId" : "specSizeId", colorSize);
			line.getEntityCollection(color ? "shipmentBookingItemColors" : "shipmentBookingItemSizes").add(row);
		}
		// The four colour/size quantities 9 + 5 + 6 + 7 add up to the booked quantity of 27.
		String[][] cells = { { "RED", "S", "9" }, { "RED", "M", "5" }, { "BLUE", "S", "6" }, { "BLUE", "M", "7" } };
		for (String[] cell : cells) {
			DynamicEntity cs = DynamicEntityModel.createDefaultEntity("ShipmentBookingItemCS");
			cs.put("specColorId", cell[0]);
			cs.put("specSizeId", cell[1]);
			cs.put("colorSizeQty", Long.valueOf(cell[2]));
			line.getEntityCollection("shipmentBookingItemCS").add(cs);
		}
		DynamicEntity booking = DynamicEntityModel.createDefaultEntity("ShipmentBooking");
		booking.getEntityCollection("shipmentBookingShipmentItems").add(line);
		DataInheritance context = new DataInheritance();
		InheritanceTask task = new InheritanceTask("shipmentBookingGenShipmentAdvice", DynamicEntityModel.saveEntity(booking), null, true);
		context.addInheritanceTask(task);

		ActionDispatcher.execute(context);

		DynamicEntity adviceLine = task.getResultEntity().getEntityCollection("shipmentAdviceShipmentItems").iterator().next();
		assertEquals(2, adviceLine.getEntityCollection("shipmentAdviceItemColors").size());
		List<String> quantities = new ArrayList<String>();
		for (DynamicEntity cs : adviceLine.getEntityCollection("shipmentAdviceItemCS")) {
			// Finds the advice colour row whose id equals the colour id string held by the CS row;
			// if several match, the last one wins.
			DynamicEntity color = null;
			for (DynamicEntity c : adviceLine.getEntityCollection("shipmentAdviceItemColors")) {
				color = c.getId().equals(cs.getString("shipmentAdviceItemColorId")) ? c : color;
			}
			quantities.add(color.getString("specColorId") + "/" + cs.getString("specSizeId") + "/" + cs.getLong("colorSizeQty"));
		}
		// The CS rows must come out in the order they were built on the booking line.
		assertEquals(Arrays.asList("RED/S/9", "RED/M/5", "BLUE/S/6", "BLUE/M/7"), quantities);
	}

	@Test
	public void ordersGeneratedFromAnMpoOrAnOfferSheetNameTheColourAndSizeOfEachColourSizeRow() throws Exception {
		// A spec SP-1 with a single colour RED and a single size S.
		DynamicEntity spec = DynamicEntityModel.createDefaultEntity("Spec");
		spec.put("refNo", "SP-1");
		DynamicEntity specColor = DynamicEntityModel.createDefaultEntity("SpecColor");
		specColor.put("code", "RED");
		spec.getEntityCollection("specColor").add(specColor);
		DynamicEntity specSize = DynamicEntityModel.createDefaultEntity("SpecSize");
		specSize.put("code", "S");
		spec.getEntityCollection("specSize").add(specSize);
		DynamicEntityModel.saveEntity(spec);
		// an MPO line of 100 holds its spec; its colour, as stored, the spec's id
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("MpoItem");
		line.put("item", newItem("MG-1"));
		line.put("specId", spec);
		line.put("qty", Long.valueOf(100));
		DynamicEntity color = DynamicEntityModel.createDefaultEntity("MpoItemColor");
		color.put("colorCode", "RED");
		// The colour holds the spec's id as a string, not the spec entity.
		color.put("specId", spec.getId());
		line.getEntityCollection("mpoItemColors").add(color);
		DynamicEntity size = DynamicEntityModel.createDefaultEntity("MpoItemSize");
		size.put("sizeCode", "S");
		line.getEntityCollection("mpoItemSizes").add(size);
		DynamicEntity mpo = DynamicEntityModel.createDefaultEntity("Mpo");
		mpo.getEntityCollection("mpoItems").add(line);
		// The VPO line's planned quantity of 100 comes from the MPO line's quantity.
		DynamicEntity vpoLine = assertColourSizeRowNamesRedAndS(generate("mpoGenVpo", mpo), "vpo", "MG-1");
		assertEquals(Long.valueOf(100), vpoLine.getLong("planedQty"));
		// its colour/size row holds the spec itself, so the popup names it before the VPO is saved
		assertEquals("SP-1", vpoLine.getEntityCollection("vpoItemCs").iterator().next().getEntity("specId").getString("refNo"));
		// an offer sheet line holds the spec's colour and size
		DynamicEntity osLine = DynamicEntityModel.createDefaultEntity("OsItem");
		osLine.put("itemId", newItem("OG-1"));
		// The spec is set on the item, which is saved again, so the offer sheet line reaches the
		// spec only through its item.
		osLine.getEntity("itemId").put("specId", spec);
		DynamicEntityModel.saveEntity(osLine.getEntity("itemId"));
		DynamicEntity osColor = DynamicEntityModel.createDefaultEntity("OsItemColor");
		osColor.put("specColorId", specColor);
		osLine.getEntityCollection("osItemColor").add(osColor);
		DynamicEntity osSize = DynamicEntityModel.createDefaultEntity("OsItemSize");
		osSize.put("specSizeId", specSize);
		osLine.getEntityCollection("osItemSize").add(osSize);
		// The CS row points at the line's own colour and size rows and at the spec colour and
		// size.
		DynamicEntity osCs = DynamicEntityModel.createDefaultEntity("OsItemCs");
		osCs.put("osItemColorId", osColor);
		osCs.put("osItemSizeId", osSize);
		osCs.put("specColorId", specColor);
		osCs.put("specSizeId", specSize);
		osLine.getEntityCollection("osItemCs").add(osCs);
		DynamicEntity os = DynamicEntityModel.createDefaultEntity("Offersheet");
		os.getEntityCollection("osItem").add(osLine);
		// each generated line carries its item's spec; its colour/size rows the spec colour and
		// size that a booking matches against the ship details
		DynamicEntity osVpoLine = assertColourSizeRowNamesRedAndS(generate("offerSheetGenVpo", os), "vpo", "OG-1");
		assertEquals("SP-1", osVpoLine.getEntity("specId").getString("refNo"));
		DynamicEntity osVpoCs = osVpoLine.getEntityCollection("vpoItemCs").iterator().next();
		// On the VPO, the spec colour id sits on the CS row's colour row and the spec size id on
		// the CS row itself, both as strings.
		assertEquals(specColor.getId(), osVpoCs.getEntity("vpoItemColorId").getString("specColorId"));
		assertEquals(specSize.getId(), osVpoCs.getString("specSizeId"));
		// osGenCpo must also give the CPO line its item's spec.
		assertEquals("SP-1", assertColourSizeRowNamesRedAndS(generate("osGenCpo", os), "cpo", "OG-1").getEntity("specId").getString("refNo"));
	}

	@Test
	public void offerSheetLineFromAQuotationTakesItsOuterCartonIntoTheCpoAndALineFromAnItemNone() throws Exception {
		// An OUTER carton of length 40 on a quotation. The quoted line must take that length into
		// l, and the line without a quotation must leave l empty.
		DynamicEntity carton = DynamicEntityModel.createDefaultEntity("VqCarton");
		carton.put("cartonType", DynamicEntityModel.findUniqueEntityBy("Codelist", "code", "OUTER", false));
		carton.put("length", new BigDecimal("40"));
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("vqNo", "OC-VQ");
		vq.getEntityCollection("vqCarton").add(carton);
		DynamicEntity quoted = DynamicEntityModel.createDefaultEntity("OsItem");
		quoted.put("itemId", newItem("OC-1"));
		quoted.put("vqId", DynamicEntityModel.saveEntity(vq));
		DynamicEntity picked = DynamicEntityModel.createDefaultEntity("OsItem");
		picked.put("itemId", newItem("OC-2"));
		DynamicEntity os = DynamicEntityModel.createDefaultEntity("Offersheet");
		os.getEntityCollection("osItem").addAll(Arrays.asList(quoted, picked));

		// Copied into a list so the lines can be read by position, in the order they were added to
		// the offer sheet.
		List<DynamicEntity> lines = new ArrayList<DynamicEntity>(generate("osGenCpo", os).getEntityCollection("cpoItem"));

		assertEquals(2, lines.size());
		assertEquals(0, new BigDecimal("40").compareTo(lines.get(0).getBigDecimal("l")));
		assertNull(lines.get(1).get("l"));
		// reopened, the offer sheet's lines hold their quotations as references without rows
		DynamicEntity reopened = DynamicEntityModel.getFullEntity("Offersheet", os.getId());
		// Generated again from the reopened sheet, the first line still gets 40.
		assertEquals(0, new BigDecimal("40").compareTo(generate("osGenCpo", reopened).getEntityCollection("cpoItem").iterator().next().getBigDecimal("l")));
	}

	/** The order that the rule generates from the document. */
	private static DynamicEntity generate(String ruleId, DynamicEntity source) throws Exception {
		DataInheritance context = new DataInheritance();
		// The source is saved before the task is built; the null target and the flag true are
		// passed as given.
		InheritanceTask task = new InheritanceTask(ruleId, DynamicEntityModel.saveEntity(source), null, true);
		context.addInheritanceTask(task);
		ActionDispatcher.execute(context);
		return task.getResultEntity();
	}

	/**
	 * The first line of the order (prefix vpo or cpo) carries the item number and its first
	 * colour/size row names colour RED and size S; gives back the line.
	 */
	private static DynamicEntity assertColourSizeRowNamesRedAndS(DynamicEntity order, String prefix, String itemNo) {
		// The prefix forms the collection and field names; for example, vpo gives vpoItem,
		// vpoItemCs, vpoItemColorId and vpoItemSizeId.
		DynamicEntity line = order.getEntityCollection(prefix + "Item").iterator().next();
		assertEquals(itemNo, line.getString("itemNo"));
		DynamicEntity cs = line.getEntityCollection(prefix + "ItemCs").iterator().next();
		assertEquals("RED", cs.getEntity(prefix + "ItemColorId").getString("colorCode"));
		assertEquals("S", cs.getEntity(prefix + "ItemSizeId").getString("sizeCode"));
		return line;
	}

	@Test
	public void nodePickedIntoAVendorsHierarchiesCarriesItsFullLineageAndTypeName() throws Exception {
		// A hierarchy of type DIM-T holding one node B whose lineage is A/B.
		DynamicEntity type = DynamicEntityModel.createDefaultEntity("HclType");
		type.put("type", "DIM-T");
		DynamicEntity node = DynamicEntityModel.createDefaultEntity("HclNode");
		node.put("code", "B");
		node.put("fullLineage", "A/B");
		DynamicEntity hcl = DynamicEntityModel.createDefaultEntity("Hcl");
		hcl.put("hclTypeId", DynamicEntityModel.saveEntity(type));
		hcl.getEntityCollection("hclNodes").add(node);
		DynamicEntityModel.saveEntity(hcl);

		// picked as the node picker reads it
		node = DynamicEntityModel.getFullEntity("HclNode", node.getId());
		// The transform targets a new default Vendor, passing false as given. The vendor's first
		// hcs row must copy the node code, the lineage and the name of the hierarchy's type.
		DynamicEntity vendor = DataInheritanceModel.transform(node, "vendorHcSelect", AuthenticationUtil.getUser(),
				DynamicEntityModel.createDefaultEntity("Vendor"), false);

		DynamicEntity row = vendor.getEntityCollection("hcs").iterator().next();
		assertEquals(Arrays.asList("B", "A/B", "DIM-T"),
				Arrays.asList(row.getString("hclNodeCode"), row.getString("hclFullLineage"), row.getString("hclTypeName")));
	}

	@Test
	public void customizedProcessorMarksTheFirstBriefOfAnItemAsDefault() throws Exception {
		DynamicEntity item = newItem("NB-1");
		DynamicEntity brief = DynamicEntityModel.createDynamicEntity("Brief");

		// The first brief of the item must hold that same item object, be marked default and carry
		// needSaveItem YES. Once it is saved, a second brief gets no needSaveItem.
		brief = DataInheritanceModel.transform(item, "itemNewBrief", AuthenticationUtil.getUser(), brief, false);

		assertSame(item, brief.getEntity("itemId"));
		assertEquals(Boolean.TRUE, brief.get("isDefaultItem"));
		assertEquals("YES", brief.get("needSaveItem"));
		DynamicEntityModel.saveEntity(brief);
		DynamicEntity second = DataInheritanceModel.transform(item, "itemNewBrief", AuthenticationUtil.getUser());
		assertNull(second.get("needSaveItem"));
	}

	@Test
	public void gridRowsAreAppendedToTheDocument() throws Exception {
		DynamicEntity cpo = newCpo("GR-1");
		DynamicEntity line = cpo.getEntityCollection("cpoItem").iterator().next();
		DataInheritance context = new DataInheritance();
		// The rule cpoCopyItem takes the line as source and the CPO itself as target.
		InheritanceTask task = new InheritanceTask("cpoCopyItem", line, cpo, true);
		context.addInheritanceTask(task);

		ActionDispatcher.execute(context);

		// The result is the same CPO object, grown from one line to two. The new line has its own
		// id and points at the same item.
		assertSame(cpo, task.getResultEntity());
		assertEquals(2, cpo.getEntityCollection("cpoItem").size());
		List<DynamicEntity> lines = new ArrayList<DynamicEntity>(cpo.getEntityCollection("cpoItem"));
		assertNotEquals(lines.get(0).getId(), lines.get(1).getId());
		assertEquals(lines.get(0).getEntity("itemId"), lines.get(1).getEntity("itemId"));
		assertNotNull(lines.get(1).getId());
	}

	@Test
	public void projectFromQuotationOrItemGivesItsDefaultCustomerToTheCustomerPo() throws Exception {
		// The item is stored with one customer, marked as its default.
		DynamicEntity cust = DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Cust"));
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		DynamicEntity itemCust = DynamicEntityModel.createDefaultEntity("ItemCust");
		itemCust.put("custId", cust);
		itemCust.put("isDefault", Boolean.TRUE);
		item.getEntityCollection("itemCust").add(itemCust);
		item = DynamicEntityModel.saveEntity(item);
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("itemId", item);
		// Two paths to a project: from a quotation that holds the item, and from the item
		// directly. Each project is saved, then projectNewCpo is run on it by id, and the CPO must
		// name the default customer.
		for (InheritanceTask task : new InheritanceTask[] {
				new InheritanceTask("vqNewProject", DynamicEntityModel.saveEntity(vq), null, true),
				new InheritanceTask("itemNewProject", item, null, true) }) {
			DataInheritance context = new DataInheritance();
			context.addInheritanceTask(task);
			ActionDispatcher.execute(context);
			DynamicEntity project = DynamicEntityModel.saveEntity(task.getResultEntity());

			// A fresh context for the second rule, so it runs only its own task.
			context = new DataInheritance();
			task = new InheritanceTask("projectNewCpo", project.getId(), "Project", -1);
			context.addInheritanceTask(task);
			ActionDispatcher.execute(context);

			assertEquals(cust.getId(), task.getResultEntity().getEntity("custId").getId());
		}
	}
}
