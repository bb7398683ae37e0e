/*
 * Composing defers to the base class. Both data binding hooks are overridden as empty, so the base
 * versions of these hooks do not run for this popup.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopupBatchApproveStagesComposer extends BasePopupComposer {

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
    }

    @Override
    protected void beforeDataBinding() {
       
    }

    @Override
    public void afterDataBinding() {
  
    }
}
