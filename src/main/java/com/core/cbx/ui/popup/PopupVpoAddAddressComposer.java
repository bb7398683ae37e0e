/*
 * After base composing, restricts the address view grid to one vendor by setting its view
 * parameters to "vendorId=" plus the vendor id taken from the datasource document.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

/**
 * Class(窗口)：供应商采购订单的“新增地址”
 */
public class PopupVpoAddAddressComposer extends BasePopupComposer {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        DynamicEntity doc = (DynamicEntity) getDatasource();

        // 获取供应商ID
        String vendorId = BusinessUtil.getSaftIDValue(getDatasource().get("vendorId"));
        // ShipmentAdvice and VendorInvoice documents keep the vendor in the "vendor" field, which
        // replaces the vendorId value; other entities keep the vendorId value.
        if (StringUtils.equals("ShipmentAdvice", doc.getEntityName())) {
            vendorId = BusinessUtil.getSaftIDValue(doc.get("vendor"));
        } else if (StringUtils.equals("VendorInvoice", doc.getEntityName())) {
            vendorId = BusinessUtil.getSaftIDValue(doc.get("vendor"));
        }

        ViewGrid viewGrid = (ViewGrid) comp.getFellowIfAny("popupVpoAddAddressViewGrid");
        // Nothing is set if the page has no grid with this id.
        if (null != viewGrid) {
            if (StringUtils.isNotEmpty(vendorId)) {
                viewGrid.setViewParams("vendorId=" + vendorId);
            } else {
                // Without a vendor id the parameter is still sent, with an empty value.
                viewGrid.setViewParams("vendorId=");
            }
        }
    }

}
