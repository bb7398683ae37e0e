/*
 * A form composer whose data-binding, data-source and dropdown-store hooks each only delegate to
 * the base form composer and add nothing.
 */
package com.core.cbx.hcltype.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class HclTypeComposer extends BaseFormComposer {

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

    @Override
    public void initDataSource() {
        super.initDataSource();
    }

    /**
     * Init lookup/dropdown stores.
     */
    @Override
    public void initDropdownStores() {
        super.initDropdownStores();
    }

}
