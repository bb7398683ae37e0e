/*
 * Reuses CopyItemAction's copy, keyed by inheritance id copyForwarderContacts.
 */
package com.core.cbx.ui.zk.action;

public class ForwarderCopyContactsAction extends CopyItemAction{

    @Override
    protected String getInheritanceId(){
	return "copyForwarderContacts";
    }
}
