/*
 * Runs the AbstractDataInheritanceAction flow with the mpoGenVpo inheritance configuration.
 */
package com.core.cbx.ui.zk.action;

/**
 * MPO, 生成VPO
 * 
 */
public class MpoGenVpoAction extends AbstractDataInheritanceAction {

	@Override
	public String getInheritanceId() {
		return "mpoGenVpo";
	}

}
