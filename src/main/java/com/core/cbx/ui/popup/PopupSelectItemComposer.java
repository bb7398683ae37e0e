/*
 * After base composition, this runs a SelectItemWithHcl action on the popup's datasource, but only
 * when a hierarchy key is passed as "keyHierarchy". The action gets the grid id
 * "popupItemViewGrid" and the popup component. The binding hooks only delegate.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class PopupSelectItemComposer extends BasePopupComposer {

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		String valueHierarchy = (String) arg.get("keyHierarchy");

		// A null or empty key skips the action entirely; an exception thrown by the action leaves
		// doAfterCompose.
		if (StringUtils.isNotEmpty(valueHierarchy)) {
			SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl(
					(DynamicEntity) getDatasource(), valueHierarchy,
					"popupItemViewGrid", comp);

			ActionDispatcher.execute(selectItemWithHcl);
		}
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
