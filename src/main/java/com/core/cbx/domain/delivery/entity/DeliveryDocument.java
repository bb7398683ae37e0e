package com.core.cbx.domain.delivery.entity;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

/**
 * What was delivered: a document (at a version) sent from one domain to another, and the copy the
 * recipient domain received. Kept as a record of the entity {@value #ENTITY_NAME}.
 */
public class DeliveryDocument {

	public static final String ENTITY_NAME = "DeliveryDocument";

	private final DynamicEntity record;

	public DeliveryDocument(DynamicEntity record) {
		this.record = record;
	}

	public static DeliveryDocument create(DynamicEntity doc, String recipientDomainId) throws DataException {
		DynamicEntity record = DynamicEntityModel.createDefaultEntity(ENTITY_NAME);
		record.put("docId", doc.getId());
		record.put("docEntityName", doc.getEntityName());
		record.put("senderDomainId", doc.getDomainId());
		record.put("recipientDomainId", recipientDomainId);
		return new DeliveryDocument(record);
	}

	public DynamicEntity getRecord() {
		return record;
	}

	public String getDocId() {
		return record.getString("docId");
	}

	public String getDocEntityName() {
		return record.getString("docEntityName");
	}

	public Long getDocVersion() {
		return record.getLong("docVersion");
	}

	public String getSenderDomainId() {
		return record.getString("senderDomainId");
	}

	public String getRecipientDomainId() {
		return record.getString("recipientDomainId");
	}

	public String getReceivedDocId() {
		return record.getString("receivedDocId");
	}
}
