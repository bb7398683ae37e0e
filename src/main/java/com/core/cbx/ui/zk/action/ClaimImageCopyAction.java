/*
 * Reuses CopyItemAction's copy, supplying claimImageCopy as the inheritance id.
 */
package com.core.cbx.ui.zk.action;

/**
 * Copy Images records.
 * 
 * 
 */
public class ClaimImageCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "claimImageCopy";
    }

}
