/*
 * Customer save action that, after the inherited preprocess, rebuilds the header address and
 * contact fields from the default custAddress and custContact rows. It also hands the document to
 * a vendor-customer cache worker before the inherited process. Unlike SaveAndConfirmAction, the
 * base preprocess runs first here and the header is filled afterwards. The status for a new
 * document comes from the getDefaultStatusWhenNew hook instead of being set directly. The header
 * helpers are the same as those in that class.
 */
package com.core.cbx.cust.action;

import com.core.cbx.action.SaveMasterDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.VendorFactoryCustomerRemoveCacheWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;

public class SaveDocAction extends SaveMasterDocAction {

    @Override
    @SuppressWarnings("unchecked")
    protected void preprocess(final SaveDoc actionContext) throws ActionException {
        // Runs before the header rebuild, so anything the base preprocess writes to these header
        // fields is overwritten below.
        super.preprocess(actionContext);

        DynamicEntity entity = actionContext.getDoc();
        // Cleared first so that, with no default row, the header ends up blank, addressRemarks and
        // contactRemarks included.
        removeHeaderCustInfo(entity);

        List<DynamicEntity> addressList = (List<DynamicEntity>) entity.get("custAddress");
        if (BusinessUtil.checkHasDefaultRow(entity, addressList, "isDefault")) {
            setDefaultAddress(entity, addressList);
        }

        List<DynamicEntity> contactList = (List<DynamicEntity>) entity.get("custContact");
        if (BusinessUtil.checkHasDefaultRow(entity, contactList, "isDefault")) {
            setDefaultContact(entity, contactList);
        }
    }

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
     * Each non-deleted row whose isDefault prints as true is copied, so the last such row wins
     * when several are flagged. Example: with rows A default, B deleted and default, and C
     * default, the header is left with C's values.
     */
    private void setDefaultAddress(DynamicEntity entity, List<DynamicEntity> addressList) {
        for (DynamicEntity address : addressList) {
            if (address.isDeletedEntity()) {
                continue;
            }
            // Comparing the printed value accepts both a Boolean true and the string true, while
            // null prints as empty and does not match.
            if (ObjectUtils.toString(address.get("isDefault")).equals("true")) {
                entity.putValue("address1", ObjectUtils.toString(address.get("address1")));
                entity.putValue("address2", ObjectUtils.toString(address.get("address2")));
                entity.putValue("address3", ObjectUtils.toString(address.get("address3")));
                entity.putValue("address4", ObjectUtils.toString(address.get("address4")));
                entity.putValue("city", ObjectUtils.toString(address.get("city")));
                entity.putValue("state", ObjectUtils.toString(address.get("state")));
                entity.putValue("postalCode", ObjectUtils.toString(address.get("postalCode")));
                // country is copied as the raw value, not a string, which matches the null it is
                // reset to.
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
                // Names are joined with one space even when a part is null, which prints as empty.
                entity.putValue("contactName", ObjectUtils.toString(contact.get("firstName")) + " " + ObjectUtils.toString(contact.get("lastName")));
                entity.putValue("telNo", ObjectUtils.toString(contact.get("telNo")));
                entity.putValue("mobileNo", ObjectUtils.toString(contact.get("mobileNo")));
                entity.putValue("faxNo", ObjectUtils.toString(contact.get("faxNo")));
                entity.putValue("email", ObjectUtils.toString(contact.get("email")));
                entity.putValue("contactRemarks", ObjectUtils.toString(contact.get("remarks")));
            }
        }
    }

    @Override
    protected String getDefaultStatusWhenNew() {
        return "official";
    }

    @Override
    protected void process(final SaveDoc actionContext) throws ActionException {
        DynamicEntity entity = actionContext.getDoc();
        // clean related vendor cache 
        cleanRelatedVendorCache(entity);
        
        super.process(actionContext);
    }

    /**
     * The worker is given the document, vendorCustomers as the row-list field and vendorId as the
     * reference inside each row. It runs before super.process, and a thrown ActionException stops
     * the base process.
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
