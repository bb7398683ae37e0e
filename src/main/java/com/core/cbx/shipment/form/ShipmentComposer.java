package com.core.cbx.shipment.form;

import com.core.cbx.base.form.OrderFormComposer;

import java.util.List;

public class ShipmentComposer extends OrderFormComposer {

    /**
     * Returns null, not an empty list, so callers get no inheritance infos.
     */
    @Override
    public List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos() {
        return null;
    }
}
