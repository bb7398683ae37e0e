/*
 * Before the form binds its data, loads the latest audit reports for the fact being shown. It runs
 * a list action keyed on the record's id and stores the result list in the shared datasource under
 * latestAuditReport, where the form's grid can bind to it.
 */
package com.core.cbx.fact.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FactComposer extends BaseFormComposer{

    /**
     * @see com.core.cbx.ui.zk.composer.BaseFormComposer#beforeDataBinding()
     */
    @Override
    public void beforeDataBinding() {
        // The parent setup runs first, and gridDataBinding reads and extends the same datasource
        // afterwards.
        super.beforeDataBinding();
        gridDataBinding();
    }
    
    private void gridDataBinding() {
        String factId = (String)datasource.get("id");
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("factId", factId);
        ListEntities listEntities = new ListEntities("listLatestAuditReport", map);
        List<DynamicEntity> gridData = null;
        try {
            // The named list action runs synchronously with factId as its only parameter, and its
            // rows are read back from the same context under resultSet.
            ActionDispatcher.execute(listEntities);
            gridData = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
        } catch (ActionException e) {
            // On failure the error goes to the UI handler, and gridData stays null.
            UIExceptionHandler.getInstance().handle(e);
        }
        // The key is written even when gridData is null, so every call sets latestAuditReport.
        datasource.put("latestAuditReport", gridData);
    }
}
