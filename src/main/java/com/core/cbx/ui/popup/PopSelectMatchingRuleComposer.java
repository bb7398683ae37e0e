/*
 * Popup composer that keeps the BasePopupComposer behaviour: each lifecycle override only calls
 * the base method.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopSelectMatchingRuleComposer extends BasePopupComposer {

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
