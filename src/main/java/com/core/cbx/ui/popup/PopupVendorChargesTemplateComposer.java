/*
 * Composer for the vendor charges template popup; its three overrides only call the base class, so
 * all composing and binding come from the base popup composer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

/**
 * Class(窗口)：供应商费用模板弹出窗口。
 * 
 */
public class PopupVendorChargesTemplateComposer extends BasePopupComposer {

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
