/*
 * Handles OK on the customer invoice address picker. Once a row is selected, the chosen address is
 * inherited through custInvSelectAddress into the main panel's form datasource, that form is
 * rebound and the popup closes. It reads the selection through the CPO add-address grid ids.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupCustInvSelectAddressOkAction extends AbstractPopupDataInheritanceAction
{
	private final CNTLogger logger = LogFactory.getLogger(PopupCpoAddAddressOkAction.class);

	@Override
	public Object execute(Map<String, Object> actContext)
	{
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		if(!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}
		// The target is the form composer stored as $c on the main panel, not the popup's
		// datasource; the cast requires that attribute to be a BaseFormComposer.
		BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
		try
		{
			inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		}
		catch (ActionException e)
		{
			// A failure is wrapped with code 000004 before the rebind, so the form is not
			// refreshed and the popup stays open.
			throw new UIException("000004", e);
		}
		composerParent.dataBinding();

		// Close the popup
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId()
	{
		return "custInvSelectAddress";
	}

	@Override
	String getGridId()
	{
		return "popupCpoAddAddressViewGridGrid";
	}

	@Override
	protected String getViewGridId()
	{
		return "popupCpoAddAddressViewGrid";
	}
	
}
