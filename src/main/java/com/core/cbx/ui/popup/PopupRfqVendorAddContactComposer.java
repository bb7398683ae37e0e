/*
 * After base composition, the parent composer, datasource and dropdown stores are replaced from
 * the "$composer" and "doc" arguments.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopupRfqVendorAddContactComposer extends BasePopupComposer {
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		this.parentComposer = (BaseFormComposer) arg.get("$composer");
		this.datasource = (Map) arg.get("doc");
		// Must follow the parentComposer assignment, since it reads the stores from the newly set
		// composer.
		this.dropdownStores = parentComposer.getDropdownStores();
	}
}
