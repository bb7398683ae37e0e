package com.core.cbx.ui.zk.action;

/**
 * UI Action for creating new Cpm Template Action Document.
 */
public class PopCpmTemplNewActionOkAction extends CpmTemplPopOkAction {

    /**
     * Only the target differs from the search variant: CpmTemplNewDocAction.
     */
    @Override
    protected String getTargetUiActionName() {
        return CpmTemplNewDocAction.class.getSimpleName();
    }

}
