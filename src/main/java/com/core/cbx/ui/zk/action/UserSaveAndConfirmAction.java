/*
 * Runs the normal save-and-confirm and then checks the context for a password validation result. A
 * non-null result is turned into a UI validation error.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.password.PasswordValidateResult;
import com.core.cbx.ui.exception.UIValidateException;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserSaveAndConfirmAction extends SaveAndConfirmAction<SaveAndConfirm> {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.SaveAndConfirmAction#process(java.util.Map)
	 */
	@Override
	public void process(Map<String, Object> actionContext)
			throws ActionException {
		super.process(actionContext);
		// The context is read from "actionLayerContext" after the superclass has run; a null
		// "result" means no password message, and the action completes normally.
		SaveAndConfirm saveAndConfirm = (SaveAndConfirm) actionContext.get("actionLayerContext");
		PasswordValidateResult result = (PasswordValidateResult)saveAndConfirm.getResultValue("result");
		if (result != null) {
			List<String> errors = new ArrayList<String>();
			errors.add(CbxUiUtils.getLabel(result.getLabelKey()));
			// The translated label becomes the only entry under "ValidationErrorContent", and the
			// throw then stops the action.
			actionContext.put("ValidationErrorContent", errors);
			throw new UIValidateException();
		}
	}
}
