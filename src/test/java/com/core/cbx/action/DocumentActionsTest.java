/*
 * Drives the generic document actions on claims through the dispatcher, with a shared vendor and a
 * second administrator set up once before the tests. Most tests check the result codes, the lock
 * owner and the stored entity. asEditor switches to the second user for one dispatch, so a test
 * can lock a document as that user and then act on it as the default user. The remaining tests
 * cover validation on save, delivery of a confirmed shipment booking to a vendor's domain, a batch
 * cancel from search rows, and a failed save whose rows are not stored.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.Close;
import com.core.cbx.action.actionContext.DeleteDoc;
import com.core.cbx.action.actionContext.DiscardDoc;
import com.core.cbx.action.actionContext.DraftStatus;
import com.core.cbx.action.actionContext.EditDoc;
import com.core.cbx.action.actionContext.ItemPopupVqClose;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.actionContext.SearchCancelDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.domain.delivery.DeliveryModel;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.validation.entity.ValidationError;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The document jobs through the dispatcher, on claims: new, save (with its validation), load,
 * edit and discard under locks, save and confirm, a workflow status, delete, a batch on search
 * rows, and a save that fails within its transaction.
 */
public class DocumentActionsTest extends ActionTestCase {

	/** A second administrator, through the administrators' group. */
	private static final String EDITOR = "editor";

	/**
	 * Saved once in the setup and set on every claim, since vendorOrCustomer is mandatory on save.
	 */
	private static DynamicEntity vendor;

	/**
	 * The vendor is saved on every run, but the user is created only when no user with that login
	 * exists yet, so a reused database keeps a single editor.
	 */
	@BeforeClass
	public static void addEditorAndVendor() throws Exception {
		vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("vendorCode", "V-CLAIMS");
		DynamicEntityModel.saveEntity(vendor);
		if (DynamicEntityModel.findUniqueEntityBy("User", "loginId", EDITOR, false) == null) {
			DynamicEntity user = DynamicEntityModel.createDefaultEntity("User");
			user.put("loginId", EDITOR);
			user.put("password", UserUtil.encodePassword(EDITOR, "secret"));
			user.put("domainId", "/");
			DynamicEntity member = DynamicEntityModel.createDynamicEntity("GroupMember");
			member.put("groupId", DynamicEntityModel.getEntityHeaderById("Group", "ADMINISTRATORS"));
			member.put("memberType", Long.valueOf(UserUtil.MEMBER_USER));
			user.getEntityCollection("groupMembers").add(member);
			// The first save gives the user an id; the group member row needs that id as memberId,
			// which is why the user is saved a second time.
			DynamicEntityModel.saveEntity(user);
			member.put("memberId", user.getId());
			DynamicEntityModel.saveEntity(user);
		}
	}

	private static DynamicEntity docEntity(ActionContext context) {
		return (DynamicEntity) context.getResultValue("docEntity");
	}

	/**
	 * Returns the claim from NewDoc with its number and vendor set, but unsaved.
	 */
	private static DynamicEntity newClaim(String claimNo) throws ActionException {
		DynamicEntity claim = docEntity(dispatch(new NewDoc("Claim")));
		claim.putValue("claimNo", claimNo);
		claim.putValue("vendorOrCustomer", vendor);
		return claim;
	}

	private static DynamicEntity savedClaim(String claimNo) throws ActionException {
		return docEntity(dispatch(new SaveDoc(newClaim(claimNo))));
	}

	/**
	 * Finds stored claims by number; an empty list means nothing was written.
	 */
	private static List<DynamicEntity> claimsNumbered(String claimNo) throws Exception {
		Criterion criterion = new Criterion("Claim");
		criterion.addRestriction(Restriction.eq("claimNo", claimNo));
		return DynamicEntityModel.findEntities(criterion, false);
	}

	/**
	 * The finally block restores the default user even when the dispatch throws; without it, later
	 * tests would run as the editor and hit their own locks.
	 */
	private static Object asEditor(ActionContext context, String resultKey) throws ActionException {
		AuthenticationUtil.switchUser(EDITOR);
		try {
			return dispatch(context).getResultValue(resultKey);
		} finally {
			AuthenticationUtil.exitSwitchUser();
		}
	}

	@Test
	public void newDocumentIsSavedAndLoaded() throws Exception {
		DynamicEntity claim = newClaim("CL-NEW");
		// NewDoc fills the defaults checked below: draft editing status, active document status
		// and the root domain.
		assertTrue(claim.isNewEntity());
		assertEquals("draft", claim.getString("editingStatus"));
		assertEquals("active", claim.getString("docStatus"));
		assertEquals("/", claim.getDomainId());

		DynamicEntity saved = docEntity(dispatch(new SaveDoc(claim)));
		assertNotNull(saved.getId());

		LoadDoc load = dispatch(new LoadDoc(saved.getId(), 1, "claim"));
		assertEquals("CL-NEW", docEntity(load).getString("claimNo"));
		// The loaded document is also placed under the docEntity result, as the same entity.
		assertEquals(load.getDoc(), docEntity(load));
	}

	@Test
	public void confirmedShipmentBookingReachesItsVendorsDomainNamingTheVendorKnownThere() throws Exception {
		// The vendor domain is created only when missing, so repeated runs against one database
		// don't collide on the id.
		if (DynamicEntityModel.getEntityHeaderById("Domain", "/SB") == null) {
			DynamicEntity domain = DynamicEntityModel.createDynamicEntity("Domain");
			domain.setId("/SB");
			domain.put("parentId", "/");
			domain.put("name", "Vendor domain");
			DynamicEntityModel.saveEntity(domain);
		}
		DynamicEntity ours = DynamicEntityModel.createDefaultEntity("Vendor");
		ours.put("vendorCode", "V-SB");
		DynamicEntityModel.saveEntity(ours);
		// A vendor with the same code, stored in the target domain as a profile with profileType
		// 1.
		DynamicEntity profile = DynamicEntityModel.createDefaultEntity("Vendor");
		profile.put("vendorCode", "V-SB");
		profile.put("profileType", 1L);
		profile.put("domainId", "/SB");
		DynamicEntityModel.saveEntity(profile);
		// Delivering our vendor to that domain gives the vendor record on that side, and its id is
		// what the received booking must name.
		DynamicEntity theirs = DeliveryModel.getHandler("Vendor").deliver(ours, "/SB");
		DynamicEntity booking = docEntity(dispatch(new NewDoc("ShipmentBooking")));
		booking.putValue("vendor", ours);
		booking = docEntity(dispatch(new SaveAndConfirm(booking)));

		// The delivery record links the confirmed booking to the copy received in /SB.
		String receivedId = DeliveryModel.findDelivery(booking.getId(), "/SB").getReceivedDocId();
		DynamicEntity received = DynamicEntityModel.getFullEntity("ShipmentBooking", receivedId);
		assertEquals(theirs.getId(), received.getEntity("vendor").getId());
	}

	@Test
	public void saveRefusesADocumentMissingAMandatoryField() throws Exception {
		DynamicEntity claim = newClaim("CL-INVALID");
		// Removing the mandatory field makes SaveDoc throw, and its validation errors are still
		// left on the context as a result value.
		claim.remove("vendorOrCustomer");
		SaveDoc save = new SaveDoc(claim);
		try {
			dispatch(save);
			fail("saved without vendorOrCustomer");
		} catch (ActionException expected) {
			@SuppressWarnings("unchecked")
			List<ValidationError> errors = (List<ValidationError>) save.getResultValue("validationError");
			assertEquals("vendorOrCustomer", errors.get(0).getFieldId());
		}
		// After the refused save, no claim with this number was stored.
		assertTrue(claimsNumbered("CL-INVALID").isEmpty());
	}

	@Test
	public void editLocksTheDocumentAgainstOthersUntilDiscarded() throws Exception {
		DynamicEntity claim = savedClaim("CL-LOCK");
		EditDoc edit = dispatch(new EditDoc(claim));
		// A return code of "0" means success and "1" means refusal by another user's lock; the
		// editing user's copy is marked $locked.
		assertEquals("0", edit.getResultValue("RETURN_CODE"));
		assertEquals("$locked", docEntity(edit).get("lockingStatus"));

		assertEquals("1", asEditor(new EditDoc(claim), "RETURN_CODE"));
		// The editor is refused even a load while the default user holds the lock.
		assertEquals("1", asEditor(new LoadDoc(claim.getId(), 1, "claim"), "RETURN_CODE"));

		// Discarding clears the lock, after which the editor's EditDoc succeeds.
		DynamicEntity discarded = docEntity(dispatch(new DiscardDoc(docEntity(edit))));
		assertNull(discarded.get("lockingStatus"));
		assertEquals("0", asEditor(new EditDoc(discarded), "RETURN_CODE"));
	}

	@Test
	public void saveAndConfirmThenAStatusMarkGivesANewVersion() throws Exception {
		DynamicEntity claim = docEntity(dispatch(new EditDoc(savedClaim("CL-CONFIRM"))));
		// The claim is locked through EditDoc first; SaveAndConfirm reports under returnCode,
		// while the other actions use RETURN_CODE.
		SaveAndConfirm confirm = dispatch(new SaveAndConfirm(claim));
		DynamicEntity confirmed = docEntity(confirm);
		assertEquals("0", confirm.getResultValue("returnCode"));
		assertEquals("confirmed", confirmed.getString("editingStatus"));
		// Confirming releases the lock taken by the edit.
		assertNull(DocLockManager.getLockOwner(confirmed.getId()));
		long version = confirmed.getVersion().longValue();

		// DraftStatus sets the workflow status field, which is separate from editingStatus, stores
		// a higher version and leaves no lock.
		DraftStatus mark = dispatch(new DraftStatus(confirmed));
		assertEquals("0", mark.getResultValue("RETURN_CODE"));
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Claim", confirmed.getId());
		assertEquals("draft", stored.getString("status"));
		assertTrue(stored.getVersion().longValue() > version);
		assertNull(DocLockManager.getLockOwner(confirmed.getId()));
	}

	@Test
	public void deleteRemovesTheDocument() throws Exception {
		DynamicEntity claim = savedClaim("CL-DELETE");
		dispatch(new DeleteDoc(claim));
		assertNull(DynamicEntityModel.getFullEntity("Claim", claim.getId()));
	}

	@Test
	public void deleteAndCloseRefuseTheDocumentLockedByAnother() throws Exception {
		DynamicEntity claim = savedClaim("CL-LOCKED");
		// The editor takes the lock, so the default user's DeleteDoc and Close must both throw.
		asEditor(new EditDoc(claim), "RETURN_CODE");
		String owner = DocLockManager.getLockOwner(claim.getId());
		for (ActionContext context : Arrays.<ActionContext>asList(new DeleteDoc(claim), new Close(claim))) {
			try {
				dispatch(context);
				fail("acted on a document locked by another");
			} catch (ActionException expected) {
				// A refused action leaves the lock with its owner.
				assertEquals(owner, DocLockManager.getLockOwner(claim.getId()));
			}
		}
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Claim", claim.getId());
		// An unchanged version shows that neither refused action stored anything.
		assertEquals(claim.getVersion(), stored.getVersion());
	}

	@Test
	public void closingTheQuotePopupOfAnItemLockedByAnotherLeavesTheItem() throws Exception {
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("itemNo", "IT-LOCKED");
		DynamicEntityModel.saveEntity(item);
		// The editor locks the item, so the popup close, which would price the item from the
		// quotation, must throw.
		asEditor(new EditDoc(item), "RETURN_CODE");
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("itemId", item);
		vq.put("status", "confirmedToBuy");
		vq.put("docStatus", "active");
		vq.put("unitCost", new java.math.BigDecimal("12.50"));
		try {
			dispatch(new ItemPopupVqClose(vq, item, false));
			fail("priced an item locked by another");
		} catch (ActionException expected) {
			// The item keeps no offer price, meaning the unit cost of 12.50 was not written to it.
			assertNull(DynamicEntityModel.getFullEntity("Item", item.getId()).get("offerPrice"));
		}
	}

	@Test
	public void batchCancelSkipsTheDocumentLockedByAnother() throws Exception {
		DynamicEntity free = savedClaim("CL-BATCH-1");
		DynamicEntity locked = savedClaim("CL-BATCH-2");
		asEditor(new EditDoc(locked), "RETURN_CODE");

		// The batch cancels what it can and returns the rows it could not act on; only the locked
		// claim fails.
		SearchCancelDoc batch = dispatch(new SearchCancelDoc("claimView", Arrays.asList(free, locked)));
		assertEquals(Arrays.asList(locked), batch.getFailedList());
		assertEquals("canceled", DynamicEntityModel.getFullEntity("Claim", free.getId()).getString("docStatus"));
		assertEquals("active", DynamicEntityModel.getFullEntity("Claim", locked.getId()).getString("docStatus"));
	}

	@Test
	public void aFailedSaveLeavesNothingStored() throws Exception {
		DynamicEntity claim = newClaim("CL-ROLLBACK");
		DynamicEntity row = DynamicEntityModel.createDynamicEntity("ClaimShipmentItem");
		// A text in a numeric field of a child row makes the save fail after its header has been
		// processed.
		row.put("qtyShipped", "many");
		claim.getEntityCollection("claimShipmentItems").add(row);
		try {
			dispatch(new SaveDoc(claim));
			fail("saved a quantity that is no number");
		} catch (ActionException expected) {
			// No claim with this number exists, so the header was not stored either.
			assertTrue(claimsNumbered("CL-ROLLBACK").isEmpty());
		}
	}
}
