/*
 * Runs SelectItemWithHcl every time after base composition, using the "merchandiseHierarchy" key
 * and the "popupSelectProjectItemViewGrid" grid id on the DynamicEntity datasource. The two
 * binding overrides only call super.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopupSelectProjectItemComposer extends BasePopupComposer {

	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl((DynamicEntity) getDatasource(), "merchandiseHierarchy",
				"popupSelectProjectItemViewGrid", comp);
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
