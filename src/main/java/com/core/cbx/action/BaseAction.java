package com.core.cbx.action;

import com.core.cbx.action.exception.ActionDenyException;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.AccessRight;
import com.core.cbx.security.acl.AuthorizationUtil;
import com.core.cbx.security.exception.AuthorizationException;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.transaction.TransactionManager;
import com.core.cbx.validation.ValidationException;
import com.core.cbx.validation.ValidationModel;
import com.core.cbx.validation.entity.ValidationError;

import java.util.List;

import javax.transaction.UserTransaction;

/**
 * A business action. A run goes through preAuthorize, preprocess, process, postprocess and
 * postAuthorize; the two authorize steps check the access rules for the context's object (and
 * the document before and after the work), and the document is validated before process. A
 * {@link Transactional} action runs in one transaction; a {@link CheckDocLockByOthers} action
 * refuses a document another user has locked. A new instance serves each run.
 */
public abstract class BaseAction<T extends BaseActionContext> {

	/** The error id of access rules that cannot be applied. */
	public static final String ERROR_ACL = "012002";
	/** The error id of a document that fails validation. */
	public static final String ERROR_VALIDATION = "08010001";

	protected final CNTLogger logger = LogFactory.getLogger(getClass());

	/**
	 * Runs the whole action on the context.
	 */
	public void execute(T actionContext) throws ActionException {
		if (!(this instanceof Transactional)) {
			run(actionContext);
			return;
		}
		UserTransaction utx;
		boolean newTx;
		try {
			utx = TransactionManager.getUserTransaction();
			newTx = TransactionManager.isNewTransaction(utx);
			TransactionManager.beginTranIfNew(newTx, utx);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Transaction cannot begin", e);
		}
		boolean done = false;
		try {
			run(actionContext);
			done = true;
		} finally {
			if (!done) {
				try {
					TransactionManager.rollbackIfNew(newTx, utx);
				} catch (DataException rollbackFailure) {
					logger.error(rollbackFailure.getId(), "Transaction cannot roll back", rollbackFailure);
				}
			}
		}
		try {
			TransactionManager.commitTranIfNew(newTx, utx);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Transaction cannot commit", e);
		}
	}

	private void run(T actionContext) throws ActionException {
		preAuthorize(actionContext);
		if (this instanceof CheckDocLockByOthers) {
			checkDocLockByOthers(actionContext.getDoc());
		}
		preprocess(actionContext);
		validate(actionContext);
		process(actionContext);
		postprocess(actionContext);
		postAuthorize(actionContext);
	}

	/**
	 * Checks that the access rules allow the action on the context's object and document.
	 */
	protected void preAuthorize(T actionContext) throws ActionException {
		authorize(actionContext, actionContext.getDoc());
	}

	protected void preprocess(T actionContext) throws ActionException {
	}

	protected abstract void process(T actionContext) throws ActionException;

	protected void postprocess(T actionContext) throws ActionException {
	}

	/**
	 * Checks that the access rules allow the action on the document it gives back, if any.
	 */
	protected void postAuthorize(T actionContext) throws ActionException {
		Object doc = actionContext.getResultValue("docEntity");
		if (doc instanceof DynamicEntity) {
			authorize(actionContext, (DynamicEntity) doc);
		}
	}

	private void authorize(T actionContext, DynamicEntity doc) throws ActionException {
		String objectType = actionContext.getObjectType();
		if (objectType == null || actionContext instanceof BaseSystemActionContext
				|| BaseActionContext.OBJECT_TYPE_SYSTEM.equals(objectType)) {
			return;
		}
		String objectId = actionContext.getObjectId();
		String actionId = actionContext.getBaseActionId();
		AccessRight accessRight;
		try {
			accessRight = AuthorizationUtil.authorizeAction(doc, objectId, objectType, actionId);
		} catch (AuthorizationException e) {
			throw new ActionException(ERROR_ACL, "Exception happen when checking the access of action " + actionId, e);
		}
		if (AccessRight.ACTION_ALLOW != accessRight) {
			throw new ActionDenyException("[Action Deny]: DOC ID: " + (doc == null ? null : doc.getId())
					+ ", Object ID: " + objectId + ", Object Type: " + objectType + ", Action ID: " + actionId);
		}
	}

	/**
	 * Checks the document against the validation rules of the action (the context's action id);
	 * the errors are kept as the result validationError.
	 */
	private void validate(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		if (doc == null || doc.isDeletedEntity()) {
			return;
		}
		List<ValidationError> errors;
		try {
			errors = ValidationModel.validate(doc, actionContext.getBaseActionId());
		} catch (ValidationException e) {
			throw new ActionException(e.getId(), "The document cannot be validated", e);
		}
		if (!errors.isEmpty()) {
			actionContext.setResult("validationError", errors);
			throw new ActionException(ERROR_VALIDATION, "The document fails validation: " + errors);
		}
	}

	private void checkDocLockByOthers(DynamicEntity doc) throws ActionException {
		CntUser user = AuthenticationUtil.getUser();
		try {
			if (doc != null && DocLockManager.isLockedByOthers(doc.getId(), user == null ? null : user.getId())) {
				throw new ActionException(null, "The document " + doc.getId() + " is locked by another user");
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "The lock of the document " + doc.getId() + " cannot be read", e);
		}
	}
}
