/*
 * Supplies CopyItemAction with the inheritance id "artworkPackagingImagesCopy" used for copying.
 */
package com.core.cbx.ui.zk.action;

public class ArtworkPackagingImagesCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "artworkPackagingImagesCopy";
    }
}
