/*
 * Applies cost sheet edits together with the sheet's parent document. The cost composer's bindings
 * are saved into the sheet. An UpdateCostSheet context carrying the parent document and the sheet
 * is then dispatched, and the composer rebinds its UI.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.UpdateCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.zkoss.zkplus.databind.AnnotateDataBinder;

public class UpdateCostSheetAction extends AbstractUIAction {

    @Override
    public void process(Map<String, Object> actContext) throws ActionException {
        CostComposer composer = (CostComposer) actContext.get("$composer");
        AnnotateDataBinder binder = composer.getBinder();
        // Save first so the dispatched context sees the values just entered in the UI.
        binder.saveAll();

        DynamicEntity costSheet = (DynamicEntity) composer.getDatasource();
        DynamicEntity parentDoc = composer.getParentDoc();
        UpdateCostSheet updateCostSheet = new UpdateCostSheet(parentDoc, costSheet);
        ActionDispatcher.execute(updateCostSheet);
        // Refresh the view after dispatch so changes made by the update appear.
        composer.bindToUI();

    }

}
