/*
 * Image copy action; it only gives the "userCopyImages" inheritance id to the inherited
 * CopyItemAction logic.
 */
package com.core.cbx.ui.zk.action;

public class UserCopyImagesAction extends CopyItemAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "userCopyImages";
	}

}
