/*
 * After the inherited load, keeps only the document's vendorCustomers rows whose linked vendor is
 * flagged latest, and supplies its own inheritance action id to the base class.
 */
package com.core.cbx.cust.action;

import com.core.cbx.action.AbstractMasterLoadDocAction;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;

public class LoadDocAction extends AbstractMasterLoadDocAction {

    @Override
    public void process(LoadDoc actionContext) throws ActionException {
        super.process(actionContext);

        DynamicEntity doc = actionContext.getDoc();
        // The filtered list replaces the loaded collection under the same document key.
        doc.put("vendorCustomers", getLatestVenordCusts(doc));
    }

    /**
     * Builds a new list rather than editing the loaded collection, and a null or empty collection
     * yields an empty list. Example: rows whose vendors have isLatest true, false and null keep
     * only the first, because BooleanUtils.isTrue treats null as false.
     */
    private List<DynamicEntity> getLatestVenordCusts(DynamicEntity doc) {
        Collection<DynamicEntity> vendorCusts = doc.getEntityCollection("vendorCustomers");
        List<DynamicEntity> latestVendorCusts = new ArrayList<DynamicEntity>();
        if (CollectionUtils.isNotEmpty(vendorCusts)) {
            for (DynamicEntity vendorCust : vendorCusts) {
                DynamicEntity vendor = vendorCust.getEntity("vendorId");
                Boolean isLatest = vendor.getBoolean("isLatest");
                if (BooleanUtils.isTrue(isLatest)) {
                    latestVendorCusts.add(vendorCust);
                }
            }
        }
        return latestVendorCusts;
    }

    @Override
    protected String getInheritanceActionId() {
        return "externalCustUpdates";
    }
}
