/*
 * Form composer for size templates whose three overridden hooks (data source setup, post-binding
 * work and dropdown store setup) each only delegate to BaseFormComposer, so the form behaves as
 * the base does.
 */
package com.core.cbx.sizetemplate.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class SizeTemplateComposer extends BaseFormComposer {

    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.composer.BaseFormComposer#initDataSource()
     */
    @Override
    public void initDataSource() {
        super.initDataSource();
    }

    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.composer.BaseFormComposer#afterDataBinding()
     */
    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

    /* (non-Javadoc)
     * @see com.core.cbx.ui.zk.composer.BaseFormComposer#initDropdownStores()
     */
    @Override
    public void initDropdownStores() {
        super.initDropdownStores();
    }

}
