/*
 * Batch popup action context that forwards the view id, selected documents and current entity
 * unchanged to PopupBatchActionContext.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class PopupRemoveShortlisted extends PopupBatchActionContext {

    public PopupRemoveShortlisted(String viewId, List<DynamicEntity> selectedList, DynamicEntity entity) {
        super(viewId, selectedList, entity);
    }
}
