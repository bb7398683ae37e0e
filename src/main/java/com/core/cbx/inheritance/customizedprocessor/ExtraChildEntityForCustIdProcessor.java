/*
 * Swaps the custId reference on an entity for the full "Cust" record loaded by that reference's
 * id, so later steps see every customer field, not only what the reference carried. Only the
 * update step does any work: the transform returns null, the container getter returns null, and
 * the user, container and rule setters ignore their arguments.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.security.user.CntUser;

public class ExtraChildEntityForCustIdProcessor extends AbstractDMRProcessor {

    @Override
    public DynamicEntity processTransform(DynamicEntity srcEnt, DynamicEntity tarEnt) throws Exception {
        return null;
    }

    @Override
    public void processUpdate(DynamicEntity entity) throws Exception {
        // A missing customer reference leaves the entity untouched and skips the lookup.
        DynamicEntity cust = entity.getEntity("custId");
        if(cust != null) {
            try {
                // The reload uses only the id of the current reference, so any other values the
                // reference held are dropped once the loaded entity replaces it.
                cust = DynamicEntityModel.getFullEntity("Cust", cust.getId());
                entity.putValue("custId", cust);
            } catch (DataException e) {
                // A load failure is rethrown as an ActionException that keeps the data error's id.
                throw new ActionException(e.getId(), e);
            }
        }
    }

    @Override
    public void setUser(CntUser userInfo) {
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
    public void setRuleContent(Object ruler) {
        // Do nothing now.
    }
}
