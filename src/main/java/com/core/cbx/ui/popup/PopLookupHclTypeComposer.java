/*
 * Popup composer that, before binding, reads its window definition from the winDef argument. It
 * runs the base datasource setup only when the $target argument is a Menuitem, and compose and
 * after-binding just delegate to BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Menuitem;

public class PopLookupHclTypeComposer extends BasePopupComposer {
	private static final long serialVersionUID = 1L;

	public PopLookupHclTypeComposer() {
		super();
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	private BaseColumn createBaseColumn(DynamicEntity level) {
		BaseColumn bc = new BaseColumn();

		bc.setType(level.getString("type"));
		bc.setMapping(level.getString("fieldId"));
		bc.setLabel(level.getString("label"));
		bc.setMandatory(level.getBoolean("mandatory"));

		return null;
	}

	@Override
	protected void beforeDataBinding() {
		// winDef is assigned before the Menuitem test, so it is set on both launch paths, whether
		// or not a datasource is set up.
		winDef = (PopupCustomWinDef) arg.get("winDef");

		// A null or missing $target fails the instanceof test, so it is handled like the
		// popup-window case and no datasource is set up.
		Object o = arg.get("$target");

		// when opened as a popup window, the datasource is left unset
		if (o instanceof Menuitem) {
			super.beforeDataBinding();
		}
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
