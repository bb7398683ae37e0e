/*
 * Popup composer that adds nothing of its own: doAfterCompose and both data-binding hooks only
 * call the base class implementations.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopupCustMarketViewComposer extends BasePopupComposer {
	
	private static final long serialVersionUID = 1L;

	@Override
    public void doAfterCompose(Component comp) throws Exception {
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
