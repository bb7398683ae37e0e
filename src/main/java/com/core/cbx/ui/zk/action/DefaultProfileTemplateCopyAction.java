/*
 * A copy action that differs from CopyItemAction only by its inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class DefaultProfileTemplateCopyAction extends CopyItemAction
{

    @Override
    protected String getInheritanceId()
    {
        return "defaultProfileTemplateCopy";
    }
}
