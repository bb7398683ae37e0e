/*
 * Returns the Vendor entities that match an optional reference-number search. A Criterion is built
 * against the latest Vendor definition and narrowed only when searchFor has text. It is run
 * through DynamicEntityModel, and any data-layer failure is converted by UIExceptionHandler.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ListVendorsAction implements UIAction {
    public Object execute(Map<String, Object> actContext) {
        List<String> fields = (List<String>) actContext.get("fields");
        String searchFor = (String) actContext.get("searchFor");
        try {
            EntityDefinition naviModuleDef = EntityDefModel.getLatestEntityDefinition("Vendor");
            Criterion criterion = new Criterion(naviModuleDef.getEntityName(), naviModuleDef.getEntityVersion());
            // A null, empty or whitespace-only searchFor adds no restriction, so every Vendor
            // entity of that definition is returned.
            if (StringUtils.isNotBlank(searchFor)) {
                criterion.addRestriction(Restriction.like("refNo", searchFor));
            }
            List<DynamicEntity> vendors = DynamicEntityModel.findEntities(criterion, false);
            return vendors;
        } catch (DataException e) {
            // The handler returns the exception to throw, so a DataException leaves this method as
            // that UI exception and never as a null result.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }
}
