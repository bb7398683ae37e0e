/*
 * Reload-document action that dispatches RemoveFromShortlist on the datasource and returns the
 * removeFromShortListedSuccess key as its prompt message.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.RemoveFromShortlist;

import java.util.Map;

public class RemoveFromShortlistAction extends AbstractReloadDocAction<RemoveFromShortlist> {

	@Override
	protected RemoveFromShortlist buildContext(DynamicEntity datasource){
		
		return new RemoveFromShortlist(datasource);
	}
	
	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		return "lbl.popup.message.removeFromShortListedSuccess";
	}
}
