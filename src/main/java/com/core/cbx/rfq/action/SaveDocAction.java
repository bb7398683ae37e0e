package com.core.cbx.rfq.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.StringUtils;

/**
 * RFQ save document action class.
 */
public class SaveDocAction extends com.core.cbx.action.SaveDocAction<SaveDoc> {

  @Override
  protected void process(SaveDoc actionContext) throws ActionException {
    DynamicEntity rfq = actionContext.getDoc();
    // a document without an id yet starts with status new
    if (StringUtils.isEmpty(rfq.getId())) {
      rfq.putValue("status", "new");
    }
    super.process(actionContext);
  }
}
