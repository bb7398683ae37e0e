/*
 * A Transactional action with no real work. Both authorization hooks only log that no access check
 * is made. process is empty, so running it leaves the context unchanged and finishes without
 * error.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.VqCostElementConfirm;
import com.core.cbx.action.exception.ActionException;

/**
 * @summary action implement for vq cost element confirm 
 */
public class VqCostElementConfirmAction
		extends BaseAction<VqCostElementConfirm>
		implements Transactional {

    @Override
    protected void preAuthorize(VqCostElementConfirm vqCostElementConfirm)
            throws ActionException {
        logger.info("VqCostElementConfirmAction action no need to check acl, so  pre-authorize is doing nothing");
    }
    
    @Override
    protected void postAuthorize(VqCostElementConfirm vqCostElementConfirm)
            throws ActionException {
        logger.info("VqCostElementConfirmAction action no need to check acl, so  post-authorize is doing nothing");
    }

	/**
	 * No steps run here; any confirm logic would belong in this method.
	 */
	protected void process(VqCostElementConfirm vqCostElementConfirm)
			throws ActionException {
		
	}
}
