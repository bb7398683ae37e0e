package com.core.cbx.shipment.form;

import com.core.cbx.base.form.OrderFormComposer;

import java.util.Collections;
import java.util.List;

public class ShipmentComposer extends OrderFormComposer {

    /**
     * No selection field of a shipment inherits data.
     */
    @Override
    public List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos() {
        return Collections.emptyList();
    }
}
