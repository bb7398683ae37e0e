/*
 * Form composer for the RFQ form. Each of its four lifecycle overrides only delegates to
 * BaseFormComposer and adds nothing, so the form behaves exactly like its parent composer.
 */
package com.core.cbx.rfq.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

import org.zkoss.zk.ui.Component;

public class RfqComposer extends BaseFormComposer {

    private static final long serialVersionUID = 1L;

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
    
    @Override 
    public void doAfterCompose(Component comp) throws Exception { 
        super.doAfterCompose(comp); 
    }

}
