/*
 * Static helpers that convert, in both directions, between a claim's single vendorOrCustomer
 * selection and its separate vendor and customer fields.
 */
package com.core.cbx.claim.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public final class ClaimUtils {

    private ClaimUtils() {
    }

    /**
     * An entity named "Vendor" fills vendor, and any other non-null entity fills customer. The
     * unused side is cleared, and both sides are cleared when nothing is selected.
     */
    public static void setVendorAndCustomer(DynamicEntity claimEntity) {
        DynamicEntity vc = claimEntity.getEntity("vendorOrCustomer");
        if (vc != null) {
            if ("Vendor".equals(vc.getEntityName())) {
                claimEntity.put("vendor", vc);
                claimEntity.put("customer", null);
            } else {
                claimEntity.put("customer", vc);
                claimEntity.put("vendor", null);
            }
        } else {
            claimEntity.put("customer", null);
            claimEntity.put("vendor", null);
        }
    }
    
    /**
     * Vendor wins when both fields are set; when neither is set, the selection becomes null.
     */
    public static void resetVendorOrCustomerForSelectionField(Map<String, Object> claimEntity) {
        Object vc = claimEntity.get("vendor") == null ? claimEntity
                .get("customer") : claimEntity.get("vendor");
        claimEntity.put("vendorOrCustomer", vc);
    }
}
