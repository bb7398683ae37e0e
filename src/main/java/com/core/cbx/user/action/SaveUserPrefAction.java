/*
 * Saves the signed-in user's own entity. A changed password is validated and encoded. An empty
 * password is replaced by the authenticated user's stored one. The entity is then locked, saved
 * and unlocked through worker actions. Validation failure returns before any lock or save.
 */
package com.core.cbx.user.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.actionContext.SaveUserPref;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.password.PasswordValidateResult;
import com.core.cbx.password.SavePasswordProcessor;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class SaveUserPrefAction extends BaseAction<SaveUserPref> {

    /**
     * Overridden with an empty body, so no post-authorization check runs for this action.
     */
    @Override
    protected void postAuthorize(SaveUserPref actionContext) throws ActionException {
    }

    protected void process(SaveUserPref actionContext) throws ActionException {

        DynamicEntity doc = actionContext.getDoc();

        // If the password changed, validate it first.
        // If no problem, encode it and set the password and confirmPassword.
        if (doc.isModifiedEntity()) {
            // Only a non-empty value among the modified fields triggers validation.
            String plainPassword = (String) doc.getModifiedValueMap().get("password");
            if (StringUtils.isNotEmpty(plainPassword)) {
                SavePasswordProcessor saveProcessor = new SavePasswordProcessor(doc, false, false);
                Map<String, Object> context = new HashMap<>();
                PasswordValidateResult reslut = saveProcessor.process(context);
                // A failed validation stores the result and returns before locking or saving.
                if (!ObjectUtils.equals(PasswordValidateResult.SUCCESS, reslut)) {
                    actionContext.setResult("result", reslut);
                    return;
                }
                String loginId = doc.getString("loginId");
                // Encode the password before assigning it to the entity
                String encodePassword = UserUtil.encodePassword(loginId, plainPassword);
                doc.putValue("password", encodePassword);
                doc.putValue("confirmPassword", encodePassword);
            }
        }

        // If not change password, make sure that the hidden password is same as database's in current user entity.
        if (StringUtils.isEmpty(doc.getString("password"))) {
            // The stored hash comes from the authenticated user's entity, not from a query by the
            // document's id.
            DynamicEntity userBeforeEdit = AuthenticationUtil.getUser().getUserEntity();
            doc.putValue("password", userBeforeEdit.get("password"));
            doc.putValue("confirmPassword", userBeforeEdit.get("password"));
        }

        // first, lock object
        // second, save object
        // last, unlock
        DynamicEntity userPref = actionContext.getDoc();
        // All three workers act on the same entity. Lock, save and unlock run in that order, and
        // the finally block runs unlock again, so the lock is released even when saving fails.
        LockDocWorkerAction lockDocWorkerAction = new LockDocWorkerAction(userPref);
        SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(userPref);
        UnlockDocWorkerAction unlockDocWorkerAction = new UnlockDocWorkerAction(userPref);
        try {
            lockDocWorkerAction.execute();
            saveDocWorkerAction.execute();
            unlockDocWorkerAction.execute();
        }
        catch (ActionException e) {
            // The handler turns the worker failure into the exception that is thrown, using the
            // action context.
            throw ActionExceptionHandler.getInstance().handle(e, actionContext);
        }
        finally {
            unlockDocWorkerAction.execute();
        }
    }
}
