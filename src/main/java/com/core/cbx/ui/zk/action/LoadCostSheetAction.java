/*
 * Loads the cost sheet of the composer's parent document and makes it the composer's datasource,
 * after the base cost-sheet processing has run.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.cost.form.AbstractCostSheetAction;
import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

@Deprecated
public class LoadCostSheetAction extends AbstractCostSheetAction {

    @Override
    public void process(Map<String, Object> actContext) throws ActionException {
        super.process(actContext);
        CostComposer composer = (CostComposer) actContext.get("$composer");
        DynamicEntity parentDoc = composer.getParentDoc();
        LoadCostSheet loadCostSheet = new LoadCostSheet(parentDoc);
        ActionDispatcher.execute(loadCostSheet);
        DynamicEntity costSheet = loadCostSheet.getCostSheet();
        // The cost sheet holds its parent document under parentDoc before it is bound, so the
        // bound datasource already carries that link.
        costSheet.put("parentDoc", parentDoc);
        composer.setDatasource(costSheet);
    }
}
