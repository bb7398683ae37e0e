/*
 * Each test stores the records it needs, runs one or more actions through the inherited dispatch,
 * then checks either the result values the action sets or the records and views read back
 * afterwards. The row helper builds unsaved records from alternating name and value arguments.
 * inboxIds reads the current user's inbox through the inboxView query. Several checks depend on
 * the authenticated user returned by AuthenticationUtil.getUser().
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.ApproveStage;
import com.core.cbx.action.actionContext.DelInbox;
import com.core.cbx.action.actionContext.DownloadAttachment;
import com.core.cbx.action.actionContext.FollowDoc;
import com.core.cbx.action.actionContext.IsDocFollowedBy;
import com.core.cbx.action.actionContext.ListAvailableStageAssigneeGroup;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.actionContext.LoadCodeListByBookName;
import com.core.cbx.action.actionContext.LoadInboxAttachments;
import com.core.cbx.action.actionContext.ProcessExternalAccessRequest;
import com.core.cbx.action.actionContext.UnfollowDoc;
import com.core.cbx.action.actionContext.UploadAttachment;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.notification.NotificationModel;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.view.ViewDefinitionCacheManager;
import com.core.cbx.view.entity.ViewDefinition;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * The shared jobs through the dispatcher: approve an approval stage, follow and unfollow a
 * document, upload and download an attachment, load a codelist book, delete an inbox message.
 */
public class SystemActionsTest extends ActionTestCase {

	/**
	 * Arguments alternate field name and value, so an odd count throws
	 * ArrayIndexOutOfBoundsException when it reads the last name's value. The record is returned
	 * unsaved.
	 */
	private static DynamicEntity row(String entityName, Object... fieldsAndValues) throws Exception {
		DynamicEntity row = DynamicEntityModel.createDefaultEntity(entityName);
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
		}
		return row;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void approvingTheFirstStageOpensTheNext() throws Exception {
		// The first stage needs one approval and is assigned to the ADMINISTRATORS member group,
		// while the second is assigned to a single other user, so only the first is open to the
		// current user.
		DynamicEntity first = row("AprvStage", "seqNo", 1L, "name", "Buyer", "status", "pending", "minApproved", 1L);
		first.getEntityCollection("aprvStageAssigneeGroups").add(row("AprvStageAssigneeGroup", "assigneeGroupType",
				UserUtil.MEMBER_GROUP, "assigneeGroupId", "ADMINISTRATORS", "status", "pending"));
		DynamicEntity second = row("AprvStage", "seqNo", 2L, "name", "Manager", "status", "pending");
		second.getEntityCollection("aprvStageAssigneeGroups").add(row("AprvStageAssigneeGroup", "assigneeGroupType",
				UserUtil.MEMBER_USER, "assigneeGroupId", "SOMEONE_ELSE", "status", "pending"));
		DynamicEntity profile = row("AprvProfile", "name", "Claim approval", "status", "pending", "docId", "DOC-1",
				"docEntityName", "Claim", "aprvStage", new ArrayList<DynamicEntity>(Arrays.asList(first, second)));
		// Saving the profile also saves both stages and their assignee groups, which gives first
		// and second the ids used below.
		DynamicEntityModel.saveEntity(profile);

		// Lists the assignee groups of this profile that the current user may act for; only the
		// first stage's group is expected, with its display name resolved to Administrators.
		List<DynamicEntity> groups = (List<DynamicEntity>) dispatch(new ListAvailableStageAssigneeGroup(profile.getId()))
				.getResultValue("RESULT_SET");
		assertEquals(1, groups.size());
		DynamicEntity group = groups.get(0);
		assertEquals("Administrators", group.getString("assigneeGroupName"));
		// The stage id, group type and group id come from the listed row, so the approval targets
		// exactly what the listing offered.
		ApproveStage approve = new ApproveStage(group.getString("stageId"), (Long) group.get("assigneeGroupType"),
				group.getString("assigneeGroupId"));
		approve.setComment("fine");
		dispatch(approve);

		DynamicEntity stored = DynamicEntityModel.getFullEntity("AprvStage", first.getId());
		assertEquals("approved", stored.getString("status"));
		// The profile stays pending because its second stage is still pending.
		assertEquals("pending", DynamicEntityModel.getEntityHeaderById("AprvProfile", profile.getId()).getString("status"));
		// Once the first stage is approved nothing is left for the current user, since the second
		// stage belongs to another user.
		assertTrue(((List<DynamicEntity>) dispatch(new ListAvailableStageAssigneeGroup(profile.getId()))
				.getResultValue("RESULT_SET")).isEmpty());
		try {
			// Approving a stage assigned to a different user must raise ActionException.
			dispatch(new ApproveStage(second.getId(), UserUtil.MEMBER_USER, "SOMEONE_ELSE"));
			fail("another user's stage approved");
		} catch (ActionException expected) {
			// the current user is not the assignee
		}
	}

	@Test
	public void followAndUnfollow() throws Exception {
		DynamicEntity vendor = row("Vendor", "vendorCode", "V-FOLLOW");
		DynamicEntityModel.saveEntity(vendor);
		// The result codes "1" for following and "3" for unfollowing are compared as strings.
		assertEquals("1", dispatch(new FollowDoc(vendor, true)).getResultValue("result"));
		assertEquals(Boolean.TRUE, dispatch(new IsDocFollowedBy(vendor.getId())).getResultValue("result"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AuthenticationUtil.getUser().getId());
		boolean listedAsFollowed = false;
		// vendorView, filtered by the current user, gives a followed document a non-null followOn;
		// the loop ORs over every row, so row order does not matter.
		for (DynamicEntity viewRow : DynamicEntityModel.findByQuery("vendorView", params)) {
			listedAsFollowed |= vendor.getId().equals(viewRow.getString("docId")) && viewRow.get("followOn") != null;
		}
		assertTrue(listedAsFollowed);
		assertEquals("3", dispatch(new UnfollowDoc(vendor.getId())).getResultValue("result"));
		assertEquals(Boolean.FALSE, dispatch(new IsDocFollowedBy(vendor.getId())).getResultValue("result"));
	}

	@Test
	public void uploadThenDownload() throws Exception {
		UploadAttachment upload = new UploadAttachment("note.txt");
		// "hello" is 5 bytes in UTF-8, which is the fileSize checked below.
		upload.setData(new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)));
		DynamicEntity attachment = (DynamicEntity) dispatch(upload).getResultValue("docEntity");
		assertEquals(Long.valueOf(5), attachment.getLong("fileSize"));

		// Only the header is reloaded; it carries the filePath that the second download uses.
		DynamicEntity stored = DynamicEntityModel.getEntityHeaderById("Attachment", attachment.getId());
		// The download works from either the attachment record or its filePath alone, and
		// try-with-resources closes each stream.
		try (InputStream in = (InputStream) dispatch(new DownloadAttachment(stored)).getResultValue("fileContent")) {
			assertEquals("hello", IOUtils.toString(in, StandardCharsets.UTF_8));
		}
		try (InputStream in = (InputStream) dispatch(new DownloadAttachment(stored.getString("filePath")))
				.getResultValue("fileContent")) {
			assertEquals("hello", IOUtils.toString(in, StandardCharsets.UTF_8));
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loadCodelistByBookName() throws Exception {
		// The CURRENCY book is loaded for the root domain "/"; the test only needs USD to appear
		// somewhere in the list.
		List<DynamicEntity> currencies = (List<DynamicEntity>) dispatch(new LoadCodeListByBookName("CURRENCY", "/"))
				.getResultValue("result");
		boolean usd = false;
		for (DynamicEntity currency : currencies) {
			usd |= "USD".equals(currency.getString("code"));
		}
		assertTrue(usd);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void deleteInboxMessage() throws Exception {
		// Sends a FORUM_MESSAGE_NOTIFICATION with one attachment, report.txt, which must then show
		// up both as an inbox attachment and in the current user's inbox.
		DynamicEntity notification = NotificationModel.sendNotification("FORUM_MESSAGE_NOTIFICATION", null, null,
				Collections.singletonMap("report.txt", "data".getBytes(StandardCharsets.UTF_8)), null);
		List<DynamicEntity> attachments = (List<DynamicEntity>) dispatch(new LoadInboxAttachments(notification.getId()))
				.getResultValue("result");
		// get(0) assumes the attachment list is not empty.
		assertEquals("report.txt", attachments.get(0).getString("fileName"));
		assertTrue(inboxIds().contains(notification.getId()));

		// DelInbox takes a list of ids; this single id must disappear from inboxView.
		dispatch(new DelInbox(Collections.singletonList(notification.getId())));
		assertFalse(inboxIds().contains(notification.getId()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void approvedExternalAccessIsListedInTheExternalProfilesView() throws Exception {
		DynamicEntity vendor = row("Vendor", "vendorCode", "V-EXTERNAL", "isLatest", Boolean.TRUE);
		DynamicEntityModel.saveEntity(vendor);
		DynamicEntity request = row("ExternalAccessRequest", "masterId", vendor.getId());
		DynamicEntityModel.saveEntity(request);
		// Approving the request for the root domain is expected to produce a Vendor with the same
		// code and profileType 1, which the criterion below finds.
		dispatch(new ProcessExternalAccessRequest("approve", request, DynamicEntityModel.getEntityHeaderById("Domain", "/")));
		Criterion criterion = new Criterion("Vendor");
		criterion.addRestriction(Restriction.eq("vendorCode", "V-EXTERNAL"));
		criterion.addRestriction(Restriction.eq("profileType", Long.valueOf(1)));
		// get(0) throws IndexOutOfBoundsException if no such vendor profile exists.
		String profileId = DynamicEntityModel.findEntities(criterion, false).get(0).getId();

		// The view definition is built from the listExternalprofiles base view and then run
		// through ListDataView.
		ViewDefinition view = new ViewDefinition(ViewDefinitionCacheManager.getBaseView("listExternalprofiles"));
		boolean listed = false;
		for (DynamicEntity row : (List<DynamicEntity>) dispatch(new ListDataView(view)).getResultValue("result")) {
			// A row counts only when its id is the new profile's id and its entityName is Vendor.
			listed |= profileId.equals(row.getId()) && "Vendor".equals(row.getString("entityName"));
		}
		assertTrue(listed);
	}

	/**
	 * Collects the id of every inboxView row for the current user so tests can check membership
	 * before and after a delete.
	 */
	private static List<String> inboxIds() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AuthenticationUtil.getUser().getId());
		List<String> ids = new ArrayList<String>();
		for (DynamicEntity message : DynamicEntityModel.findByQuery("inboxView", params)) {
			ids.add(message.getId());
		}
		return ids;
	}
}
