package com.core.cbx.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.costing.builder.CostSheetBuilderFactory;
import com.core.cbx.costing.builder.GenericCostSheetBuilder;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * The steps the document actions share: build cost sheets, store, read again, tell whether a
 * document is the latest revision, and show whether the current user holds its lock.
 */
final class DocActionSupport {

	/** RETURN_CODE: done. */
	static final String DONE = "0";
	/** RETURN_CODE: the lock could not be taken. */
	static final String LOCK_FAILED = "1";
	/** RETURN_CODE: the document is not the latest revision. */
	static final String NOT_LATEST = "2";

	private DocActionSupport() {
	}

	/**
	 * Stores the document (its rows marked deleted leave it), with the lock the current user
	 * holds on it.
	 */
	static DynamicEntity save(DynamicEntity doc) throws ActionException {
		SaveDocWorkerAction save = new SaveDocWorkerAction(doc);
		save.execute();
		DynamicEntity saved = save.getEntity();
		markLock(saved);
		return saved;
	}

	/**
	 * Builds the cost sheets of the document with the cost sheet builder registered for its
	 * entity, if any (the builder adds them to the document); a document not stored yet gets its
	 * id first, as the sheets name it.
	 */
	static void buildCostSheets(DynamicEntity doc) throws ActionException {
		GenericCostSheetBuilder builder = CostSheetBuilderFactory.getInstance().getBuilder(doc.getEntityName());
		try {
			if (builder != null) {
				if (doc.getId() == null) {
					doc.setId(UUIDGenerator.getUUID());
				}
				builder.build(doc);
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to build the cost sheets of " + doc.getEntityName(), e);
		}
	}

	/**
	 * The stored document, with the lock the current user holds on it.
	 */
	static DynamicEntity reload(DynamicEntity doc) throws ActionException {
		LoadDocWorkerAction load = new LoadDocWorkerAction(doc);
		load.execute();
		DynamicEntity loaded = load.getEntity();
		if (loaded == null) {
			throw new ActionException("010001", "No document " + doc.getEntityName() + " " + doc.getId());
		}
		markLock(loaded);
		return loaded;
	}

	/**
	 * Gives the document the lockingStatus of a locked one when the current user holds its lock.
	 */
	static void markLock(DynamicEntity doc) throws ActionException {
		CntUser user = AuthenticationUtil.getUser();
		try {
			if (user != null && DocLockManager.isLockedByUser(doc.getId(), user.getId())) {
				doc.put(LockDocWorkerAction.LOCKING_STATUS, LockDocWorkerAction.LOCKED);
			} else {
				doc.remove(LockDocWorkerAction.LOCKING_STATUS);
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "The lock of the document " + doc.getId() + " cannot be read", e);
		}
	}

	/**
	 * Whether the document is its latest revision: nobody stored it since it was read, and it
	 * is not replaced by a later one.
	 */
	static boolean isLatest(DynamicEntity doc) {
		return DynamicEntityModel.isDocLatestRevision(doc)
				&& doc.getBoolean(EntityConstants.IS_LATEST, Boolean.TRUE).booleanValue();
	}

	static boolean lock(DynamicEntity doc) throws ActionException {
		LockDocWorkerAction lock = new LockDocWorkerAction(doc);
		lock.execute();
		return lock.isResult();
	}
}
