/*
 * Batch action context that hands the view id and selected list unchanged to BatchActionContext.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BatchActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkShortListed extends BatchActionContext {
    public SearchMarkShortListed(String viewId, List<DynamicEntity> selectedList) {
        super(viewId, selectedList);
    }
}
