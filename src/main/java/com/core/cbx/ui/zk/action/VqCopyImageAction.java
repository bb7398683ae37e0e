/*
 * Copy-item action whose only setting is the inheritance id vqCopyImage.
 */
package com.core.cbx.ui.zk.action;

public class VqCopyImageAction extends CopyItemAction{

	@Override
	protected String getInheritanceId() {
		return "vqCopyImage";
	}

}
