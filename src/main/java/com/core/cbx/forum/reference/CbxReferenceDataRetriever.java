/*
 * Implements ReferenceDataRetriever by dispatching a RetrieveReferenceData action built from the
 * module and query, then returning the list the action leaves under "resultSet".
 */
package com.core.cbx.forum.reference;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RetrieveReferenceData;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class CbxReferenceDataRetriever implements ReferenceDataRetriever {

    @Override
    public List<DynamicEntity> retrieve(String module, String query) {
        List<DynamicEntity> result = new ArrayList<DynamicEntity>();
        RetrieveReferenceData actionContext = new RetrieveReferenceData();
        actionContext.setModule(module);
        actionContext.setQuery(query);
        try {
            ActionDispatcher.execute(actionContext);
            // This overwrites the starting empty list. A failed dispatch throws, so the caller
            // always gets the action's own resultSet value.
            result = (List<DynamicEntity>) actionContext.getResultValue("resultSet");
                    
        } catch (ActionException e) {
            // The checked ActionException becomes the UI handler's exception and is thrown, so
            // callers need no catch.
            throw UIExceptionHandler.getInstance().handle(e);
        } 

        return result;
    }

}
