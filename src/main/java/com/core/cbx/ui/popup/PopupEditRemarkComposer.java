/*
 * Popup composer whose doAfterCompose and two data-binding overrides only delegate to
 * BasePopupComposer, so all of its behavior comes from the base class.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

/**
 * 修改备注 composer.
 */
public class PopupEditRemarkComposer extends BasePopupComposer
{

	@Override
    public void doAfterCompose(Component comp) throws Exception 
	{
        super.doAfterCompose(comp);
    }

	@Override
	protected void beforeDataBinding()
	{
		super.beforeDataBinding();
	}

	@Override
	public void afterDataBinding()
	{
		super.afterDataBinding();
	}
    
}
