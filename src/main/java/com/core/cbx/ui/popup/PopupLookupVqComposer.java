/*
 * Right after base setup, runs the same SelectItemWithHcl action as the item popups, here against
 * the lookupVqs grid. The data-binding hooks only delegate to the base class.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

/**
 * 通用的VQ/VC选择 composer.
 */
public class PopupLookupVqComposer extends BasePopupComposer {
	
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// No type check guards this cast, so a data source that is not a DynamicEntity throws
		// ClassCastException.
		SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl( (DynamicEntity)getDatasource(),"merchandiseHierarchy","lookupVqs",comp);
    	ActionDispatcher.execute(selectItemWithHcl);

	}
	
	@Override
	protected void beforeDataBinding()
	{
		super.beforeDataBinding();
	}

	@Override
	public void afterDataBinding()
	{
		super.afterDataBinding();
	}

}
