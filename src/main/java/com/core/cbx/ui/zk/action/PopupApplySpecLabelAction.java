/*
 * Applies the label profile chosen in a popup grid to the spec held as the popup's datasource,
 * using data inheritance. It then rebinds the parent composer and closes the popup. With no
 * selection it returns at once and the popup stays open. An ActionException becomes UIException
 * "000004" and the popup is not closed.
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

public class PopupApplySpecLabelAction extends AbstractPopupDataInheritanceAction {

    private final static CNTLogger logger = LogFactory.getLogger(PopupApplySpecLabelAction.class);

    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");
        composer.getBinder().saveAll();
        // saveAll runs before the spec is read so the inheritance works on the values just entered
        // in the popup.
        DynamicEntity spec = (DynamicEntity)composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
        if (!super.checkRecordSelectedWhenClickOK(popupWin))
            return null;
        try {
            inheritanceToDestination(actContext, spec);
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            throw new UIException("000004",e);
        }
        // The parent is rebound before closing so the form reflects the applied label data.
        composer.getParentComposer().dataBinding();
        popupWin.onClose();
        return null;
    }

	/**
	 * Grid ids and inheritance rule for the label-profile popup.
	 */
	@Override
	String getGridId() {
		return "labelProfileViewGridGrid";
	}

	@Override
	String getInheritanceId() {
		return "specLabelSelect";
	}

	@Override
	protected String getViewGridId() {
		return "labelProfileViewGrid";
	}

}
