package com.core.cbx.ui.zk.action;

/**
 * UI Action for creating new CPM Template document.
 * 
 */
public class PopCpmTemplSearchNewOkAction extends CpmTemplPopOkAction {

    /**
     * Routes OK to CpmTemplSearchNewDocAction; everything else comes from CpmTemplPopOkAction.
     */
    @Override
    protected String getTargetUiActionName() {
        return CpmTemplSearchNewDocAction.class.getSimpleName();
    }

}
