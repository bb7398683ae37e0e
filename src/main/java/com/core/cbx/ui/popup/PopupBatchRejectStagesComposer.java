/*
 * Fills the reject reason dropdown of a batch reject popup from a code list the opener passes as
 * "rejectCodelist". The before-binding and binding hooks are overridden as empty, so
 * afterDataBinding does the only work here.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.BindingListModelList;

public class PopupBatchRejectStagesComposer extends BasePopupComposer {

    private static final long serialVersionUID = 1L;
    private static final String REJECT_REASON_ID = "rejectReasonCode";
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
    }

    @Override
    protected void beforeDataBinding() {
       
    }

    /**
     * This empty override means the base class binding step is skipped for this popup.
     */
    @Override
    public void dataBinding() {
  
    }
    
    @Override
    public void afterDataBinding() {
        List<DynamicEntity> rejectCodeList = (List<DynamicEntity>) arg.get("rejectCodelist");
        // The dropdown is left unchanged when the list is null or empty, or when the view has no
        // "rejectReasonCode" component.
        if (CollectionUtils.isNotEmpty(rejectCodeList)
                && getView().getFellowIfAny(REJECT_REASON_ID) != null) {
            ((CbxCombobox) getView().getFellowIfAny(REJECT_REASON_ID))
                    .setModel(new BindingListModelList(rejectCodeList, true));
        }
    }
}
