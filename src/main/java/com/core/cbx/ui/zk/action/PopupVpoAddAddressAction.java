/*
 * Popup OK action that copies the selected address records onto the vendor PO through the base
 * class's data inheritance under the id vpoAddressSelect. The binder is saved first so that the
 * datasource holds what the user entered. The selection check can end the action with the popup
 * still open. After inheritance the parent form is rebound and the popup is closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * 复制 address 信息到 vendorPo上
 */
public class PopupVpoAddAddressAction extends AbstractPopupDataInheritanceAction {
	private static final CNTLogger logger = LogFactory.getLogger(PopupVpoAddAddressAction.class);

    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        final PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            return null;
        }

        try {       	
            inheritanceToDestination(actContext,datasource);
            logger.debug("Perform data inheritance successfully.." + datasource);
            
        } catch (ActionException e) {
            // A failed inheritance is wrapped in UIException code 000004, so the parent is not
            // rebound and the popup stays open.
            throw new UIException("000004", e);
        }

        composer.getParentComposer().dataBinding();
        popupWin.onClose();
        return null;
    }

	@Override
	String getInheritanceId() {
		return "vpoAddressSelect";
	}

	@Override
	String getGridId() {
		return "popupVpoAddAddressViewGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupVpoAddAddressViewGrid";
	}

}
