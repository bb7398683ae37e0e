/*
 * Handles the OK button of the domain selection popup. It stores the selected grid record on the
 * popup's datasource as "selectedDomain", reloads the parent form's "externalDomainId" component
 * so it shows that choice, and then closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.zkoss.zk.ui.Component;

public class PopupSelectDomainOkAction extends PopupUIAction {
	
	private static final String FIELD_ID_EXTERNAL_DOMAIN_ID = "externalDomainId";

	@SuppressWarnings("rawtypes")
	@Override
	public void process(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext
				.get("$composer");
		DynamicEntity domain = (DynamicEntity) composer.getDatasource();

		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		BaseGrid grid = (BaseGrid) popupWin.getFellowIfAny("domainViewGridGrid");
		Set selectedRecords = grid.getSelectedRecords();
		DynamicEntity selectedDomain = null;
		// Only the first record returned by the set's iterator is used. With nothing selected,
		// null is stored as "selectedDomain".
		for (Iterator iterator = selectedRecords.iterator(); iterator.hasNext();) {
			DynamicEntity record = (DynamicEntity) iterator.next();
			selectedDomain = record;
			break;
		}
		domain.putValue("selectedDomain", selectedDomain);
		GenericComposer parentComposer = (GenericComposer) composer.getParentComposer();
		
		Component partyDomain = parentComposer
				.getView().getFellowIfAny(FIELD_ID_EXTERNAL_DOMAIN_ID);
		
		// Only the external domain component is reloaded, not the whole parent binding.
		parentComposer.getBinder().loadComponent(partyDomain);
		
		popupWin.onClose();
	}

}
