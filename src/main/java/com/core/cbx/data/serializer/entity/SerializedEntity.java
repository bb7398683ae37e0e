package com.core.cbx.data.serializer.entity;

/**
 * A record in serialized form, as carried by a command: the record's id and domain and its
 * serialized content.
 */
public class SerializedEntity {

	private String id;
	private String domainId;
	private byte[] serializedContent;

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

	public byte[] getSerializedContent() {
		return serializedContent;
	}

	public void setSerializedContent(byte[] serializedContent) {
		this.serializedContent = serializedContent;
	}
}
