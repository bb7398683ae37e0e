/*
 * After composing, dispatches a SelectItemWithHcl action with the datasource document, the
 * merchandiseHierarchy field name, the popupVpoSelectCpoItemViewGrid id and the composed
 * component.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

/**
 * Class(窗口)：选择CPO订单Item弹出框Composer。
 * 
 */
public class PopupVpoSelectCpoItemComposer extends BasePopupComposer {

    /** SERIALVERSIONUID */
    private static final long serialVersionUID = 1L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl(
                (DynamicEntity) getDatasource(), "merchandiseHierarchy",
                "popupVpoSelectCpoItemViewGrid", comp);
        // No exception from this dispatch is caught here; it leaves doAfterCompose, which declares
        // throws Exception.
        ActionDispatcher.execute(selectItemWithHcl);

    }
}
