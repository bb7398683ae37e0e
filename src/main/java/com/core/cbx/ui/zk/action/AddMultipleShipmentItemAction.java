/*
 * Adds shipment items from a popup to the popup's document for the shipment picked in
 * "shipmentDropdown". It first saves the parent composer's bindings. With no shipment picked, it
 * shows a warning and leaves the popup open. Otherwise it runs AddMultipleShipmentItem with the
 * document and shipment, rebinds the parent and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.AddMultipleShipmentItem;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class AddMultipleShipmentItemAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actionContext) {
        GenericComposer popupComposer = (GenericComposer) actionContext.get("$composer");
        DynamicEntity doc = (DynamicEntity) popupComposer.getDatasource();
        // The popup composer must be a BasePopupComposer, or this cast fails.
        GenericComposer parentComp = ((BasePopupComposer)popupComposer).getParentComposer();

        // Saving the parent first puts its pending form edits into the bound data before the
        // action runs.
        parentComp.getBinder().saveAll();

        PopupCustomWin win = (PopupCustomWin) popupComposer.getView();
        CbxCombobox shipmentBox = (CbxCombobox) win.getFellowIfAny("shipmentDropdown");
        Object shipEntity = shipmentBox.getData();

        if (shipEntity == null) {
            BusinessUtil.showMessagePopup("lbl.popup.title.warning", "lbl.popup.message.selectAShipment");
            return null;
        }
        AddMultipleShipmentItem shipmentItemCtx = new AddMultipleShipmentItem(doc);
        shipmentItemCtx.setShipEntity((DynamicEntity) shipEntity);

        try {
            ActionDispatcher.execute(shipmentItemCtx);
        } catch (ActionException e) {
            // On failure the popup stays open and the parent is not rebound.
            throw UIExceptionHandler.getInstance().handle(e);
        }

        // Rebinding the parent shows the items the action added.
        parentComp.dataBinding();
        win.onClose();
        return null;
    }

}
