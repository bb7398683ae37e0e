package com.core.cbx.locking.service;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import org.apache.commons.lang.StringUtils;

/**
 * The locks on documents, kept as DocLock records whose id is the document's id: a user edits a
 * document only while holding its lock.
 */
public final class DocLockManager {

	public static final String ENTITY = "DocLock";

	private DocLockManager() {
	}

	/**
	 * Takes the lock of the document for the user; true when the user holds it afterwards, false
	 * when another user holds it.
	 */
	public static synchronized boolean lock(String docId, String entityName, String userId, String userName)
			throws DataException {
		DynamicEntity lock = DynamicEntityModel.getEntityHeaderById(ENTITY, docId);
		if (lock != null) {
			return StringUtils.equals(lock.getString("userId"), userId);
		}
		lock = DynamicEntityModel.createDynamicEntity(ENTITY);
		lock.setId(docId);
		lock.put("docEntityName", entityName);
		lock.put("userId", userId);
		lock.put("userName", userName);
		lock.put("lockedOn", DateTime.now());
		DynamicEntityModel.saveEntity(lock);
		return true;
	}

	/**
	 * Gives the lock of the document back, when the user holds it.
	 */
	public static synchronized void unlock(String docId, String userId) throws DataException {
		DynamicEntity lock = DynamicEntityModel.getEntityHeaderById(ENTITY, docId);
		if (lock != null && StringUtils.equals(lock.getString("userId"), userId)) {
			DynamicEntityModel.deleteEntity(lock);
		}
	}

	/**
	 * The id of the user holding the lock of the document, or null.
	 */
	public static String getLockOwner(String docId) throws DataException {
		DynamicEntity lock = DynamicEntityModel.getEntityHeaderById(ENTITY, docId);
		return lock == null ? null : lock.getString("userId");
	}

	public static boolean isLockedByUser(String docId, String userId) throws DataException {
		return docId != null && StringUtils.equals(getLockOwner(docId), userId);
	}

	/**
	 * Whether a user other than the given one holds the lock of the document.
	 */
	public static boolean isLockedByOthers(String docId, String userId) throws DataException {
		String owner = docId == null ? null : getLockOwner(docId);
		return owner != null && !owner.equals(userId);
	}
}
