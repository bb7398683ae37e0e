/*
 * Adds documents to the basket. With a SearchViewWin target it takes the search grid's selected
 * records, and an empty selection shows an info message and stops. With a Button target it takes
 * the single "doc" from the action map. Any other target leaves the list empty, and that empty
 * list is still dispatched. On success it shows a message and refreshes the basket count.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.AddToBasket;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zul.Button;

public class AddToBasketAction extends AbstractUIAction {
    private static final String ADD_TO_BASKET_SUCCESS = "lbl.message.addToBasketSuccess";
    private static final String ADD_TO_BASKET_FAIL = "lbl.message.addToBasketFail";

    @Override
    protected void process(Map<String, Object> actContext) throws ActionException {
        Object target = actContext.get("$target");
        List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();

        if (target instanceof SearchViewWin) {
            SearchViewGrid searchGrid = ((SearchViewWin) target).getSearchGrid();
            Set<?> list = searchGrid.getSelectedRecords();
            if (CollectionUtils.isEmpty(list)) {
                String title = CbxUiUtils.getLabel(getPromptTitle(actContext));
                MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.batch.noSelectDoc"), title);
                return;
            } else {
                // Every selected record must be a DynamicEntity, since the set is copied through a
                // DynamicEntity array.
                CollectionUtils.addAll(selectedList, list.toArray(new DynamicEntity[list.size()]));
            }
        } else if (target instanceof Button) {
            DynamicEntity record = (DynamicEntity) actContext.get("doc");
            selectedList.add(record);
        }

        try {
            com.core.cbx.action.actionContext.AddToBasket context = new com.core.cbx.action.actionContext.AddToBasket(selectedList);
            ActionDispatcher.execute(context);

            MessageUtil.info(CbxUiUtils.getLabel(ADD_TO_BASKET_SUCCESS), CbxUiUtils.getLabel(getPromptTitle(actContext)));
            // The basket count is refreshed only after dispatch succeeds and the success message
            // is shown.
            CbxUiUtils.refreshBasketCount();
        } catch (Exception e) {
            // The handler's returned exception is not thrown, so the action ends normally after
            // showing the failure message.
            UIExceptionHandler.getInstance().handle(e);
            MessageUtil.info(CbxUiUtils.getLabel(ADD_TO_BASKET_FAIL), CbxUiUtils.getLabel(getPromptTitle(actContext)));
        }
    }
}
