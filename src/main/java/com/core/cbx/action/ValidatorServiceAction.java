/*
 * An action with no real work: both authorization hooks only log that no access check is made, and
 * process leaves the context untouched, so running it always finishes without error.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ValidatorService;
import com.core.cbx.action.exception.ActionException;

/**
 * @summary action implement for service validator
 */
public class ValidatorServiceAction
        extends BaseAction<ValidatorService> {


    @Override
    protected void preAuthorize(ValidatorService actContext)
            throws ActionException {
        logger.info("ValidatorServiceAction action no need to check acl, so  pre-authorize is doing nothing");
    }
    
    @Override
    protected void postAuthorize(ValidatorService actContext)
            throws ActionException {
        logger.info("ValidatorServiceAction action no need to check acl, so  post-authorize is doing nothing");
    }
    
    /**
     * Empty on purpose of the shown code; any validation would have to be added here.
     */
    protected void process(ValidatorService actContext) throws ActionException {
    }
}
