/*
 * Builds the RFQ's vendor rows from the briefs behind its items. For each rfqItem it loads the
 * full Brief and keeps each brief vendor whose status code equals either configured code. For each
 * such vendor it loads the full Vendor, takes the email of its first default contact and creates
 * an RfqVendor row. The collected rows replace the RFQ's rfqVendor field. The two codes are
 * changed through their setters, which a subclass calls before delegating here.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.DMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * item workflow --> brief --> vendor
 *
 */
public class ItemGenRfqForVendorInfoProcessor implements DMRProcessor {

    /**
     * Status code a brief vendor may have in order to be included; a subclass can replace it
     * before processUpdate runs.
     */
    private String codeConsidered = "CSD";
    private String codeConfirmed = "CFM";

    @Override
    public DynamicEntity processTransform(DynamicEntity itemEo, DynamicEntity rfqEo) throws Exception {
    	return null;
    }

    @Override
    public void processUpdate(DynamicEntity rfqEo) throws Exception {

        // The rows start as a new list on each call, so earlier rfqVendor content is not kept.
        Collection<DynamicEntity> rfqItems = rfqEo.getEntityCollection("rfqItem");
        Collection<DynamicEntity> rfqVendors = new ArrayList<>();
        for(DynamicEntity rfqItem : rfqItems) {
            // The brief is loaded in full by the id that BusinessUtil.getSaftIDValue takes from
            // the item's briefId reference; items whose brief does not load are skipped.
            DynamicEntity brief = DynamicEntityModel.getFullEntity("Brief", BusinessUtil.getSaftIDValue(rfqItem.getEntity("briefId")));
            if(brief != null) {
                Collection<DynamicEntity> briefVendors = brief.getEntityCollection("briefVendor");
                for(DynamicEntity briefVendor : briefVendors) {
                    // Example: with the codes "CSD" and "CFM", brief vendors with status codes
                    // "CSD", "NEW" and "CFM" give rows for the first and third only.
                    if(briefVendor.getEntity("status").get("code").equals(codeConsidered) || briefVendor.getEntity("status").get("code").equals(codeConfirmed)) {
                        DynamicEntity vendorProfile = DynamicEntityModel.getFullEntity("Vendor", BusinessUtil.getSaftIDValue(briefVendor.getEntity("vendorId")));
                        // A vendor whose profile cannot be loaded is skipped without a row.
                        if(vendorProfile == null) continue;
                        Collection<DynamicEntity> vendorContacts = vendorProfile.getEntityCollection("contacts");
                        String email = null;
                        // The first contact flagged isDefault supplies the email; if none is
                        // flagged, the row's email is null.
                        for(DynamicEntity contact : vendorContacts){
                            if(Boolean.TRUE.equals(contact.get("isDefault"))){
                                email = contact.getString("email");
                                break;
                            }
                        }
                        DynamicEntity rfqVendor = DynamicEntityModel.createDynamicEntity("RfqVendor");
                        if (rfqVendor != null){
                            // The row keeps the brief vendor's original vendorId reference, not
                            // the fully loaded profile.
                            rfqVendor.put("vendorId", briefVendor.get("vendorId"));
                            rfqVendor.put("email", email);
                            rfqVendors.add(rfqVendor);
                        }
                    }
                }
            }
        }

        // A vendor reached through two items or two briefs gets one row per match, since rows are
        // not merged by vendor.
        rfqEo.put("rfqVendor", rfqVendors);
    }

    @Override
    public void setUser(CntUser user) {
    	// Do nothing now.
    }

    @Override
    public DataMappingContainer getContainer() {
    	return null;
    }

    @Override
    public void setContainer(DataMappingContainer container) {
    	// Do nothing now.
    }

    @Override
    public void setRuleContent(Object source) {
    	// Do nothing now.
    }

    /**
     * These accessors let a subclass, such as the root variant, swap in its own status codes.
     */
    public String getCodeConsidered() {
        return codeConsidered;
    }

    public void setCodeConsidered(String codeConsidered) {
        this.codeConsidered = codeConsidered;
    }

    public String getCodeConfirmed() {
        return codeConfirmed;
    }

    public void setCodeConfirmed(String codeConfirmed) {
        this.codeConfirmed = codeConfirmed;
    }

}
