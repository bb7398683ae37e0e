/*
 * Runs the base copy action with the "custCopyImages" inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class CustCopyImagesAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "custCopyImages";
    }
}
