/*
 * Before binding, runs the base datasource setup and then stores Vq under applyTo, overwriting any
 * value already there. The other steps delegate to BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopSelCostTemplWinComposer extends BasePopupComposer {

    private final static String APPLY_TO = "applyTo";

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

    }

    @Override
    protected void beforeDataBinding() {
        super.beforeDataBinding();
        datasource.put(APPLY_TO, "Vq");

    }

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

}
