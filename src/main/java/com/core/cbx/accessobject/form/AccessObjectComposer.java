/*
 * Form composer for access objects whose data-binding, data-source and dropdown-store hooks each
 * only delegate to the base form composer.
 */
package com.core.cbx.accessobject.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class AccessObjectComposer extends BaseFormComposer {

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

    @Override
    public void initDataSource() {
        super.initDataSource();
    }

    @Override
    public void initDropdownStores() {
        super.initDropdownStores();
    }

}
