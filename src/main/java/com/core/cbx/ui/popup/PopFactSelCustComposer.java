/*
 * Popup composer whose compose, before-binding and after-binding steps each only call the
 * BasePopupComposer versions, so the popup gets the base behaviour unchanged.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopFactSelCustComposer extends BasePopupComposer {

	private static final long serialVersionUID = 1L;
    
    @Override
	public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
       
	}
    
    @Override
    protected void beforeDataBinding() {  		
		super.beforeDataBinding();
    }
	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
    

}
