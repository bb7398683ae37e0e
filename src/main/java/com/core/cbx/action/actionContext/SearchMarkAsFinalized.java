/*
 * Batch action context that only forwards the view name and selected documents to
 * BatchActionContext.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BatchActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkAsFinalized extends BatchActionContext {

    public SearchMarkAsFinalized(String viewName, List<DynamicEntity> selectedDocs) {
        super(viewName, selectedDocs);
    }
}
