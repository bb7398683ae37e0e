/*
 * Finds the distinct modules related to the module of the context's document. The document's
 * entity name is mapped to a module code, the named query "retrieveRelatedModules" runs with that
 * code as the "module" parameter, and each row's "module" value is added to a set returned as
 * "resultSet".
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RetrieveRelatedModules;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class RetrieveRelatedModulesAction extends BaseAction<RetrieveRelatedModules> {

    @Override
    protected void process(RetrieveRelatedModules actionContext) throws ActionException {

        DynamicEntity entity = actionContext.getDoc();
        // The context document must be non-null; it is dereferenced before the try block, so a
        // null never reaches the exception handler.
        String entityName = entity.getEntityName();


        try {
            String moduleCode = EntityDefManager.getModuleCodeByEntityName(entityName);
            Map<String,Object> params = new HashMap<String, Object>();
            params.put("module",moduleCode);
            List<DynamicEntity> result = DynamicEntityModel.findByQuery("retrieveRelatedModules",params);
            // A HashSet drops duplicate module codes and has no defined order; rows with no module
            // add a single null element.
            Set<String> set = new HashSet<String>();
            if(CollectionUtils.isNotEmpty(result)){
                for(DynamicEntity en:result){
                    String module = en.getString("module");
                    set.add(module);
                }
            }
            actionContext.setResult("resultSet",set);
        } catch (DataException e) {
            throw ActionExceptionHandler.getInstance().handle(e, actionContext);
        }
    }

}
