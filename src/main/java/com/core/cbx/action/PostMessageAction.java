/*
 * Posts a message to a forum thread and notifies the chosen parties. preprocess runs before the
 * inherited save: it fills display strings on the latest message, replaces the nested
 * originalMessage and latestMessage entities with id fields (creating UUIDs where needed), builds
 * the thread's reference summaries and locks the thread. postprocess runs after the save: it finds
 * the message whose id matches latestMessageId, expands its notify parties into users and emails,
 * and sends a FORUM_MESSAGE_NOTIFICATION with a link back to that message. replaceFieldWithUUID
 * must run in preprocess before postprocess can find the message by id.
 */
package com.core.cbx.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.common.util.ByteArrayHexUtil;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.notification.NotificationModel;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.util.FormatUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class PostMessageAction extends SaveDocAction<PostMessage> {

	private static final CNTLogger LOGGER = LogFactory.getLogger(PostMessageAction.class);
	/**
	 * Suffix stripped from an id field name to get the name of the nested entity field, e.g.
	 * latestMessageId to latestMessage.
	 */
	private static final String ID_POSTFIX = "Id";
	private static final String AND_SEPARATOR = "&";
	/**
	 * Reference module value marking a forum reference with no linked document; such references
	 * are skipped when notification ref docs are built.
	 */
	private static final String NONE_REFERENCE = "NONE";
	
	@Override 
	protected void preprocess(PostMessage actionContext) throws ActionException {
		super.preprocess(actionContext);

		DynamicEntity doc = actionContext.getDoc();

		// Reads the nested latestMessage entity; this must happen before replaceFieldWithUUID
		// removes that field from the document.
		DynamicEntity latestMessage = doc.getEntity(StringUtils.substringBefore("latestMessageId", ID_POSTFIX));
		
		updateNotifieds(latestMessage);

		updateAttachments(latestMessage);
		
		// After these two calls the document holds originalMessageId and latestMessageId strings
		// instead of the nested message entities.
		replaceFieldWithUUID(doc, "originalMessageId");
		replaceFieldWithUUID(doc, "latestMessageId");
		
		// sb joins every referenceNo with commas; sb2 joins each distinct referenceModule once.
		// For references (A1, PO), (A2, PO), (B1, Spec) this gives references "A1,A2,B1" and
		// referenceObjects "PO,Spec". With no references both fields become empty strings.
		StringBuilder sb = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		Collection<DynamicEntity> forumReferences = doc.getEntityCollection("forumReferences");		
		Set<String> refModules = new HashSet<String>();
		int count = 0;
		if (CollectionUtils.isNotEmpty(forumReferences)) {
			for (DynamicEntity fr : forumReferences) {
				String referenceNo = fr.getString("referenceNo");
				String referenceModule = fr.getString("referenceModule");
				if (count != 0)
					sb.append(",");
				sb.append(referenceNo);
				
				if (!refModules.contains(referenceModule)) {
					// count is 0 only for the first reference, whose module is always new, so a
					// comma is added before every module after the first one written.
					if (count != 0)
						sb2.append(",");
					sb2.append(referenceModule);
					refModules.add(referenceModule);
				}
				count++;				
			}
		}
		doc.put("references", sb.toString());
		doc.put("referenceObjects", sb2.toString());
		
		
		// When the lock fails, RETURN_CODE 1 and the unsaved document are placed in the result so
		// the caller can report it.
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		if (!lockWorker.isResult()) {
			logger.debug("Document cannot be locked by current user");
			actionContext.setResult("RETURN_CODE", "1");
			actionContext.setResult("docEntity", doc);
			return;
		}		

	}

	/**
	 * For fieldId latestMessageId, reads the entity under latestMessage, gives it a UUID if its id
	 * is blank, stores that id under latestMessageId and removes latestMessage. The nested field
	 * is removed even when it does not hold an entity, in which case no id field is written.
	 */
	private void replaceFieldWithUUID(DynamicEntity entity,
			String fieldId) {
		Object field = entity.get(StringUtils.substringBefore(fieldId, ID_POSTFIX));
		if (field instanceof DynamicEntity) {
			DynamicEntity ef = (DynamicEntity)field;
			if (StringUtils.isBlank(ef.getId())) {
				String uuid = UUIDGenerator.getUUID();
				ef.setId(uuid);
			}
			entity.put(fieldId, ef.getId());
		}
		entity.remove(StringUtils.substringBefore(fieldId, ID_POSTFIX));
	}

	/**
	 * Joins the file names of the message's attachments with ", " into its attachments field, e.g.
	 * "a.pdf, b.xls"; with no attachments the field is left unchanged.
	 */
	private void updateAttachments(DynamicEntity message) {
		Collection<DynamicEntity> forumAttachments = message.getEntityCollection("forumAttachments");
		if (CollectionUtils.isNotEmpty(forumAttachments)) {
			StringBuilder sb = new StringBuilder();
			int count = 0;
			for (DynamicEntity fa : forumAttachments) {
				String attachName = fa.getEntity("attachment").getString("fileName");
				if (count != 0)
					sb.append(", ");
				sb.append(attachName);
				count++;
			}
			message.put("attachments", sb.toString());
		}
	}

	/**
	 * Joins the party names of the message's notify parties with ", " into its notifieds field;
	 * with no parties the field is left unchanged.
	 */
	private void updateNotifieds(DynamicEntity message) {
		Collection<DynamicEntity> forumNotifyParties = message.getEntityCollection("forumNotifyParties");
		if (CollectionUtils.isNotEmpty(forumNotifyParties)) {
			StringBuilder sb = new StringBuilder();
			int count = 0;
			for (DynamicEntity fnp : forumNotifyParties) {
				String partyName = fnp.getString("partyName");
				if (count != 0)
					sb.append(", ");
				sb.append(partyName);
				count++;
			}			
			message.put("notifieds", sb.toString());
		}
	}
	
	@Override 
	protected void postprocess(PostMessage actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		// This id was written by replaceFieldWithUUID in preprocess, and it is used to locate the
		// saved latest message among forumMessages.
		String latestMessageId = doc.getString("latestMessageId");
		DynamicEntity latestMessage = null;

		Collection<DynamicEntity> forumMessages = doc.getEntityCollection("forumMessages");
		if (CollectionUtils.isNotEmpty(forumMessages)) {
			for (DynamicEntity message : forumMessages) {
				if (StringUtils.equals(message.getId(), latestMessageId)) {
					latestMessage = message;
					break;
				}
			}
		}

		// Nothing is sent when no message matches latestMessageId or when that message has no
		// notify parties.
		if (latestMessage != null) {
			Collection<DynamicEntity> forumReferences = doc.getEntityCollection("forumReferences");
			Collection<DynamicEntity> forumNotifyParties = latestMessage.getEntityCollection("forumNotifyParties");
			if (CollectionUtils.isNotEmpty(forumNotifyParties)) {
				Collection<DynamicEntity> notificationAttachments = latestMessage.getEntityCollection("forumAttachments");

				Map<String, Object> params = new HashMap<String, Object>();
				
				String subject = doc.getString("subject");
				String subjectType = "";
				DynamicEntity subjectTypeCode = doc.getEntity("subjectType");
				if (subjectTypeCode != null)
					subjectType = subjectTypeCode.getString("name");
				String replyMessage = latestMessage.getString("replyMessage");
				String message = latestMessage.getString("message");				
				// A message counts as a reply when its replyMessage is not blank.
				boolean isReply = StringUtils.isNotBlank(latestMessage.getString("replyMessage"));
				DynamicEntity sender = AuthenticationUtil.getUser().getUserEntity();
				String userName = sender.getString("firstName") + " " + sender.getString("lastName");
				String postDate = DateTime.now().format(FormatUtil.getInternalDateFormat());
				// The link is the context URL followed by the hex-encoded fragment from buildHash,
				// which points at this thread and message.
				String link = actionContext.getUrl() + buildHash(doc.getId(), latestMessage.getId());
				LOGGER.debug("link: " + link);
				
				params.put("isReply", isReply);
				params.put("subject", subject);
				params.put("subjectType", subjectType);
				params.put("sender", userName);
				params.put("postDate", postDate);
				params.put("message", message);
				params.put("replyMessage", replyMessage);
				params.put("link", link);
				
				// Notify parties are resolved once into users, and that same list feeds both the
				// in-app recipients and the email recipients.
				try {									
					List<DynamicEntity> notifyUsers = resolveNotifyUsers(forumNotifyParties);
					NotificationModel.sendNotification("FORUM_MESSAGE_NOTIFICATION", latestMessage,
									resolverRefDocs(forumReferences), 
									resolveToUsers(notifyUsers),
									resolveToEmails(notifyUsers),
									resolveAttachments(notificationAttachments),
									params);
				} catch (DataException e) {
					// A DataException while resolving recipients or sending only logs a warning;
					// the post itself is not undone.
					LOGGER.warn("WARN", "Fail to send notification of forum thread" + doc);
				}
			}
		}
	}
	
	/**
	 * Builds act=OpenForumMessageAction&moduleId=forum&threadId=<threadId>&messageId=<messageId>,
	 * hex-encodes its UTF-8 bytes and returns it prefixed with "#". If the encoding is
	 * unavailable, the plain string is used instead.
	 */
	private String buildHash(String threadId, String messageId) {
		StringBuilder sb = new StringBuilder();
		sb.append("act=OpenForumMessageAction");
		sb.append(AND_SEPARATOR);
		sb.append("moduleId=forum");
		sb.append(AND_SEPARATOR);
		sb.append("threadId=");
		sb.append(threadId);
		sb.append(AND_SEPARATOR);
		sb.append("messageId=");
		sb.append(messageId);
		String hash = sb.toString();
		try {
			hash = ByteArrayHexUtil.byte2hex(hash.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			LOGGER.error("ERROR", "Cannot get the bytes of: " + hash, e);
		}		
		LOGGER.debug("buildHash: " + hash);
		return "#" + hash;
	}

	/**
	 * Turns each forum reference into a NotificationRefDoc holding the referenced document id, the
	 * main entity name of its module and its reference number. References whose module is NONE are
	 * skipped, so the list can be shorter than the input.
	 */
	private List<DynamicEntity> resolverRefDocs(
			Collection<DynamicEntity> forumReferences)
			throws DataException {

		List<DynamicEntity> refDocList = new ArrayList<DynamicEntity>();
		if (CollectionUtils.isNotEmpty(forumReferences)) {
			for (DynamicEntity forumReference : forumReferences) {
				String moduleId = forumReference.getString("referenceModule");
				if (StringUtils.equals(NONE_REFERENCE, moduleId))
					continue;
				DynamicEntity notificationRefDoc = DynamicEntityModel
						.createDynamicEntity("NotificationRefDoc");
				notificationRefDoc.putValue("refDocId",
						forumReference.getString("referenceId"));
				notificationRefDoc.putValue("refEntityName",
						EntityDefManager.getMainEntityNameInModule(moduleId));
				notificationRefDoc.putValue("refDocRefNo",
						forumReference.getString("referenceNo"));
				refDocList.add(notificationRefDoc);
			}
		}

		return refDocList;
	}
	
	/**
	 * Expands notify parties into User entities without duplicates. partyType 1 is a single user
	 * id; partyType 2 is a group, expanded with UserUtil.findUserIdByGroup; other types add
	 * nobody, and a null type is logged and skipped. For parties user U1 and a group holding U1
	 * and U2, the result is [U1, U2] in first-seen order.
	 */
	private List<DynamicEntity> resolveNotifyUsers(
			Collection<DynamicEntity> forumNotifyParties)
			throws DataException {
		List<DynamicEntity> users = new ArrayList<DynamicEntity>();
		Set<String> userIds = new HashSet<String>();
		if (CollectionUtils.isNotEmpty(forumNotifyParties)) {
			for (DynamicEntity notifyParty : forumNotifyParties) {
				Long pt = notifyParty.getLong("partyType");
				if (pt == null) {
					LOGGER.warn("WARN",
							"partyType is null for ForumNotifyParty "
									+ notifyParty.getId());
					continue;
				}
				String partyId = notifyParty.getString("partyId");
				int partyType = pt.intValue();
				if (partyType == 1) {
					// userIds is shared by both branches, so a user named directly and also found
					// in a group is looked up and added only once.
					if (userIds.contains(partyId))
						continue;
					userIds.add(partyId);
					DynamicEntity user = DynamicEntityModel.findUniqueEntityBy(
							"User", "id", partyId, false);
					users.add(user);
				} else if (partyType == 2) {					
					for (String uid : UserUtil.findUserIdByGroup(partyId)) {
						if (userIds.contains(uid))
							continue;
						userIds.add(uid);
						DynamicEntity user = DynamicEntityModel.findUniqueEntityBy(
								"User", "id", uid, false);
						users.add(user);
					}
				}
			}
		}
		return users;
	}

	/**
	 * Creates one NotificationToUser per resolved user, with emailSentStatus 0 and deleted false.
	 */
	private List<DynamicEntity> resolveToUsers(List<DynamicEntity> notifyUsers)
			throws DataException {
		List<DynamicEntity> toUsers = new ArrayList<DynamicEntity>();
		if (CollectionUtils.isNotEmpty(notifyUsers)) {
			for (DynamicEntity user : notifyUsers) {
				DynamicEntity notificationToUser = DynamicEntityModel
						.createDynamicEntity("NotificationToUser");
				LOGGER.debug("Add to user: " + user.getId());
				notificationToUser.putValue("userId", user.getId());
				notificationToUser.putValue("emailSentStatus", 0L);
				notificationToUser.putValue("deleted", false);
				toUsers.add(notificationToUser);
			}
		}
		return toUsers;
	}

	/**
	 * Creates a TO NotificationToEmail, with emailSentStatus 0, for each user with a non-blank
	 * email; users without an email are left out, so this list can be shorter than the user list.
	 */
	private static List<DynamicEntity> resolveToEmails(List<DynamicEntity> notifyUsers)
			throws DataException {
		List<DynamicEntity> toEmails = new ArrayList<DynamicEntity>();
		if (CollectionUtils.isNotEmpty(notifyUsers)) {
			for (DynamicEntity user : notifyUsers) {
				String email = user.getString("email");
				if (StringUtils.isNotBlank(email)) {
					DynamicEntity notificationToEmail = DynamicEntityModel
							.createDynamicEntity("NotificationToEmail");
					LOGGER.debug("Add to email: " + email);
					notificationToEmail.putValue("emailAddr", email);
					notificationToEmail.putValue("emailSentStatus", 0L);
					notificationToEmail.putValue("emailType", "TO");
					toEmails.add(notificationToEmail);
				}
			}
		}
		return toEmails;
	}

	/**
	 * Creates one NotificationAttachment per forum attachment, named by the file name of its
	 * attachment entity.
	 */
	private List<DynamicEntity> resolveAttachments(Collection<DynamicEntity> notificationAttachments) throws DataException {
		LOGGER.debug("Begin resolveAttachments =============================");
		LOGGER.debug("notificationAttachments: " + notificationAttachments);
		List<DynamicEntity> attachList = new ArrayList<DynamicEntity>();
		if (CollectionUtils.isNotEmpty(notificationAttachments)) {
			for (DynamicEntity na : notificationAttachments) {
				DynamicEntity attachment = na.getEntity("attachment");
				DynamicEntity notificationAttachment = DynamicEntityModel
						.createDynamicEntity("NotificationAttachment");
				notificationAttachment.putValue("attachmentName",
						attachment.getString("fileName"));
				// attachmentId is given the attachment entity itself, not its id string.
				notificationAttachment.putValue("attachmentId", attachment);
				attachList.add(notificationAttachment);
			}
		}
		LOGGER.debug("Result: " + attachList);
		LOGGER.debug("End resolveAttachments =============================");
		return attachList;
	}
}
