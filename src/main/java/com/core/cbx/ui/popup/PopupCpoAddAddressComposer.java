/*
 * Limits the address view grid to the customer of the opener's document by passing "custId="
 * followed by the customer id as view parameters.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class PopupCpoAddAddressComposer extends BasePopupComposer {

    private static final long serialVersionUID = 1L;
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        // The datasource must be a DynamicEntity so that its entity name can be read.
        DynamicEntity doc = (DynamicEntity) getDatasource();
        String custId = BusinessUtil.getSaftIDValue(getDatasource().get("custId"));
        // The id normally comes from "custId", but ShipmentAdvice documents take it from
        // "customer" instead.
        if (StringUtils.equals("ShipmentAdvice", doc.getEntityName())) {
            custId = BusinessUtil.getSaftIDValue(doc.get("customer"));
        }
        ViewGrid viewGrid = (ViewGrid) comp.getFellowIfAny("popupCpoAddAddressViewGrid");
        if (viewGrid != null) {
            // An empty id still sets "custId=" with no value, so the grid is always given the
            // parameter.
            if (StringUtils.isNotEmpty(custId)) {
                viewGrid.setViewParams("custId=" + custId);
            } else {
                viewGrid.setViewParams("custId=");
            }
        }
    }
}
