/*
 * Data inheritance action whose only setting here is the inheritance id vqGenVpo for its base
 * class.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

public class VqGenVpoAction extends AbstractDataInheritanceAction {
	private final CNTLogger logger = LogFactory.getLogger(VqGenVpoAction.class);

	@Override
	public String getInheritanceId() {
		return "vqGenVpo";
	}

}
