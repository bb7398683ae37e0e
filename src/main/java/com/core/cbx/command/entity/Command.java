/*
 * Carries a command between producer, stored queue record and handler: toEntity flattens it into a
 * new queued record and fromEntity rebuilds it from a stored one, so a field added to one must be
 * added to the other. Binary payloads enter through addPayload as Base64 text and leave through
 * getPayloadAsBytes; in the record all payloads share one text field, joined by a newline.
 */
package com.core.cbx.command.entity;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

/**
 * A command for a handler in the application: its type (also the name of its queue), the sender,
 * references and payloads. Payloads are Base64 text. A command is kept as a record of the entity
 * {@value #ENTITY_NAME} until it is taken from its queue.
 */
public class Command implements Serializable {

	public static final String ENTITY_NAME = "Command";

	/** Statuses of a kept command. */
	public static final String STATUS_QUEUED = "queued";
	/**
	 * Set by NonTransactedCommandConsumer.retrieve when it takes a record, which the consumer then
	 * marks done, or failed when the handler threw.
	 */
	public static final String STATUS_TAKEN = "taken";
	public static final String STATUS_DONE = "done";
	public static final String STATUS_FAILED = "failed";

	private static final long serialVersionUID = 1L;

	private static final String PAYLOAD_SEPARATOR = "\n";

	/**
	 * Record id; CommandProducer.send fills in a generated one when null, and toEntity uses it as
	 * the record's id.
	 */
	private String id;
	private String domainId;
	private String loginId;
	/**
	 * Also the queue name: retrieve selects queued records whose commandType equals the queue
	 * asked for.
	 */
	private String commandType;
	private String reference;
	private String reference1;
	private String reference2;
	private String reference3;
	/**
	 * Starts empty so addPayload and fromEntity can append at once; setPayloads puts the caller's
	 * own list in its place, and getPayloads hands out this same list.
	 */
	private List<String> payloads = new ArrayList<String>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getCommandType() {
		return commandType;
	}

	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getReference1() {
		return reference1;
	}

	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}

	public String getReference2() {
		return reference2;
	}

	public void setReference2(String reference2) {
		this.reference2 = reference2;
	}

	public String getReference3() {
		return reference3;
	}

	public void setReference3(String reference3) {
		this.reference3 = reference3;
	}

	public List<String> getPayloads() {
		return payloads;
	}

	public void setPayloads(List<String> payloads) {
		this.payloads = payloads;
	}

	public void addPayload(byte[] payload) {
		payloads.add(Base64.encodeBase64String(payload));
	}

	public byte[] getPayloadAsBytes(int index) {
		// Decodes the entry at that index; an index outside the list throws
		// IndexOutOfBoundsException. Example: a payload added as bytes 1, 2, 3 is kept as "AQID"
		// and read back as those bytes.
		return Base64.decodeBase64(payloads.get(index));
	}

	/**
	 * A new record of the command, queued.
	 */
	public DynamicEntity toEntity() throws DataException {
		DynamicEntity entity = DynamicEntityModel.createDefaultEntity(ENTITY_NAME);
		entity.setId(id);
		entity.put("commandType", commandType);
		entity.put("domainId", domainId);
		entity.put("loginId", loginId);
		entity.put("reference", reference);
		entity.put("reference1", reference1);
		entity.put("reference2", reference2);
		entity.put("reference3", reference3);
		entity.put("payloads", StringUtils.join(payloads, PAYLOAD_SEPARATOR));
		// Each call builds a fresh default entity marked queued, whatever status this command
		// reached before.
		entity.put("status", STATUS_QUEUED);
		return entity;
	}

	public static Command fromEntity(DynamicEntity entity) {
		Command command = new Command();
		command.setId(entity.getId());
		command.setCommandType(entity.getString("commandType"));
		command.setDomainId(entity.getDomainId());
		command.setLoginId(entity.getString("loginId"));
		command.setReference(entity.getString("reference"));
		command.setReference1(entity.getString("reference1"));
		command.setReference2(entity.getString("reference2"));
		command.setReference3(entity.getString("reference3"));
		for (String payload : StringUtils.split(StringUtils.defaultString(entity.getString("payloads")),
				PAYLOAD_SEPARATOR)) {
			command.getPayloads().add(payload);
		}
		return command;
	}
}
