/*
 * After base setup, runs a SelectItemWithHcl action through ActionDispatcher for the
 * popupLetterOfCreditOrdersGird grid. The data-binding overrides only delegate to the base class.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

/**
 * 信用证 LC/订单 composer.
 */
public class PopupLetterOfCreditOrdersComposer extends BasePopupComposer
{

	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);	
        // Any data source that is not a DynamicEntity, including null, skips the action entirely.
        if(datasource instanceof DynamicEntity){
        	SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl( (DynamicEntity)getDatasource(),"merchandiseHierarchy","popupLetterOfCreditOrdersGird",comp);
        	ActionDispatcher.execute(selectItemWithHcl);
        }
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
