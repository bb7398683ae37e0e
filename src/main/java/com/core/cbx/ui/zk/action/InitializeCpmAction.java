/*
 * Starts a critical path for the document on the form. buildContext first checks that no CPM task
 * is already assigned and then picks the first available template. It returns null after a warning
 * in either failing case. process dispatches the resulting InitializeCpm context and replaces the
 * composer's datasource with the returned document.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.InitializeCpm;
import com.core.cbx.action.actionContext.IsCpmDocAssigned;
import com.core.cbx.action.actionContext.ListAvailableCpmTemplates;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InitializeCpmAction extends
        AbstractReloadDocAction<InitializeCpm> {

    @Override
    protected void process(Map<String, Object> actionContext)
            throws ActionException {

        BaseFormComposer composer = (BaseFormComposer) actionContext
                .get("$composer");
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();

        InitializeCpm actionCtx = buildContext(datasource);
        // A null context means a warning was already shown; returning before the context is stored
        // leaves actionLayerContext absent, so getPromptMessage yields an empty string.
        if (actionCtx == null) {
            return;
        }

        // Stored before execution so that getPromptMessage can find it.
        actionContext.put("actionLayerContext", actionCtx);
        ActionDispatcher.execute(actionCtx);

        DynamicEntity returnDoc = (DynamicEntity) actionCtx
                .getResultValue("docEntity");
        logger.debug(">>>>>>>>>>>>>>>");
        logger.debug("returnDoc.docStatus=" + returnDoc.get("docStatus"));
        logger.debug("returnDoc.editStatus=" + returnDoc.get("editingStatus"));
        logger.debug("returnDoc.internalStatus="+ returnDoc.get("internalStatus"));
        logger.debug("returnDoc.lockingStatus="+ returnDoc.get("lockingStatus"));
        logger.debug("<<<<<<<<<<<<<<<");

        // The form now shows the document returned by the action, not the one it started with.
        composer.setDatasource(returnDoc);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected InitializeCpm buildContext(DynamicEntity datasource) {

        // First check if an assigned cpm task already exists.
        IsCpmDocAssigned findContext;
        try {
            findContext = new IsCpmDocAssigned(datasource);
            ActionDispatcher.execute(findContext);
            Boolean result = (Boolean) findContext.getResultValue("result");
            // The result is unboxed, so the check action must supply a non-null Boolean.
            if (result) {
                MessageUtil.warning(CbxUiUtils
                        .getLabel("lbl.cpm.error.exists"));
                return null;
            }

            ListAvailableCpmTemplates listContext = new ListAvailableCpmTemplates(
                    datasource);
            
            List<DynamicEntity> cpmTemplates = new ArrayList<DynamicEntity>();
            ActionDispatcher.execute(listContext);
            // This replaces the empty list created above; the null check below covers a missing
            // result.
            cpmTemplates = (List<DynamicEntity>) listContext
                    .getResultValue("result");

            if (cpmTemplates == null || cpmTemplates.isEmpty()) {
                MessageUtil.warning(CbxUiUtils.getLabel("lbl.cpm.error.templateNotFound"));
                return null;
            }
            // Only the first template in the list's returned order is used.
            DynamicEntity cpmTemplate = cpmTemplates.get(0);

            InitializeCpm initializeContext = new InitializeCpm(datasource,
                    cpmTemplate.getId());

            return initializeContext;
        } catch (ActionException e) {
            // Both checked failures are converted by UIExceptionHandler and thrown, so no context
            // is returned on error.
            throw UIExceptionHandler.getInstance().handle(e);
        } catch (DataException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }

    }


    /**
     * The success message, once a critical path was initialised (not after a warning).
     */
    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        return actionContext.containsKey("actionLayerContext") ? "lbl.cpm.initialise.success" : "";
    }
}
