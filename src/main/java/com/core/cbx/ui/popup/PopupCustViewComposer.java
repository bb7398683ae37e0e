/*
 * Popup composer whose only override, doAfterCompose, just runs the base class setup.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopupCustViewComposer extends BasePopupComposer {
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);        
    }
	

}
