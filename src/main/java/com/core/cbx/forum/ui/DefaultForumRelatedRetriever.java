/*
 * Lists the current user's access objects and, when a document is given, narrows them to the ones
 * tied to it. retrieve dispatches RetrieveUserAccessObjects. For a non-null document it then
 * passes the result to filterRelatedObjects, which dispatches RetrieveRelatedModules for that
 * document. Action and data exceptions are rethrown through the UI exception handler.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RetrieveRelatedModules;
import com.core.cbx.action.actionContext.RetrieveUserAccessObjects;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class DefaultForumRelatedRetriever implements ForumRelatedRetriever {

    @Override
    public List<DynamicEntity> retrieve(DynamicEntity docEntity) {
        List<DynamicEntity> result = new ArrayList<DynamicEntity>();
        RetrieveUserAccessObjects actionContext = new RetrieveUserAccessObjects();
        try {
            ActionDispatcher.execute(actionContext);
            result = (List<DynamicEntity>) actionContext.getResultValue("resultSet");

            // A null document skips filtering, so every access object is returned.
            if (docEntity != null) {
                result = filterRelatedObjects(docEntity, result);
            }
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }

        return result;
    }

    /**
     * An access object is kept when its module equals the document's module code or appears in the
     * related-module set. Example: document module X, related set {Y}, and access objects for X, Y
     * and Z give back X and Y. An empty or null input list yields an empty list. An empty or null
     * set keeps only the same-module objects.
     */
    private List<DynamicEntity> filterRelatedObjects(DynamicEntity docEntity, List<DynamicEntity> uaos) {
        List<DynamicEntity> fuaos = new ArrayList<DynamicEntity>();
        RetrieveRelatedModules actionContext = new RetrieveRelatedModules(docEntity);
        try {
            ActionDispatcher.execute(actionContext);
            String currentModule = EntityDefManager.getModuleCodeByEntityName(docEntity.getEntityName());
            Set<String> set = (Set<String>) actionContext.getResultValue("resultSet");
            if (CollectionUtils.isNotEmpty(uaos)) {
                for (DynamicEntity en : uaos) {
                    String accessModule = en.getString("module");
                    if (StringUtils.equals(accessModule, currentModule)) {
                        fuaos.add(en);
                    } else {
                        if (CollectionUtils.isNotEmpty(set) && set.contains(accessModule)) {
                            fuaos.add(en);
                        }
                    }
                }
            }
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        } catch (DataException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
        return fuaos;
    }

}
