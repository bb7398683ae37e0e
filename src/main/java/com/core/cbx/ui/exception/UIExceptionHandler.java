package com.core.cbx.ui.exception;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import org.zkoss.zk.ui.Executions;

/**
 * Turns an exception met in the UI into a {@link UIException}: logs it, tells the user (once per
 * exception; an error id with a label shows that label's text) and returns it for the caller to throw. The error page of a thrown UIException
 * (WEB-INF/zk.xml) shows it only when it has not been shown yet.
 */
public class UIExceptionHandler {

	private static final UIExceptionHandler INSTANCE = new UIExceptionHandler();

	private static final CNTLogger LOGGER = LogFactory.getLogger(UIExceptionHandler.class);

	private UIExceptionHandler() {
	}

	public static UIExceptionHandler getInstance() {
		return INSTANCE;
	}

	public RuntimeException handle(Exception e) {
		UIException ue;
		if (e instanceof UIException) {
			ue = (UIException) e;
		} else if (e instanceof SystemException) {
			ue = new UIException(((SystemException) e).getId(), e);
		} else {
			ue = new UIException("000003", e);
		}
		LOGGER.error(ue.getId(), ue.getMessage(), e);
		if (!ue.isShown() && Executions.getCurrent() != null) {
			ue.setShown(true);
			String text = ue.getId() == null ? null : CbxUiUtils.getLabel(ue.getId());
			MessageUtil.error(text == null || text.equals(ue.getId()) ? ue.getMessage() : ue.getId() + ": " + text);
		}
		return ue;
	}
}
