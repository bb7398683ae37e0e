/*
 * Supplies CopyItemAction with the inheritance id "artworkPackagingInfosCopy", spelled shorter
 * than the class name.
 */
package com.core.cbx.ui.zk.action;

public class ArtworkPackagingInformationsCopyAction extends CopyItemAction {
    
    @Override
    protected String getInheritanceId() {
        return "artworkPackagingInfosCopy";
    }
}
