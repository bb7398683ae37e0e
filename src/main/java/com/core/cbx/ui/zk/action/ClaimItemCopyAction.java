/*
 * Reuses CopyItemAction's copy, supplying claimItemCopy as the inheritance id.
 */
package com.core.cbx.ui.zk.action;

/**
 * Copy Items records.
 * 
 * 
 */
public class ClaimItemCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "claimItemCopy";
    }
}
