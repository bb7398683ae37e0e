/*
 * Deprecated popup composer. After base setup it passes the data source, the string
 * merchandiseHierarchy, the grid id popupItemViewGrid and the root component to a
 * SelectItemWithHcl action, then runs that action through ActionDispatcher.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

@Deprecated
public class PopupItemViewComposer extends BasePopupComposer
{
	
	@Override
    public void doAfterCompose(Component comp) throws Exception 
    {
        super.doAfterCompose(comp);	
        
        SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl( (DynamicEntity)getDatasource(),"merchandiseHierarchy","popupItemViewGrid",comp);
    	ActionDispatcher.execute(selectItemWithHcl);
    }
}
