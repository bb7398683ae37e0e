/*
 * Post-processes a customer invoice built from CPOs. It links the invoice items to a source CPO
 * and copies that CPO customer's type selections onto the invoice. The mapping container must be
 * set through setContainer before processUpdate runs; without it nothing happens. The CPOs are
 * visited in order, and each one overwrites every item's cpoId, so with several CPOs the last one
 * wins. The customer type likewise comes from the last CPO whose customer loads.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class CpoGenCustInvPostProcessor extends AbstractDMRProcessor {

    public static final String SYSTEM = "system";
    /**
     * provide a hook for get source entity list
     */
    private DataMappingContainer dmContainer;

    public void processUpdate(final DynamicEntity entity) throws Exception {
        if (null == dmContainer) {
            return;
        }
        // The item collection is read again and overwritten for each source CPO.
        for (DynamicEntity cpo : dmContainer.getSourceEntityList()) {
            // set source id
            Collection<DynamicEntity> custInvItems = entity.getEntityCollection("custInvItem");
            if (CollectionUtils.isNotEmpty(custInvItems)) {
                for (DynamicEntity custInvItem : custInvItems) {
                    custInvItem.putValue("cpoId", cpo);
                }
            }

            DynamicEntity custEntity = cpo.getEntity("custId");
            if (null != custEntity) {
                // The reference is reloaded as a full Cust entity to reach its type collection. If
                // it cannot be loaded, this CPO sets no customer type, but the item cpoIds already
                // written stay in place.
                custEntity = DynamicEntityModel.getFullEntity("Cust", custEntity.getId());
                if (null == custEntity) {
                    continue;
                }
                Collection<DynamicEntity> custTypes = custEntity.getEntityCollection("custTypeId");
                // New copies are stored, not the customer's own selection entities, and
                // customerTypeValue is copied as a plain string.
                entity.putValue("customerType", addBlock(custTypes));
                entity.putValue("customerTypeValue", custEntity.getString("custTypeIdValue"));
            }
        }
    }

    /**
     * Creates fresh SelectionField entities that carry only each selection's ref, plus system
     * audit fields at revision and entity version 1. A null or empty input gives an empty list,
     * and a DataException becomes ActionException 010009.
     */
    private Collection<DynamicEntity> addBlock(final Collection<DynamicEntity> selections) throws ActionException {
        final Collection<DynamicEntity> newSelections = new ArrayList<DynamicEntity>();
        if (CollectionUtils.isEmpty(selections)) {
            return newSelections;
        }

        for (DynamicEntity selection : selections) {
            try {
                DynamicEntity newSelection = DynamicEntityModel.createDefaultEntity("SelectionField");
                // A selection whose entity could not be created is dropped, so the result can be
                // shorter than the input.
                if (null == newSelection) {
                    continue;
                }
                newSelection.put("createUser", SYSTEM);
                newSelection.put("updateUser", SYSTEM);
                newSelection.put("createdOn", DateTime.now());
                newSelection.put("updatedOn", DateTime.now());
                newSelection.put("revision", 1);
                newSelection.put("entityVersion", 1);
                newSelection.put("ref", selection.get("ref"));
                newSelections.add(newSelection);
            } catch (DataException e) {
                throw new ActionException("010009", "Failed to create the document", e);
            }
        }

        return newSelections;

    }

    public DataMappingContainer getContainer() {
        return dmContainer;
    }

    public void setContainer(final DataMappingContainer dmContainer) {
        this.dmContainer = dmContainer;
    }

}
