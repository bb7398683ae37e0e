/*
 * Computes a SHA-256 hash of a User record's access fields and keeps the latest hash per user id
 * in a shared map. AuthenticationUtil compares the session user's stored checksum with the
 * recorded one and reloads the user when they differ.
 */
package com.core.cbx.security;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * The checksum of what decides a user's access: login, password, domain, status, roles and
 * groups. It changes whenever one of them changes.
 */
public final class ChecksumCacheDataUtil {

	private static final String[] FIELDS = { "loginId", "password", "domainId", "hubDomainId", "docStatus" };
	private static final String[] SELECTIONS = { "grantRoleId", "denyRoleId", "memberOfId" };

	private static final Map<String, String> CHECKSUMS = new ConcurrentHashMap<String, String>();

	private ChecksumCacheDataUtil() {
	}

	public static String calculateChecksum(DynamicEntity user) throws DataException {
		if (user == null) {
			throw new DataException("010009", "No user to calculate the checksum of");
		}
		StringBuilder text = new StringBuilder();
		// Each entry is written as name=value; so neighbouring values cannot run together; a null
		// value prints as null.
		for (String field : FIELDS) {
			text.append(field).append('=').append(user.getString(field)).append(';');
		}
		// The refs are sorted and deduplicated in a TreeSet, so row order does not change the
		// hash: refs B and A give grantRoleId=[A, B];. Deleted rows and rows without a ref are
		// skipped.
		for (String field : SELECTIONS) {
			TreeSet<String> ids = new TreeSet<String>();
			Collection<DynamicEntity> rows = user.getEntityCollection(field);
			if (rows != null) {
				for (DynamicEntity row : rows) {
					if (!row.isDeletedEntity() && row.getString("ref") != null) {
						ids.add(row.getString("ref"));
					}
				}
			}
			text.append(field).append('=').append(ids).append(';');
		}
		return DigestUtils.sha256Hex(text.toString());
	}

	/**
	 * Records the user's current checksum.
	 */
	public static void initChecksumCacheData(String checksum, String userId) {
		// Nulls are skipped because ConcurrentHashMap rejects null keys and values.
		if (userId != null && checksum != null) {
			CHECKSUMS.put(userId, checksum);
		}
	}

	/**
	 * The user's checksum as last recorded, or null.
	 */
	public static String getChecksum(String userId) {
		return userId == null ? null : CHECKSUMS.get(userId);
	}
}
