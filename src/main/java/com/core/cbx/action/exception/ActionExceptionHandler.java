package com.core.cbx.action.exception;

import com.core.cbx.action.ActionContext;
import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.common.exception.SystemException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

/**
 * Turns any failure met by an action into an ActionException, keeping its error id, and logs it
 * with the document the action worked on. The caller throws what is returned.
 */
public final class ActionExceptionHandler {

	private static final CNTLogger LOGGER = LogFactory.getLogger(ActionExceptionHandler.class);

	private static final ActionExceptionHandler INSTANCE = new ActionExceptionHandler();

	private ActionExceptionHandler() {
	}

	public static ActionExceptionHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * @param e the failure
	 * @param actionContext the context of the running action, or null
	 * @return the failure as an ActionException
	 */
	public ActionException handle(Exception e, ActionContext actionContext) {
		ActionException result;
		if (e instanceof ActionException) {
			result = (ActionException) e;
		} else if (e instanceof SystemException) {
			result = new ActionException(((SystemException) e).getId(), e.getMessage(), e);
		} else {
			result = new ActionException(null, e.getMessage(), e);
		}
		StringBuilder text = new StringBuilder("Action failed");
		if (actionContext != null) {
			text.append(" [").append(actionContext.getClass().getSimpleName());
			ReferenceInfo reference = referenceOf(actionContext);
			if (reference != null) {
				text.append(' ').append(reference);
			}
			text.append(']');
		}
		LOGGER.error(result.getId(), text.append(": ").append(result.getMessage()).toString(), e);
		return result;
	}

	private static ReferenceInfo referenceOf(ActionContext actionContext) {
		if (!(actionContext instanceof BaseActionContext)) {
			return null;
		}
		try {
			return ((BaseActionContext) actionContext).getReferenceInfo();
		} catch (RuntimeException e) {
			// a context may only know its reference after a successful run
			return null;
		}
	}
}
