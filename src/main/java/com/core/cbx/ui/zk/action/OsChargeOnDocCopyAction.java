/*
 * Plugs "osChargeOnDocCopy" into the inherited copy-item behaviour as its inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class OsChargeOnDocCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "osChargeOnDocCopy";
    }
}
