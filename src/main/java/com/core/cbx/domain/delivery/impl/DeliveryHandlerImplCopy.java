package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.domain.delivery.DeliveryModel;
import com.core.cbx.domain.delivery.entity.DeliveryDocument;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Delivers a document by copying it, with its child rows, into the recipient domain; a document
 * delivered before replaces its earlier copy. The handle params, keyed by "$docHeader" or by the
 * id of a reference field's definition, say how a reference is delivered: synchronizeMode 1
 * with isForReference false delivers the referenced record too and refers to its copy;
 * synchronizeMode 2 refers to the recipient's own record the referenced one was delivered from or
 * to; any other reference is kept.
 */
public class DeliveryHandlerImplCopy {

	private static final Map<String, Object> DEFAULT_PARAMS = new HashMap<String, Object>();

	static {
		Map<String, Object> docHeaderParams = new HashMap<String, Object>();
		docHeaderParams.put("synchronizeMode", 1);
		DEFAULT_PARAMS.put("$docHeader", docHeaderParams);
	}

	public DynamicEntity deliver(DynamicEntity doc, String recipientDomainId) throws SystemException {
		DeliveryDocument delivery = DeliveryModel.findDelivery(doc.getId(), recipientDomainId);
		if (delivery == null) {
			delivery = DeliveryDocument.create(doc, recipientDomainId);
		}
		DynamicEntity received = doc.clone();
		renewRows(received);
		DynamicEntity earlier = delivery.getReceivedDocId() == null ? null
				: DynamicEntityModel.getEntityHeaderById(doc.getEntityName(), delivery.getReceivedDocId());
		received.setId(earlier == null ? null : earlier.getId());
		received.put(EntityConstants.VERSION, earlier == null ? null : earlier.get(EntityConstants.VERSION));
		received.put(EntityConstants.DOMAIN_ID, recipientDomainId);
		synchronizeReferences(received, recipientDomainId);
		preprocessSynchronizeReceivedDoc(delivery, received);
		DynamicEntityModel.saveEntity(received);
		DynamicEntity record = delivery.getRecord();
		record.putValue("receivedDocId", received.getId());
		record.putValue("docVersion", doc.getVersion());
		DynamicEntityModel.saveEntity(record);
		return received;
	}

	/**
	 * The params of the entity's deliveries; see the class comment.
	 */
	protected Map<String, Object> getDeliveryHandleParams() {
		return DEFAULT_PARAMS;
	}

	/**
	 * Adjusts the copy before the recipient keeps it.
	 */
	protected void preprocessSynchronizeReceivedDoc(DeliveryDocument deliveryDocument, DynamicEntity receivedDoc)
			throws SystemException {
	}

	@SuppressWarnings("unchecked")
	private void renewRows(DynamicEntity entity) {
		for (Object value : entity.values()) {
			if (value instanceof Collection) {
				for (DynamicEntity row : (Collection<DynamicEntity>) value) {
					row.setId(UUIDGenerator.getUUID());
					row.remove(EntityConstants.VERSION);
					row.setNewEnity();
					renewRows(row);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void synchronizeReferences(DynamicEntity entity, String recipientDomainId) throws SystemException {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entity.getEntityName());
		for (FieldDefinition field : def == null ? java.util.Collections.<FieldDefinition> emptyList()
				: def.getFieldDefinitions()) {
			Object value = entity.get(field.getFieldId());
			if (value instanceof Collection) {
				for (DynamicEntity row : (Collection<DynamicEntity>) value) {
					synchronizeReferences(row, recipientDomainId);
				}
			} else if (value instanceof DynamicEntity && getDeliveryHandleParams().get(field.getId()) != null) {
				Map<String, Object> params = (Map<String, Object>) getDeliveryHandleParams().get(field.getId());
				DynamicEntity ref = (DynamicEntity) value;
				Object mode = params.get("synchronizeMode");
				if (Integer.valueOf(1).equals(mode) && Boolean.FALSE.equals(params.get("isForReference"))) {
					DynamicEntity full = DynamicEntityModel.getFullEntity(ref.getEntityName(), ref.getId());
					if (full != null && !recipientDomainId.equals(full.getDomainId())) {
						entity.put(field.getFieldId(), DeliveryModel.getHandler(ref.getEntityName()).deliver(full,
								recipientDomainId));
					}
				} else if (Integer.valueOf(2).equals(mode)) {
					DeliveryDocument receipt = DeliveryModel.findReceipt(ref.getId());
					DeliveryDocument delivery = DeliveryModel.findDelivery(ref.getId(), recipientDomainId);
					String counterpartId = receipt != null && recipientDomainId.equals(receipt.getSenderDomainId())
							? receipt.getDocId() : delivery == null ? null : delivery.getReceivedDocId();
					DynamicEntity counterpart = counterpartId == null ? null
							: DynamicEntityModel.getEntityHeaderById(ref.getEntityName(), counterpartId);
					if (counterpart != null) {
						entity.put(field.getFieldId(), counterpart);
					}
				}
			}
		}
	}
}
