/*
 * Form composer built on BaseFormComposer rather than the popup base. Its data-binding,
 * data-source and dropdown-store overrides only call the base class.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

/**
 * 新建模板用 Popup Composer.
 */
public class PopupQcCLTmplComposer extends BaseFormComposer {
    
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
