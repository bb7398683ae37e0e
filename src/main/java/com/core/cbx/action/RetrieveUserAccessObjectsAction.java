/*
 * Returns as "resultSet" the access objects produced by a fresh
 * RetrieveUserAccessObjectsWorkerAction, the same worker RetrieveReferenceDataAction uses when no
 * module is given.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RetrieveUserAccessObjects;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.RetrieveUserAccessObjectsWorkerAction;

public class RetrieveUserAccessObjectsAction extends BaseAction<RetrieveUserAccessObjects> {

    @Override
    protected void process(RetrieveUserAccessObjects actionContext) throws ActionException {

        RetrieveUserAccessObjectsWorkerAction worker = new RetrieveUserAccessObjectsWorkerAction();
        worker.execute();
        actionContext.setResult("resultSet", worker.getUserAccessObjects());
    }

}
