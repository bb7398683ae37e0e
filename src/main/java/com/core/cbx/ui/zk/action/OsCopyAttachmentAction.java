/*
 * Plugs "osCopyAttachment" into the inherited copy-item behaviour as its inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class OsCopyAttachmentAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "osCopyAttachment";
    }
}
