package com.core.cbx.inspectcheck.action;

import com.core.cbx.action.actionContext.CopyDoc;

/**
 * Copy doc action, as particular implements for inspect check .
 * Set inheritance Id only. process method will run inheritance
 * operation by default.   
 *
 */
public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>{
    
    /**
     * The parent copy action runs the inheritance registered under this id, so it must match the
     * configured id.
     */
    protected String getInheritanceId() {
        return "inspectCheckCopyDocDmr";
    }
    
}
