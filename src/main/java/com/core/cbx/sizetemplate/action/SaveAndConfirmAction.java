/*
 * Saves and confirms a size template after checking that its live size rows have distinct sequence
 * numbers. A duplicate only raises a UI warning, and the base save-and-confirm runs either way.
 */
package com.core.cbx.sizetemplate.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    /* (non-Javadoc)
     * @see com.core.cbx.action.SaveAndConfirmAction#process(com.core.cbx.action.actionContext.SaveAndConfirm)
     */
    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        // The check returns normally even after a warning, so it never stops the base process call
        // below.
        seqNoUniqueValidation(doc);
        super.process(actionContext);
    }

    private void seqNoUniqueValidation(DynamicEntity doc) {
        Collection<DynamicEntity> sizeTemplateSizesList = doc.getEntityCollection("sizeTemplateSizes");
        List<String> seqNoValues = new ArrayList<String>();
        if (CollectionUtils.isNotEmpty(sizeTemplateSizesList)) {
            for (DynamicEntity sizeTemplateSize : sizeTemplateSizesList) {
                // Rows already marked deleted are ignored, so a deleted row may share a seqNo with
                // a live one.
                if (sizeTemplateSize.isDeletedEntity()) {
                    continue;
                }
                String seqNo = sizeTemplateSize.getString("seqNo");
                // Blank seqNo values are skipped and never count as duplicates; for seqNos 1, 2, 1
                // the third row triggers the warning.
                if (StringUtils.isNotEmpty(seqNo)) {
                    if (seqNoValues.contains(seqNo)) {
                        MessageUtil.warning(CbxUiUtils.getLabel("lbl.msg.warning.sizeTempl.seqNo.unicity"));
                        // Returning here shows the warning at most once per call.
                        return;
                    }
                    seqNoValues.add(seqNo);
                }
            }
        }
    }

}
