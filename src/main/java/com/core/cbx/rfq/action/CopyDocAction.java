/*
 * Specializes the generic copy action by returning "rfqCopyDoc" from getInheritanceId.
 */
package com.core.cbx.rfq.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

  protected String getInheritanceId() {
    return "rfqCopyDoc";
  }
}
