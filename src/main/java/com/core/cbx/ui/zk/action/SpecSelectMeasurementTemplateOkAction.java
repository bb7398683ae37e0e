/*
 * Confirms a measurement-template selection popup. It saves the popup bindings and requires a
 * selected record. It then applies the "specSelectMeasurementTemplate" inheritance to the popup's
 * datasource, rebinds the parent form and closes the window. The grid ids below name where the
 * selection is read from.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class SpecSelectMeasurementTemplateOkAction extends AbstractPopupDataInheritanceAction {
	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();
		// The popup's own datasource is the entity handed to inheritance.
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		// If no record is selected, return null and leave the popup open with nothing copied.
		if (super.checkRecordSelectedWhenClickOK(popupWin) == false) {
			return null;
		}
        
		try {
			inheritanceToDestination(actContext, datasource);
		} catch (ActionException e) {
			// An inheritance failure becomes UIException "000004", which skips the parent
			// rebinding and the close.
			throw new UIException("000004", e);
		}

		// This requires the parent composer to be a BaseFormComposer.
		BaseFormComposer composerParent = (BaseFormComposer) composer.getParentComposer();
		composerParent.dataBinding();

		popupWin.onClose();

		return null;
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getInheritanceId()
	 */
	@Override
	String getInheritanceId() {
		return "specSelectMeasurementTemplate";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getGridId()
	 */
	@Override
	String getGridId() {
		return "popMeasurementTemplateViewGridGrid";
	}

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractPopupDataInheritanceAction#getViewGridId()
	 */
	@Override
	protected String getViewGridId() {
		return "popMeasurementTemplateViewGrid";
	}
}
