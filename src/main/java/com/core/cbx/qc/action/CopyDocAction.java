/*
 * Copies a QC document, supplying qcCopy as the inheritance id to the generic copy action.
 */
package com.core.cbx.qc.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> { 
    @Override 
    protected String getInheritanceId() { 
        return "qcCopy";  
    } 
 
}
