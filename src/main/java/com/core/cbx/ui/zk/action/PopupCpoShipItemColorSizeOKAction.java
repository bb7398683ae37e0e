/*
 * On OK of the CPO ship item colour/size popup, recomputes the colour and total quantities on the
 * popup's copy. It then copies the size, colour and colour/size collections and qty back onto the
 * original ship item.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * The pop window color size okbutton action for cpo ship item entity.
 *
 */
public class PopupCpoShipItemColorSizeOKAction extends PopupColorSizeOKAction
{	
	@Override
	protected void doLogic(DynamicEntity orginalDataSource,  DynamicEntity currDataSource){
		
		PopupCpoShipItemColorSizeUpdateAction action =new PopupCpoShipItemColorSizeUpdateAction();
		action.updateButtionAction(currDataSource);
		orginalDataSource.putValue("cpoShipDtlSize", currDataSource.get("cpoShipDtlSize"));
		orginalDataSource.putValue("cpoShipDtlColor", currDataSource.get("cpoShipDtlColor"));
		orginalDataSource.putValue("cpoShipDtlCs", currDataSource.get("cpoShipDtlCs"));
		orginalDataSource.putValue("qty", currDataSource.get("qty"));
	}

}
