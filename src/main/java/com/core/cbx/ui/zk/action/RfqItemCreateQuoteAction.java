/*
 * Starts a vendor quote from one record picked in a popup search grid, then opens the new quote's
 * form in the main window. validate checks the selection and stores its verdict under
 * "popupValidatePass" in the action context. process reads that flag and either shows a warning or
 * runs the RfqItemCreateQuote action. That action's quote entity picks the form version, then the
 * form config is loaded and the form is rendered. The popup closes only after the form has been
 * rendered.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RfqItemCreateQuote;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Executions;

public class RfqItemCreateQuoteAction extends PopupUIAction {
    private static final CNTLogger logger = LogFactory
            .getLogger(RfqItemCreateQuoteAction.class);
    /**
     * One engine serves both steps in process: loadFormConf builds the FormDef, and transform
     * turns that FormDef into ZUL markup for the same module and version.
     */
    protected ZKFormEngine formEngine = new ZKFormEngine();

    /**
     * Relies on validate having stored "popupValidatePass" in the context; a missing flag counts
     * as a failed check, so the warning is shown and nothing is created.
     */
    protected void process(Map<String, Object> actContext) {
        Boolean popupValidatePass = actContext.get("popupValidatePass") == null ? Boolean.FALSE
                .booleanValue() : (Boolean) actContext.get("popupValidatePass");
        if (!popupValidatePass) {
            popupWarningMessage(actContext);
            return;
        }
        try {
            BasePopupComposer popupComposer = (BasePopupComposer) actContext
                    .get("$composer");
            PopupCustomWin popupWin = (PopupCustomWin) popupComposer.getView();
            MainWin win = MainWin.getCurrent();

            BaseGrid searchGrid = (BaseGrid) actContext.get("$target");
            // Takes the first selected record; validate has already checked that the selection
            // holds exactly one record.
            DynamicEntity popupEntity = (DynamicEntity) searchGrid
                    .getSelectedRecords().toArray()[0];

            // The popup composer's datasource is the document the popup was opened from; the
            // selected grid record goes in as the popup entity, and the dispatched action exposes
            // the created quote through getVqEntity.
            RfqItemCreateQuote rfqItemCreateQuote = new RfqItemCreateQuote(
                    (DynamicEntity) popupComposer.getDatasource());
            rfqItemCreateQuote.setPopupEntity(popupEntity);
            ActionDispatcher.execute(rfqItemCreateQuote);
            DynamicEntity vqEntity = rfqItemCreateQuote.getVqEntity();
            Map<String, Object> newVqArg = new HashMap<String, Object>();
            newVqArg.put("doc", vqEntity);
            newVqArg.put("module", "vq");
            // The form version follows the quote's entity version; for example, version 3 loads
            // form "3", and a null version falls back to "1".
            Integer entityVersion = vqEntity.getEntityVersion();
            String formVersion = null;
            if (entityVersion == null) {
                formVersion = "1";
            } else {
                formVersion = String.valueOf(entityVersion);
            }
            FormDef formDef = formEngine
                    .loadFormConf("vq", formVersion, vqEntity);

            newVqArg.put("formConf", formDef);
            // This flag and the "doc", "module" and "formConf" entries are passed as arguments to
            // the components created from the transformed ZUL.
            newVqArg.put("RfqItemCreateQuote", true);
            win.renderForm(Executions.createComponentsDirectly(
                    formEngine.transform("vq", formVersion, formDef), "zul",
                    null, newVqArg));
            // Collapses the main window's west region, then closes the popup, so the user is left
            // on the new quote form.
            win.toggleWestCollapse(true);
            popupWin.onClose();
        } catch (ActionException e) {
            // ActionException is converted by the UI exception handler, and whatever it returns is
            // thrown, so the popup stays open on failure.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

    /**
     * Writes the flag process reads. It is false when the grid is missing, when the selection is
     * null or not exactly one record, or when that record is null, and it is true only in the one
     * case checked at the end.
     */
    @Override
    protected void validate(Map<String, Object> actContext) {
        super.validate(actContext);
        BaseGrid searchGrid = (BaseGrid) actContext.get("$target");
        if (searchGrid == null) {
            logger.debug("Checking popupValidatePass or not, searchGrid is null");
            actContext.put("popupValidatePass", Boolean.FALSE);
            return;
        }

        // Zero records or several records both fail here, so a multi-select can't create a quote.
        if (searchGrid.getSelectedRecords() == null
                || searchGrid.getSelectedRecords().size() != 1) {
            logger.debug("Checking popupValidatePass or not, searchGrid.getSelectedRecords() is empty");
            actContext.put("popupValidatePass", Boolean.FALSE);
            return;
        }

        DynamicEntity popupEntity = (DynamicEntity) searchGrid
                .getSelectedRecords().toArray()[0];

        if (popupEntity == null) {
            logger.debug("Checking popupValidatePass or not, searchGrid.getSelectedRecords() is empty");
            actContext.put("popupValidatePass", Boolean.FALSE);
            return;
        }
        // Passes only when getSaftIDValue gives an empty value for vqId and a non-empty value for
        // rfqItemId; every other combination falls through to the false result below.
        if ("".equals(BusinessUtil.getSaftIDValue(popupEntity.get("vqId")))) {
            if (!"".equals(BusinessUtil.getSaftIDValue(popupEntity
                    .get("rfqItemId")))) {
                logger.debug("Checking popupValidatePass or not, VQ is not created and RFQ Item is created");
                actContext.put("popupValidatePass", Boolean.TRUE);
                return;
            }
        }
        logger.debug("Checking popupValidatePass or not, user selected a record  VQ created already");
        actContext.put("popupValidatePass", Boolean.FALSE);

    }

    /**
     * Shows an info box with a fixed warning label; the title label key comes from the context
     * through getPromptTitle.
     */
    private void popupWarningMessage(Map<String, Object> actContext) {

        String label = CbxUiUtils
                .getLabel("lbl.msg.warning.popupVendorQuotes.rfqItemCreateQuote");
        String title = CbxUiUtils.getLabel(getPromptTitle(actContext));

        MessageUtil.info(label, title);

    }

}
