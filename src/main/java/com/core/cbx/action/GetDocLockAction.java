/*
 * Reports whether the current authenticated user holds the lock on the context document, storing
 * the boolean from DocLockManager under result key result.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetDocLock;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;

public class GetDocLockAction extends BaseAction<GetDocLock> implements
        Transactional {

    /*
     * (non-Javadoc)
     *
     * @see
     * com.core.cbx.action.BaseAction#process(com.core.cbx.action.actionContext
     * .ActionContext)
     */
    @Override
    protected void process(GetDocLock actionContext) throws ActionException {
        // The initial true is never returned; the lookup always replaces it before the result is
        // set.
        boolean docLock = true;
        DynamicEntity entity = actionContext.getDoc();

        try {
            docLock = DocLockManager.isLockedByUser(entity.getId(),
                    AuthenticationUtil.getUser().getId());
            actionContext.setResult("result", docLock);

        } catch (DataException e) {
            // A lookup failure is turned into an ActionException by the shared handler and thrown,
            // so no result is set.
            throw ActionExceptionHandler.getInstance().handle(e, actionContext);
        }
    }

}
