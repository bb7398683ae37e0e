/*
 * Copy action for spec template detail rows; it only supplies the "specTemplateCopyDetail"
 * inheritance id to the inherited CopyItemAction logic.
 */
package com.core.cbx.ui.zk.action;

public class SpecTemplateDetailCopyAction extends CopyItemAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "specTemplateCopyDetail";
	}

}
