/*
 * A popup composer that binds to the "doc" map and "winDef" definition passed in its arguments,
 * then asks the "items" grid to select its page records once the popup is composed.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Events;

public class PopupBasketComposer extends BasePopupComposer {

    private static final long serialVersionUID = 1L;
    
    private static final String ID_ITEMS = "items";
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        BaseGrid itemsGrid = (BaseGrid)comp.getFellowIfAny(ID_ITEMS);
        // postEvent queues the event, so the grid handles it after doAfterCompose returns rather
        // than inline.
        Events.postEvent("onSelectPageRecords", itemsGrid, null);
    }

    @Override
    protected void beforeDataBinding() {
        // The datasource is the map the opener passes as "doc", and the window definition comes
        // from "winDef".
        datasource = (Map<String, Object>) arg.get("doc");
        winDef = (PopupCustomWinDef) arg.get("winDef");
    }

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

}
