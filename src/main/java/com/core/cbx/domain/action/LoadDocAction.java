/*
 * Load action that adds the root domain attribute list to the loaded document before the inherited
 * post-processing runs.
 */
package com.core.cbx.domain.action;

import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;

public class LoadDocAction extends com.core.cbx.action.LoadDocAction
{
    
    @Override
    protected void postprocess(LoadDoc actionContext)
        throws ActionException
    {
        DomainLoadDocHelper.loadRootDomainAttributes(actionContext.getDoc());
        super.postprocess(actionContext);
    }
}
