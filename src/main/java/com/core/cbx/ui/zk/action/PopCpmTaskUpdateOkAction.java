/*
 * Extends the trigger popup OK flow for the task update form. After the inherited OK logic, it
 * builds a details text from the status chosen in the "updateStatus" dropdown and stores it on the
 * popup's data source. getValidatedData returns that same popup data source. The other overrides
 * name the "actions" collection and use this class's simple name as the UI action id.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

/**
 * This UI Action is OK button in Task Update Form
 * 
 */
public class PopCpmTaskUpdateOkAction extends TriggerPopupOkAction {
    @Override
    protected void addLogicWhenClickOkBtn(GenericComposer parentComp, BasePopupComposer popComp) {
        // The parent logic runs first, so details is written afterwards on the same popup entity.
        super.addLogicWhenClickOkBtn(parentComp, popComp);
        DynamicEntity triggerAction = (DynamicEntity) popComp.getDatasource();
        Component comp = popComp.getView();
        CbxCombobox updateStaDD = (CbxCombobox) comp.getFellowIfAny("updateStatus");
        Object codelist = updateStaDD.getData();
        // When the dropdown holds no data, status is null and no text is appended.
        String status = codelist == null ? null : ((DynamicEntity) codelist).getString("name");
        StringBuffer details = new StringBuffer();
        // For a status named "Done", details becomes "Update status to Done". With no status it is
        // set to the empty string rather than null, which replaces any earlier details.
        if (StringUtils.isNotEmpty(status)) {
            details.append("Update ").append("status").append(" to ").append(status);
        }
        triggerAction.putValue("details", details.toString());
    }

    @Override
    String getCollectionFieldName() {
        return "actions";
    }

    @Override
    String getUiActionId() {
        return PopCpmTaskUpdateOkAction.class.getSimpleName();
    }

    @Override
    protected DynamicEntity getValidatedData(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        return (DynamicEntity) composer.getDatasource();
    }

}
