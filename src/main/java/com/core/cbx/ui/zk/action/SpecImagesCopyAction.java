/*
 * Gives the inherited copy-item behaviour the inheritance id "specImagesCopy".
 */
package com.core.cbx.ui.zk.action;

public class SpecImagesCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "specImagesCopy";
    }
}
