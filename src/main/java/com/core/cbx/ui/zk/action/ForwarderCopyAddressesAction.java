/*
 * Reuses CopyItemAction's copy, keyed by inheritance id copyForwarderAddresses.
 */
package com.core.cbx.ui.zk.action;

public class ForwarderCopyAddressesAction extends CopyItemAction{

    @Override
    protected String getInheritanceId(){
	return "copyForwarderAddresses";
    }

}
