/*
 * Calls the entity model directly after starting the application, with no action layer. Two
 * helpers save a vendor and a quotation whose child carton rows are numbered 1 to n. The tests
 * check saving and loading, deleting child rows, searching by criterion, selection and tree rows,
 * named queries, and transaction rollback.
 */
package com.core.cbx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.startup.WebStartUp;
import com.core.cbx.transaction.TransactionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import org.junit.BeforeClass;
import org.junit.Test;

public class DynamicEntityModelTest {

	@BeforeClass
	public static void start() throws Exception {
		WebStartUp.run();
	}

	/**
	 * cartonQty runs from 1 to cartons, so after the first and third rows go, the survivor is the
	 * one with 2; a count of 0 adds no rows.
	 */
	private static DynamicEntity newVq(String vqNo, String vendorId, int cartons) throws Exception {
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("vqNo", vqNo);
		vq.put("shortListed", Boolean.TRUE);
		vq.put("exRate", new BigDecimal("7.85"));
		// Only the vendor header is set as the reference; the loaded quotation later gives access
		// to both the referenced record and its id.
		vq.put("vendorId", DynamicEntityModel.getEntityHeaderById("Vendor", vendorId));
		for (int i = 0; i < cartons; i++) {
			DynamicEntity carton = DynamicEntityModel.createDynamicEntity("VqCarton");
			carton.put("cartonQty", Long.valueOf(i + 1));
			vq.getEntityCollection("vqCarton").add(carton);
		}
		return DynamicEntityModel.saveEntity(vq);
	}

	private static String newVendor(String code) throws Exception {
		DynamicEntity vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("vendorCode", code);
		return DynamicEntityModel.saveEntity(vendor).getId();
	}

	@Test
	public void savesAndLoadsFieldsReferencesAndChildRows() throws Exception {
		String vendorId = newVendor("V-SAVE");
		DynamicEntity vq = newVq("VQ-SAVE", vendorId, 3);

		DynamicEntity full = DynamicEntityModel.getFullEntity("Vq", vq.getId());
		assertEquals("VQ-SAVE", full.getString("vqNo"));
		assertEquals(Boolean.TRUE, full.getBoolean("shortListed"));
		assertEquals(0, new BigDecimal("7.85").compareTo(full.getBigDecimal("exRate")));
		assertEquals("V-SAVE", full.getEntity("vendorId").getString("vendorCode"));
		// getString on a reference field returns the referenced record's id.
		assertEquals(vendorId, full.getString("vendorId"));
		List<DynamicEntity> cartons = new ArrayList<DynamicEntity>(full.getEntityCollection("vqCarton"));
		assertEquals(3, cartons.size());
		assertEquals(Long.valueOf(1), cartons.get(0).getLong("cartonQty"));
		// Saved child rows carry their parent's id in parentId.
		assertEquals(vq.getId(), cartons.get(0).getString("parentId"));
		assertEquals(Long.valueOf(1), full.getVersion());
		assertFalse(full.isNewEntity());

		// A header load leaves child collections unloaded, so vqCarton is null rather than empty.
		DynamicEntity header = DynamicEntityModel.getEntityHeaderById("Vq", vq.getId());
		assertNull(header.get("vqCarton"));
		assertFalse(header.isFullEntity());

		// A row marked deleted and a row taken out of the collection are both deleted.
		cartons.get(0).setDeletedEntity();
		full.getEntityCollection("vqCarton").remove(cartons.get(2));
		full.putValue("vqNo", "VQ-SAVED");
		DynamicEntityModel.saveEntity(full);
		DynamicEntity again = DynamicEntityModel.getFullEntity("Vq", vq.getId());
		assertEquals("VQ-SAVED", again.getString("vqNo"));
		// The second save raises revision to 2 while version stays at 1.
		assertEquals(Long.valueOf(2), again.getLong("revision"));
		assertEquals(Long.valueOf(1), again.getVersion());
		// Three cartons, minus the first (marked deleted) and the third (removed), leave one: the
		// carton with quantity 2.
		assertEquals(1, again.getEntityCollection("vqCarton").size());
		assertEquals(Long.valueOf(2), again.getEntityCollection("vqCarton").iterator().next().getLong("cartonQty"));

		// Deleting the quotation also removes its cartons, so no carton row with its parentId
		// remains.
		DynamicEntityModel.deleteEntity(again);
		assertNull(DynamicEntityModel.getFullEntity("Vq", vq.getId()));
		Criterion orphans = new Criterion("VqCarton");
		orphans.addRestriction(Restriction.eq("parentId", vq.getId()));
		assertTrue(DynamicEntityModel.findEntities(orphans, false).isEmpty());
	}

	@Test
	public void findsByRestrictionsInOrder() throws Exception {
		String vendorId = newVendor("V-FIND");
		newVq("VQ-FIND-1", vendorId, 0);
		newVq("VQ-FIND-2", vendorId, 0);
		newVq("VQ-OTHER", newVendor("V-OTHER"), 0);

		Criterion criterion = new Criterion("Vq");
		// like uses * as its wildcard; VQ-OTHER fails both the vendor match and the number
		// pattern.
		criterion.addRestriction(Restriction.and(Restriction.eq("vendorId", vendorId), Restriction.like("vqNo", "VQ-FIND*")));
		criterion.addOrder(Order.desc("vqNo"));
		List<DynamicEntity> found = DynamicEntityModel.findEntities(criterion, false);
		assertEquals(2, found.size());
		// Descending order on vqNo puts VQ-FIND-2 before VQ-FIND-1.
		assertEquals("VQ-FIND-2", found.get(0).getString("vqNo"));

		Criterion in = new Criterion("Vq");
		in.addRestriction(Restriction.in("vqNo", new String[] { "VQ-FIND-1", "VQ-OTHER" }));
		in.addRestriction(Restriction.eq("shortListed", Boolean.TRUE));
		// Both restrictions apply together; newVq marks every quotation shortlisted, so both
		// listed numbers match across the two vendors, giving 2.
		assertEquals(2, DynamicEntityModel.findEntities(in, false).size());

		Map<String, Object> fields = DynamicEntityModel.findUniqueSimpleFieldsBy("Vq", "vqNo", "VQ-OTHER",
				Collections.singletonList("vqNo"));
		assertEquals("VQ-OTHER", fields.get("vqNo"));
		// Only the listed fields are returned, so exRate is null even though 7.85 was stored.
		assertNull(fields.get("exRate"));
	}

	@Test
	public void keepsSelectionsWithTheirReferences() throws Exception {
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		DynamicEntity selection = DynamicEntityModel.createDynamicEntity("SelectionField");
		// A selection row holds its referenced record in ref; here it is the admin user, looked up
		// by loginId.
		selection.put("ref", DynamicEntityModel.findUniqueEntityBy("User", "loginId", "admin", false));
		item.getEntityCollection("buyer").add(selection);
		DynamicEntityModel.saveEntity(item);

		DynamicEntity loaded = DynamicEntityModel.getFullEntity("Item", item.getId());
		assertEquals(1, loaded.getEntityCollection("buyer").size());
		assertEquals("admin", loaded.getEntityCollection("buyer").iterator().next().getEntity("ref").getString("loginId"));
		// A selection collection with nothing saved loads as empty, not null.
		assertTrue(loaded.getEntityCollection("merchandiser").isEmpty());
	}

	@Test
	public void keepsTreeParentsOfRowsInTheSameCollection() throws Exception {
		DynamicEntity hcl = DynamicEntityModel.createDefaultEntity("Hcl");
		DynamicEntity root = DynamicEntityModel.createDynamicEntity("HclNode");
		// The root gets a fixed id so the leaf can name it as parentId before either row is saved.
		root.setId("NODE-ROOT");
		DynamicEntity leaf = DynamicEntityModel.createDynamicEntity("HclNode");
		leaf.put("parentId", "NODE-ROOT");
		hcl.getEntityCollection("hclNodes").add(root);
		hcl.getEntityCollection("hclNodes").add(leaf);
		DynamicEntityModel.saveEntity(hcl);

		List<DynamicEntity> nodes = new ArrayList<DynamicEntity>(
				DynamicEntityModel.getFullEntity("Hcl", hcl.getId()).getEntityCollection("hclNodes"));
		assertEquals(2, nodes.size());
		// The row with no parent of its own gets the Hcl id, while the leaf keeps the root's id;
		// the test expects the rows back in insertion order.
		assertEquals(hcl.getId(), nodes.get(0).getString("parentId"));
		assertEquals("NODE-ROOT", nodes.get(1).getString("parentId"));
	}

	@Test
	public void runsNamedQueriesWithParameters() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("domainId", "/");
		// Only checks that the named query runs with domainId "/" and returns a result.
		assertNotNull(DynamicEntityModel.findByQuery("listRootDomainAttributes", params));
	}

	@Test
	public void rollsBackATransaction() throws Exception {
		UserTransaction utx = TransactionManager.getUserTransaction();
		// With no transaction running, the first UserTransaction is reported as new, so this test
		// owns both the begin and the rollback.
		boolean newTx = TransactionManager.isNewTransaction(utx);
		assertTrue(newTx);
		TransactionManager.beginTranIfNew(newTx, utx);
		String vendorId = newVendor("V-ROLLBACK");
		UserTransaction nested = TransactionManager.getUserTransaction();
		// Inside the running transaction a second lookup is not new, so beginTranIfNew and
		// rollbackIfNew called with that flag would leave the transaction to its owner.
		assertFalse(TransactionManager.isNewTransaction(nested));
		assertNotNull(DynamicEntityModel.getEntityHeaderById("Vendor", vendorId));
		TransactionManager.rollbackIfNew(newTx, utx);
		// After rollback the vendor saved inside the transaction is gone.
		assertNull(DynamicEntityModel.getEntityHeaderById("Vendor", vendorId));
	}
}
