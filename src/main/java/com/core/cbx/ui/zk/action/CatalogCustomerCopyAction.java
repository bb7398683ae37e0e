/*
 * Reuses CopyItemAction's copy, supplying catalogCustomerCopy as the inheritance id.
 */
package com.core.cbx.ui.zk.action;

/**
 * Copy Customer records.
 * 
 * 
 */
public class CatalogCustomerCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "catalogCustomerCopy";
    }

}
