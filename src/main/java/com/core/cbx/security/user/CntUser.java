package com.core.cbx.security.user;

import com.core.cbx.data.entity.DynamicEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The signed-in user: the User record and what is read from it.
 */
public class CntUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity userEntity;
	private final String checksum;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	/**
	 * @param checksum the checksum of the user's access data when it was read
	 */
	public CntUser(DynamicEntity userEntity, String checksum) {
		this.userEntity = userEntity;
		this.checksum = checksum;
		attributes.putAll(userEntity);
	}

	public DynamicEntity getUserEntity() {
		return userEntity;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getId() {
		return userEntity.getId();
	}

	/**
	 * The login id.
	 */
	public String getUsername() {
		return userEntity.getString("loginId");
	}

	/**
	 * The user's name as shown, else the login id.
	 */
	public String getDisplayUsername() {
		return StringUtils.defaultIfEmpty(userEntity.getString("userName"), getUsername());
	}

	/**
	 * The domain the user belongs to.
	 */
	public String getDomainId() {
		return userEntity.getDomainId();
	}

	/**
	 * The domain the user is signed in to: the user's own.
	 */
	public String getCurrentDomainId() {
		return getDomainId();
	}

	/**
	 * The domain whose documents the user works on: the hub domain of a user of an external
	 * domain, else the user's own.
	 */
	public String getWorkingDomainId() {
		return StringUtils.defaultIfEmpty(userEntity.getHubDomainId(), getDomainId());
	}

	/**
	 * The code of the user's language, or null.
	 */
	public String getCurrentLocale() {
		Object language = userEntity.get("language");
		if (language instanceof DynamicEntity) {
			return ((DynamicEntity) language).getString("code");
		}
		return language == null ? null : language.toString();
	}

	/**
	 * A field of the User record as it was at sign-in.
	 */
	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	/**
	 * The user as the audit fields name it: login id and domain, as loginId@domainId.
	 */
	public String getAuditName() {
		return getUsername() + "@" + getDomainId();
	}
}
