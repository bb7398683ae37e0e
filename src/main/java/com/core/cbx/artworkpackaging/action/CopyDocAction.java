/*
 * Copy action that supplies the inheritance id "artworkPackagingCopy" to the generic copy-document
 * action.
 */
package com.core.cbx.artworkpackaging.action;

import com.core.cbx.action.actionContext.CopyDoc;

@SuppressWarnings("serial")
public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>{
	
	@Override
	protected String getInheritanceId() {
		return "artworkPackagingCopy";
	}
}
