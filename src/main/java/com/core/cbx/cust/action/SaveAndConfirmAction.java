/*
 * Customer save-and-confirm action that prepares the header before the base flow runs. preprocess
 * fills a missing status with official and blanks the header address and contact fields. When
 * BusinessUtil reports a default row, it then copies those fields back from the default
 * custAddress and custContact rows, and only afterwards calls the base preprocess. process hands
 * the document to a vendor-customer cache worker before the base process. The header helpers match
 * those in SaveDocAction line for line.
 */
package com.core.cbx.cust.action;

import com.core.cbx.action.SaveAndConfirmMasterAction;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.VendorFactoryCustomerRemoveCacheWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends SaveAndConfirmMasterAction {

    @Override
    @SuppressWarnings("unchecked")
    protected void preprocess(final SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity entity = actionContext.getDoc();

        // Status is set before super.preprocess, so the base class already sees official on a
        // document that arrived with a null or empty status.
        updateWorkFlowStatus(entity);
        // Clearing must come before the default-row copies, or values from a row that is no longer
        // default would stay on the header.
        removeHeaderCustInfo(entity);

        List<DynamicEntity> addressList = (List<DynamicEntity>) entity.get("custAddress");
        // Copying happens only when the check passes; otherwise the header stays blank from the
        // reset above.
        if (BusinessUtil.checkHasDefaultRow(entity, addressList, "isDefault")) {
            setDefaultAddress(entity, addressList);
        }

        List<DynamicEntity> contactList = (List<DynamicEntity>) entity.get("custContact");
        if (BusinessUtil.checkHasDefaultRow(entity, contactList, "isDefault")) {
            setDefaultContact(entity, contactList);
        }

        super.preprocess(actionContext);
    }

    /**
     * addressRemarks and contactRemarks are reset here too, so they end up empty when no default
     * row is found.
     */
    private void removeHeaderCustInfo(DynamicEntity entity) {
        entity.putValue("address1", "");
        entity.putValue("address2", "");
        entity.putValue("address3", "");
        entity.putValue("address4", "");
        entity.putValue("city", "");
        entity.putValue("state", "");
        entity.putValue("postalCode", "");
        entity.putValue("country", null);
        entity.putValue("addressRemarks", "");
        entity.putValue("contactName", "");
        entity.putValue("telNo", "");
        entity.putValue("mobileNo", "");
        entity.putValue("faxNo", "");
        entity.putValue("email", "");
        entity.putValue("contactRemarks", "");
    }

    /**
     * Every non-deleted row whose isDefault prints as true overwrites the header, so with several
     * such rows the last one wins, and deleted rows are skipped even if flagged.
     * ObjectUtils.toString turns a null field into an empty string, while country is copied raw
     * and may stay null.
     */
    private void setDefaultAddress(DynamicEntity entity, List<DynamicEntity> addressList) {
        for (DynamicEntity address : addressList) {
            if (address.isDeletedEntity()) {
                continue;
            }
            if (ObjectUtils.toString(address.get("isDefault")).equals("true")) {
                entity.putValue("address1", ObjectUtils.toString(address.get("address1")));
                entity.putValue("address2", ObjectUtils.toString(address.get("address2")));
                entity.putValue("address3", ObjectUtils.toString(address.get("address3")));
                entity.putValue("address4", ObjectUtils.toString(address.get("address4")));
                entity.putValue("city", ObjectUtils.toString(address.get("city")));
                entity.putValue("state", ObjectUtils.toString(address.get("state")));
                entity.putValue("postalCode", ObjectUtils.toString(address.get("postalCode")));
                entity.putValue("country", address.get("country"));
                entity.putValue("addressRemarks", ObjectUtils.toString(address.get("remarks")));
            }
        }
    }

    private void setDefaultContact(DynamicEntity entity, List<DynamicEntity> contactList) {
        for (DynamicEntity contact : contactList) {
            if (contact.isDeletedEntity()) {
                continue;
            }
            if (ObjectUtils.toString(contact.get("isDefault")).equals("true")) {
                // A null name part prints as empty, so firstName Ann with no lastName gives "Ann
                // ", and both missing give a single space.
                entity.putValue("contactName", ObjectUtils.toString(contact.get("firstName")) + " " + ObjectUtils.toString(contact.get("lastName")));
                entity.putValue("telNo", ObjectUtils.toString(contact.get("telNo")));
                entity.putValue("mobileNo", ObjectUtils.toString(contact.get("mobileNo")));
                entity.putValue("faxNo", ObjectUtils.toString(contact.get("faxNo")));
                entity.putValue("email", ObjectUtils.toString(contact.get("email")));
                entity.putValue("contactRemarks", ObjectUtils.toString(contact.get("remarks")));
            }
        }
    }

    /**
     * StringUtils.isEmpty covers both null and the empty string, and an existing status, even one
     * that is only whitespace, is left as is.
     */
    private void updateWorkFlowStatus(DynamicEntity doc) {
        if (StringUtils.isEmpty(doc.getString("status"))) {
            doc.putValue("status", "official");
        }
    }

    @Override
    protected void process(final SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity entity = actionContext.getDoc();
        // clean related vendor cache 
        cleanRelatedVendorCache(entity);
        
        super.process(actionContext);
    }

    /**
     * The worker gets the document plus two field names: vendorCustomers for the row list and
     * vendorId for the reference in each row. It runs before super.process, and a thrown
     * ActionException stops the base process.
     */
    private void cleanRelatedVendorCache(DynamicEntity entity) throws ActionException {
        // clean cache for related vendors
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("entityListStr", "vendorCustomers");
        parameters.put("entityStr", "vendorId");
        VendorFactoryCustomerRemoveCacheWorkerAction vendorCustomerRemoveCache = new VendorFactoryCustomerRemoveCacheWorkerAction(entity, parameters);
        vendorCustomerRemoveCache.execute();
    }
}
