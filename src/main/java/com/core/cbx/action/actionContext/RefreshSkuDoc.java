package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Action context to refresh Doc fetched from SKU.
 */
public class RefreshSkuDoc extends BaseActionContext {
    /**
     * Doc entity key
     */
    public static final String DOC_ENTITY = "docEntity";
    /**
     * Return code key
     */
    public static final String RETURN_CODE = "returnCode";

    /**
     * Success return code
     */
    public static final String RESULT_SUCCESS = "0";
    /**
     * Return code when SKU deletion is needed
     */
    public static final String RESULT_IS_SKU_DELETE_NEEDED = "1";

    /**
     * Flag whether the deletion needed confirmed
     */
    private boolean isDeleteConfirmed = false;

    /**
     * Return codes are the strings "0" and "1", not numbers. Compare them with RESULT_SUCCESS and
     * RESULT_IS_SKU_DELETE_NEEDED.
     */
    public RefreshSkuDoc(DynamicEntity doc) {
        super(doc);
    }

    public boolean isDeleteConfirmed() {
        return isDeleteConfirmed;
    }

    /**
     * The flag defaults to false, so a context where it is never set counts as unconfirmed.
     */
    public void setDeleteConfirmed(boolean deleteConfirmed) {
        isDeleteConfirmed = deleteConfirmed;
    }
}
