package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * The pop window color size okbutton action for inv item entity.
 *
 *
 */
public class PopupInvItemColorSizeOkAction extends PopupColorSizeOKAction{
	@Override
	protected void doLogic(DynamicEntity orginalDataSource,  DynamicEntity currDataSource){
		// Recomputes the item's quantity from its colour/size rows on the popup's copy. Only
		// invItemCs and qty are then copied back.
		new CustInvUpdateItemCSAction().updateDoc(currDataSource);
	
		orginalDataSource.putValue("invItemCs", currDataSource.get("invItemCs"));
		orginalDataSource.putValue("qty", currDataSource.get("qty"));
	}
}
