/*
 * Once composed, hands the popup to a SelectItemWithHcl action that is run by ActionDispatcher.
 * The action gets the merchandiseHierarchy field, the popShipAdviceItemViewGrid grid and the root
 * component.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopSelectShipmentAdviceItemComposer extends BasePopupComposer {

	private static final long serialVersionUID = 1L;
    
    @Override
	public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        // The cast requires a DynamicEntity datasource and throws otherwise, because no instanceof
        // check is made here.
        SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl((DynamicEntity) getDatasource(),
                "merchandiseHierarchy",
                "popShipAdviceItemViewGrid",
                comp);

        ActionDispatcher.execute(selectItemWithHcl);
       
	}

}
