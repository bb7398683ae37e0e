/*
 * Saves the datasource through an AllInvoiceIssuedStatus context and maps its RETURN_CODE to a
 * label key.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.AllInvoiceIssuedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AllInvoiceIssuedStatusAction extends BaseSaveDocAction<AllInvoiceIssuedStatus> {

    @Override
    protected AllInvoiceIssuedStatus buildContext(DynamicEntity datasource) {
        return new AllInvoiceIssuedStatus(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        AllInvoiceIssuedStatus allInvoiceIssuedStatus = (AllInvoiceIssuedStatus) actionContext.get("actionLayerContext");

        String returnCode = (String) allInvoiceIssuedStatus.getResultValue("RETURN_CODE");

        // The case-insensitive, null-safe comparison means a missing code, or anything other than
        // "1", gives the all-invoices-issued key.
        if (org.apache.commons.lang.StringUtils.equalsIgnoreCase(returnCode, "1")) {
            return "lbl.message.common.failLock";
        }
        return "lbl.message.common.allInvoiceIssued";
    }

}
