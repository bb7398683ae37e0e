/*
 * Refreshes the itemCheckList grid on the composer's view with the check list rows of the record
 * passed as "doc", and sets that record as the grid's parentEntity attribute.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Map;

import org.zkoss.zul.ListModelList;

public class InspecCheckListButtonAction implements UIAction {

    @SuppressWarnings("unchecked")
    public Object execute(Map<String, Object> actContext){
        GenericComposer formComposer = (GenericComposer)actContext.get("$composer");
        DynamicEntity recordEntity = (DynamicEntity) actContext.get("doc");
        try {
            BaseGrid grid=(BaseGrid) formComposer.getView().getFellowIfAny("itemCheckList");
            // If the view has no such grid, nothing changes and null is still returned.
            if(grid!=null){
                grid.setAttribute("parentEntity", recordEntity);
                ListModelList<Object> model=(ListModelList<Object>) grid.getModel();
                // The existing model is cleared and refilled in place, so the grid keeps the same
                // model object.
                model.clear();
                model.addAll(BusinessUtil.getList(recordEntity, "itemCheckList"));
            }
            return null;
        } catch (Exception e) {
            // Any failure, including a failed cast, is wrapped as UIException code "000004".
            throw new UIException("000004", e);
        }
       
    }

}
