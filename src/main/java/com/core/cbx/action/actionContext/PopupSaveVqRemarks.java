/*
 * Save-document context that adds nothing beyond passing the entity to SaveDoc.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class PopupSaveVqRemarks extends SaveDoc {
    public PopupSaveVqRemarks(DynamicEntity entity) {
        super(entity);
    }
}
