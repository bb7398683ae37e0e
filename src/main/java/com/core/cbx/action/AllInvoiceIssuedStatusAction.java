package com.core.cbx.action;

import com.core.cbx.action.actionContext.AllInvoiceIssuedStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This class represents the Action Class which change remittance to "All Invoice Issued" status.
 * 
 */
public class AllInvoiceIssuedStatusAction<T extends AllInvoiceIssuedStatus> extends
        AbstractMarkWorkflowStatusWithVersionAction<T> {

    /**
     * Constructor.
     * 
     */
    public AllInvoiceIssuedStatusAction() {

        super();
    }

    /**
     * Writes the status into the field named by getStatusFieldID, so both must stay "status". A
     * null document is left unchanged.
     */
    protected void updateDocument(DynamicEntity doc) throws ActionException {

        if (doc != null) {
            doc.putValue("status", "allInvoiceIssued");
        }
    }

    @Override
    protected String getStatusFieldID() {

        return "status";
    }

}
