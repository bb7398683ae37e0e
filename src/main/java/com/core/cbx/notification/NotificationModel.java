/*
 * Builds and saves one Notification record together with its child rows. All three public
 * overloads end in send. The first passes no lists. The second first stores each attached file and
 * makes its Attachment and NotificationAttachment rows. The third takes ready-made rows. send
 * reads the profile and fills the subject and message through fill. It then gathers the
 * reference-document, email, user and attachment rows, stamps each row with the notification id
 * and saves the whole record in one saveEntity call.
 */
package com.core.cbx.notification;

import com.core.cbx.attachment.file.FileManagerFactory;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Sends notifications. No mail leaves the application: a notification is kept as a Notification
 * record whose NotificationToUser rows put it in the inboxes of its recipients. Its subject and
 * message come from the subject and content of the notification profile, where {name} stands
 * for the parameter of that name, else the field of the document. The recipients are the given
 * users, the users whose email is among the given addresses and the addresses of the parameters
 * toEmail and ccEmail, and, when nobody else is named, the current user.
 */
public class NotificationModel {

	/**
	 * Group 1 is the name: one or more letters, digits or underscores, so text such as {order-no}
	 * or { x } stays as written.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");

	private NotificationModel() {
	}

	public static DynamicEntity sendNotification(String profileId, DynamicEntity doc, Map<String, Object> params)
			throws DataException {
		// Passing null for all four lists means there are no reference documents, no given
		// recipients and no attachments.
		return sendNotification(profileId, doc, null, null, null, null, params);
	}

	/**
	 * As {@link #sendNotification(String, DynamicEntity, Map)}, with the documents it refers to and
	 * files attached by name.
	 */
	public static DynamicEntity sendNotification(String profileId, DynamicEntity doc, List<DynamicEntity> refDocs,
			Map<String, byte[]> attachments, Map<String, Object> params) throws DataException {
		// The id is made before send because each file path must contain it; send then sets the
		// same id on the Notification record.
		String notificationId = UUIDGenerator.getUUID();
		List<DynamicEntity> attachmentRows = new ArrayList<DynamicEntity>();
		if (attachments != null) {
			// A missing or blank protocol setting falls back to DB; the value used is also
			// recorded on each Attachment.
			String protocol = StringUtils.defaultIfBlank(SystemConfigManager.getInstance().getConfigValue("protocol"),
					"DB");
			for (Map.Entry<String, byte[]> file : attachments.entrySet()) {
				// For example, key report.pdf with id abc gives notification/abc/report.pdf; the
				// map's keys keep names unique within one notification.
				String path = "notification/" + notificationId + "/" + file.getKey();
				FileManagerFactory.getInstance().getFileManager(protocol).storeFile(path,
						new ByteArrayInputStream(file.getValue()));
				DynamicEntity attachment = DynamicEntityModel.createDefaultEntity("Attachment");
				attachment.put("fileName", file.getKey());
				attachment.put("filePath", path);
				attachment.put("fileSize", Long.valueOf(file.getValue().length));
				attachment.put("protocol", protocol);
				// Each Attachment is saved on its own here, while its NotificationAttachment row
				// is only saved as part of the notification in send.
				DynamicEntityModel.saveEntity(attachment);
				DynamicEntity row = DynamicEntityModel.createDefaultEntity("NotificationAttachment");
				row.put("attachmentName", file.getKey());
				row.put("attachmentId", attachment);
				attachmentRows.add(row);
			}
		}
		return send(notificationId, profileId, doc, refDocs, null, null, attachmentRows, params);
	}

	/**
	 * As {@link #sendNotification(String, DynamicEntity, Map)}, with the documents it refers to,
	 * its recipients (NotificationToUser and NotificationToEmail rows) and its attachments
	 * (NotificationAttachment rows).
	 */
	public static DynamicEntity sendNotification(String profileId, DynamicEntity doc, List<DynamicEntity> refDocs,
			List<DynamicEntity> toUsers, List<DynamicEntity> toEmails, List<DynamicEntity> attachments,
			Map<String, Object> params) throws DataException {
		return send(UUIDGenerator.getUUID(), profileId, doc, refDocs, toUsers, toEmails, attachments, params);
	}

	private static DynamicEntity send(String notificationId, String profileId, DynamicEntity doc,
			List<DynamicEntity> refDocs, List<DynamicEntity> toUsers, List<DynamicEntity> toEmails,
			List<DynamicEntity> attachments, Map<String, Object> params) throws DataException {
		// A null id skips the lookup; either way a missing profile stops with NTF001 before the
		// Notification record is built.
		DynamicEntity profile = profileId == null ? null
				: DynamicEntityModel.getEntityHeaderById("NotificationProfile", profileId);
		if (profile == null) {
			throw new DataException("NTF001", "No notification profile " + profileId);
		}
		DynamicEntity notification = DynamicEntityModel.createDefaultEntity("Notification");
		notification.setId(notificationId);
		CntUser sender = AuthenticationUtil.getUser();
		// The domain is the sender's current domain; with no current user it is the document's
		// domain, and with no document as well it is null.
		notification.put("domainId", sender == null ? (doc == null ? null : doc.getDomainId()) : sender.getCurrentDomainId());
		if (sender != null) {
			notification.put("createUser", sender.getUsername());
			notification.put("createUserName", sender.getDisplayUsername());
		}
		notification.put("profileId", profile.getId());
		notification.put("profileName", profile.getString("profileName"));
		// Both subject and content go through fill, so the same placeholders work in each.
		notification.put("subject", fill(profile.getString("subject"), doc, params));
		notification.put("message", fill(profile.getString("content"), doc, params));
		if (doc != null) {
			notification.put("docId", doc.getId());
			notification.put("docEntityName", doc.getEntityName());
			notification.put("docRefNo", doc.getString("refNo"));
		}
		List<DynamicEntity> refRows = new ArrayList<DynamicEntity>();
		for (DynamicEntity ref : refDocs == null ? Collections.<DynamicEntity> emptyList() : refDocs) {
			DynamicEntity row = ref;
			// Rows that already are NotificationRefDoc are reused as given; any other document
			// becomes a new row copying its id, entity name and refNo.
			if (!"NotificationRefDoc".equals(ref.getEntityName())) {
				row = DynamicEntityModel.createDefaultEntity("NotificationRefDoc");
				row.put("refDocId", ref.getId());
				row.put("refEntityName", ref.getEntityName());
				row.put("refDocRefNo", ref.getString("refNo"));
			}
			row.put("notificationId", notificationId);
			refRows.add(row);
		}
		notification.put("notificationRefDocs", refRows);
		// The caller's toEmails is copied, so adding the params' addresses never changes it; given
		// rows come first, then TO, then CC.
		List<DynamicEntity> emailRows = new ArrayList<DynamicEntity>(toEmails == null
				? Collections.<DynamicEntity> emptyList() : toEmails);
		addEmails(emailRows, params == null ? null : params.get("toEmail"), "TO");
		addEmails(emailRows, params == null ? null : params.get("ccEmail"), "CC");
		notification.put("notificationToEmails", emailRows);
		// This must come after the email rows, because users are also looked up by the addresses
		// in them, including those taken from params.
		notification.put("notificationToUsers", toUserRows(toUsers, emailRows, sender));
		// A passed list is used as given, not copied; hasAttachment is true when it holds at least
		// one row.
		List<DynamicEntity> attachmentRows = attachments == null ? new ArrayList<DynamicEntity>() : attachments;
		notification.put("notificationAttachments", attachmentRows);
		notification.put("hasAttachment", Boolean.valueOf(!attachmentRows.isEmpty()));
		// Stamps every child row, including rows the caller passed in, so they point to this
		// notification whatever notificationId they held before.
		for (String rows : new String[] { "notificationToUsers", "notificationToEmails", "notificationAttachments" }) {
			for (DynamicEntity row : notification.getEntityCollection(rows)) {
				row.put("notificationId", notificationId);
			}
		}
		return DynamicEntityModel.saveEntity(notification);
	}

	private static void addEmails(List<DynamicEntity> emailRows, Object addresses, String emailType)
			throws DataException {
		for (String address : StringUtils.split(addresses == null ? "" : addresses.toString(), ",;")) {
			if (StringUtils.isNotBlank(address)) {
				DynamicEntity row = DynamicEntityModel.createDefaultEntity("NotificationToEmail");
				row.put("emailAddr", address.trim());
				row.put("emailSentStatus", Long.valueOf(0));
				row.put("emailType", emailType);
				emailRows.add(row);
			}
		}
	}

	private static List<DynamicEntity> toUserRows(List<DynamicEntity> toUsers, List<DynamicEntity> emailRows,
			CntUser sender) throws DataException {
		// Keyed by user id in insertion order so each user gets one row: the first given row for
		// an id wins, and users found by email are added only when not already named.
		Map<String, DynamicEntity> rows = new LinkedHashMap<String, DynamicEntity>();
		for (DynamicEntity row : toUsers == null ? Collections.<DynamicEntity> emptyList() : toUsers) {
			if (!rows.containsKey(row.getString("userId"))) {
				rows.put(row.getString("userId"), row);
			}
		}
		// Runs one User query per email row by exact address; every match is added, so two users
		// sharing an address both get the notification.
		for (DynamicEntity emailRow : emailRows) {
			Criterion criterion = new Criterion("User");
			criterion.addRestriction(Restriction.eq("email", emailRow.getString("emailAddr")));
			for (DynamicEntity user : DynamicEntityModel.findEntities(criterion, false)) {
				if (!rows.containsKey(user.getId())) {
					rows.put(user.getId(), newToUserRow(user.getId()));
				}
			}
		}
		// The sender is added only when there are neither user rows nor email rows; an address
		// that matches no user still counts, so the sender is then left out.
		if (rows.isEmpty() && emailRows.isEmpty() && sender != null) {
			rows.put(sender.getId(), newToUserRow(sender.getId()));
		}
		return new ArrayList<DynamicEntity>(rows.values());
	}

	private static DynamicEntity newToUserRow(String userId) throws DataException {
		DynamicEntity row = DynamicEntityModel.createDefaultEntity("NotificationToUser");
		row.put("userId", userId);
		row.put("emailSentStatus", Long.valueOf(0));
		row.put("deleted", Boolean.FALSE);
		return row;
	}

	/**
	 * A param wins over a document field even when its value is null, because the check is
	 * containsKey; names found in neither become empty. For example, "Order {refNo} by {buyer}"
	 * with param buyer=Ann and document refNo PO-1 gives "Order PO-1 by Ann".
	 */
	private static String fill(String template, DynamicEntity doc, Map<String, Object> params) {
		if (template == null) {
			return null;
		}
		Matcher matcher = PLACEHOLDER.matcher(template);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String name = matcher.group(1);
			Object value = params != null && params.containsKey(name) ? params.get(name)
					: doc == null ? null : doc.getString(name);
			// quoteReplacement keeps $ and \ in values literal; without it appendReplacement would
			// read them as group references.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		return matcher.appendTail(sb).toString();
	}
}
