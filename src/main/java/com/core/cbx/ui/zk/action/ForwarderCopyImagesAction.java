/*
 * Reuses CopyItemAction's copy, keyed by inheritance id copyForwarderImages.
 */
package com.core.cbx.ui.zk.action;

public class ForwarderCopyImagesAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {

		return "copyForwarderImages";
	}
}
