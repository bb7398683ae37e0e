/*
 * Popup composer for CPO shipment detail items that, once composed, dispatches a SelectItemWithHcl
 * action built from its datasource, the "merchandiseHierarchy" field and the "popCpoShipDtlciGrid"
 * grid.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopCpoShipDtlciComposer extends BasePopupComposer {
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl(
				(DynamicEntity) getDatasource(), "merchandiseHierarchy",
				"popCpoShipDtlciGrid", comp);
		// This runs after the base composition, so the component and the datasource are in place
		// for the action.
		ActionDispatcher.execute(selectItemWithHcl);
	}

	@Override
	protected void beforeDataBinding() {
		super.beforeDataBinding();
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
