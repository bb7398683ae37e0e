/*
 * Form composer whose three lifecycle hooks all delegate to the base composer with no added
 * behaviour.
 */
package com.core.cbx.costsheettemplate.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class CostSheetTemplateComposer extends BaseFormComposer {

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
