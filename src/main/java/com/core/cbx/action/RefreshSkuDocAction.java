/*
 * Rebuilds a document's SKU list unless that would delete SKUs the user has not yet confirmed
 * removing. The outcome is reported through the "returnCode" result: "0" after a rebuild, with the
 * updated document also returned as "docEntity", or "1" when confirmation is needed first and the
 * document is left unchanged.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RefreshSkuDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.item.action.ItemHelperAction;

public class RefreshSkuDocAction extends BaseAction<RefreshSkuDoc> implements Transactional {

    @Override
    protected void process(RefreshSkuDoc actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();

        try {
            // A confirmed request skips the deletion check, so the rebuild runs even if SKUs will
            // be removed.
            if (actionContext.isDeleteConfirmed() || !ItemHelperAction.isSkuDeleteNeeded(doc)) {
                doc.put("itemSku", ItemHelperAction.constructSkuList(doc, false));
                actionContext.setResult("docEntity", doc);
                actionContext.setResult("returnCode", "0");
            } else {
                // SKU deletion needs confirmation first.
                actionContext.setResult("returnCode", "1");
            }
        } catch (DataException e) {
            // Thrown before any result is set, so a failed check or rebuild leaves returnCode
            // absent.
            throw new ActionException("070010", "update SKU error.", e);
        }
    }

    /**
     * The empty body replaces the base class's post-authorization behavior for this action.
     */
    @Override
    protected void postAuthorize(RefreshSkuDoc actionContext) throws ActionException {
        // do nothing here.
    }

}
