/*
 * Handles OK on the user preference popup for the user entity bound to it: validates the entity,
 * saves preferences and closes the popup. A password validation result returned by the save
 * becomes a labelled error in the action context and a UIValidateException. An ActionException
 * with id "02012001" shows an info message and the popup still closes; other ActionExceptions go
 * through ActionExceptionHandler.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SaveUserPref;
import com.core.cbx.action.actionContext.ValidatorService;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.password.PasswordValidateResult;
import com.core.cbx.ui.exception.UIValidateException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PopupUserPreferenceOkAction extends AbstractUIAction {

	@Override
	public void process(Map<String, Object> actionContext) throws ActionException {
		BasePopupComposer comp = (BasePopupComposer) actionContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) comp.getView();
		DynamicEntity user = (DynamicEntity) comp.getDatasource();
		ValidatorService vsa = new ValidatorService(user);
		vsa.setUiActionId(getUiActionId());
		// Puts the validator into the context under "actionLayerContext" before running it.
		actionContext.put("actionLayerContext", vsa);
		// Outside the try, so a validation failure leaves process before the save is attempted.
		ActionDispatcher.execute(vsa);
		SaveUserPref saveUserPref = new SaveUserPref(user);
		try {
			ActionDispatcher.execute(saveUserPref);
			PasswordValidateResult result = (PasswordValidateResult) saveUserPref.getResultValue("result");
			// A non-null result means the save reported a password rule failure; its label key is
			// resolved to the error text.
			if (result != null) {
				List<String> errors = new ArrayList<String>();
				errors.add(CbxUiUtils.getLabel(result.getLabelKey()));
				actionContext.put("ValidationErrorContent", errors);
				throw new UIValidateException();
			}
		} catch (ActionException e) {
			String actionExceptionId = "02012001";
			// Only this id gets the info message; the message shows only when its label resolves
			// to non-blank text.
			if (!actionExceptionId.equals(e.getId())) {
				throw ActionExceptionHandler.getInstance().handle(e, saveUserPref);
			} else {
				String msg = CbxUiUtils.getLabel("lbl.message.common.failLock");
				String title = CbxUiUtils.getLabel("lbl.message.common.infomation");
				if (StringUtils.isNotBlank(msg)) {
					MessageUtil.info(msg, title);
				}
			}
		}
		popupWin.onClose();
	}

	/**
	 * Name used as the validator's UI action id.
	 */
	String getUiActionId() {
		return PopupUserPreferenceOkAction.class.getSimpleName();
	}
}
