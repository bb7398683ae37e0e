package com.core.cbx.domain.delivery;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.domain.delivery.entity.DeliveryDocument;
import com.core.cbx.domain.delivery.impl.DeliveryHandlerImplCopy;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Delivers documents to the domains of trading partners inside the application and answers
 * what was delivered. The recipients of an entity's documents come from the extractor class of
 * the setting delivery.extractor.&lt;entity&gt; (else the domain the document came from), the copy
 * is made by the handler class of delivery.handler.&lt;entity&gt; (else
 * {@link DeliveryHandlerImplCopy}). Every delivery is kept as a {@link DeliveryDocument}.
 */
public class DeliveryModel {

	public static final String SETTING_BROADCAST_ENTITIES = "delivery.broadcastEntities";
	public static final String SETTING_EXTRACTOR = "delivery.extractor.";
	public static final String SETTING_HANDLER = "delivery.handler.";

	private DeliveryModel() {
	}

	/**
	 * The entities whose documents go to every partner domain.
	 */
	public static List<String> getBroadcastDeliveryEntityList() {
		String entities = SystemConfigManager.getInstance().getConfigValue(SETTING_BROADCAST_ENTITIES);
		return new ArrayList<String>(Arrays.asList(StringUtils.stripAll(StringUtils.split(
				StringUtils.defaultString(entities), ','))));
	}

	/**
	 * Whether the document was sent at the version or later (at any version when null).
	 */
	public static boolean hasSendHistory(DynamicEntity doc, Long docVersion) throws DataException {
		return !findDeliveries("docId", doc, docVersion).isEmpty();
	}

	/**
	 * Whether the document is the copy of a document delivered to its domain (at the version or
	 * later, at any version when null).
	 */
	public static boolean hasReceiveHistory(DynamicEntity doc, Long docVersion) throws DataException {
		return !findDeliveries("receivedDocId", doc, docVersion).isEmpty();
	}

	/**
	 * Delivers the document to each of its recipient domains; returns the copies received.
	 */
	public static List<DynamicEntity> sendDocument(DynamicEntity doc) throws SystemException {
		List<String> recipients = getRecipients(doc);
		List<DynamicEntity> received = new ArrayList<DynamicEntity>();
		String currentDomainId = AuthenticationUtil.getUserCurrentDomainId();
		for (String recipient : recipients == null ? Collections.<String> emptyList() : recipients) {
			if (recipient != null && !recipient.equals(currentDomainId) && !recipient.equals(doc.getDomainId())) {
				received.add(getHandler(doc.getEntityName()).deliver(doc, recipient));
			}
		}
		return received;
	}

	/**
	 * Gives the documents this document was delivered as, and the one it was received from, the
	 * value of its status field.
	 */
	public static void sendStatusUpdate(DynamicEntity doc, String statusFieldId) throws DataException {
		List<String> counterparts = new ArrayList<String>();
		for (DeliveryDocument delivery : findDeliveries("docId", doc, null)) {
			counterparts.add(delivery.getReceivedDocId());
		}
		for (DeliveryDocument delivery : findDeliveries("receivedDocId", doc, null)) {
			counterparts.add(delivery.getDocId());
		}
		for (String id : counterparts) {
			DynamicEntity counterpart = DynamicEntityModel.getEntityHeaderById(doc.getEntityName(), id);
			if (counterpart != null) {
				counterpart.putValue(statusFieldId, doc.get(statusFieldId));
				DynamicEntityModel.saveEntity(counterpart);
			}
		}
	}

	/**
	 * The record of the delivery of the document to the domain, or null.
	 */
	public static DeliveryDocument findDelivery(String docId, String recipientDomainId) throws DataException {
		Criterion criterion = new Criterion(DeliveryDocument.ENTITY_NAME);
		criterion.addRestriction(Restriction.eq("docId", docId));
		criterion.addRestriction(Restriction.eq("recipientDomainId", recipientDomainId));
		DynamicEntity record = DynamicEntityModel.findUniqueBy(criterion, false);
		return record == null ? null : new DeliveryDocument(record);
	}

	/**
	 * The record of the delivery that gave the domain the document, or null.
	 */
	public static DeliveryDocument findReceipt(String receivedDocId) throws DataException {
		DynamicEntity record = DynamicEntityModel.findUniqueEntityBy(DeliveryDocument.ENTITY_NAME, "receivedDocId",
				receivedDocId, false);
		return record == null ? null : new DeliveryDocument(record);
	}

	public static DeliveryHandlerImplCopy getHandler(String entityName) throws DataException {
		String className = SystemConfigManager.getInstance().getConfigValue(SETTING_HANDLER + entityName);
		return StringUtils.isBlank(className) ? new DeliveryHandlerImplCopy()
				: (DeliveryHandlerImplCopy) newInstance(className);
	}

	private static List<String> getRecipients(DynamicEntity doc) throws SystemException {
		String className = SystemConfigManager.getInstance().getConfigValue(SETTING_EXTRACTOR + doc.getEntityName());
		if (StringUtils.isNotBlank(className)) {
			return ((DocumentExtractor) newInstance(className)).getRecipientList(doc);
		}
		DeliveryDocument receipt = doc.getId() == null ? null : findReceipt(doc.getId());
		return receipt == null ? null : Collections.singletonList(receipt.getSenderDomainId());
	}

	private static Object newInstance(String className) throws DataException {
		try {
			return Class.forName(className.trim()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new DataException("DLV001", "Delivery class cannot be made: " + className, e);
		}
	}

	private static List<DeliveryDocument> findDeliveries(String docField, DynamicEntity doc, Long docVersion)
			throws DataException {
		List<DeliveryDocument> deliveries = new ArrayList<DeliveryDocument>();
		if (doc.getId() == null) {
			return deliveries;
		}
		Criterion criterion = new Criterion(DeliveryDocument.ENTITY_NAME);
		criterion.addRestriction(Restriction.eq(docField, doc.getId()));
		if (docVersion != null) {
			criterion.addRestriction(Restriction.ge("docVersion", docVersion));
		}
		for (DynamicEntity record : DynamicEntityModel.findEntities(criterion, false)) {
			deliveries.add(new DeliveryDocument(record));
		}
		return deliveries;
	}
}
