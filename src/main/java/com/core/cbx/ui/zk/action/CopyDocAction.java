/*
 * Copies the current document through a CopyDoc context in the reload-document flow, and asks for
 * the unsaved-changes check first.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CopyDoc;
import com.core.cbx.data.entity.DynamicEntity;

public class CopyDocAction  extends AbstractReloadDocAction<CopyDoc> {

	@Override
	protected CopyDoc buildContext(DynamicEntity datasource) {
		return new CopyDoc(datasource);
	}
	
	protected  boolean needCheckDocModify(){
		return true;
	}
}
