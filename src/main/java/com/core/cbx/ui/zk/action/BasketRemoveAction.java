/*
 * Removes the entities selected in the basket popup's "items" grid by dispatching one BasketRemove
 * with all of them, then rebuilds the grid from the current basket data. With nothing selected,
 * the no-selection label is shown through popupMsg and nothing is dispatched.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.basket.action.actionContext.BasketRemove;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.BindingListModelList;

public class BasketRemoveAction extends PopupUIAction {

	private static final String ID_ITEMS = "items";
	
    @Override
    protected void process(Map<String, Object> actionContext) {
        GenericComposer composer = (GenericComposer) actionContext.get("$composer");
        Component comp = composer.getView();
        BaseGrid itemsGrid = (BaseGrid) comp.getFellowIfAny(ID_ITEMS);
        // The grid's selected records are the entities passed to BasketRemove; the whole set is
        // removed in one dispatch.
        Set<DynamicEntity> docSet = itemsGrid.getSelectedRecords();
        
        if(CollectionUtils.isEmpty(docSet)) {
            popupMsg("lbl.message.common.batch.noSelectDoc", actionContext);
            return;
        }
        
        //Remove
        if (CollectionUtils.isNotEmpty(docSet)) {
        	BasketRemove context = new BasketRemove(docSet);
            try {
            	ActionDispatcher.execute(context);
            	// The model is rebuilt from the basket data after removal so the grid lists only
            	// the remaining items; the true flag makes the ZK list model live.
            	BindingListModelList listModel = new BindingListModelList(CbxUiUtils.getBasketData(), true);
            	itemsGrid.setModel(listModel);
            } catch (Exception e) {
                // Any exception from the dispatch or from the reload goes to the UI handler, and
                // the exception it returns is thrown.
                throw UIExceptionHandler.getInstance().handle(e);
            }
          
        }
    }

}
