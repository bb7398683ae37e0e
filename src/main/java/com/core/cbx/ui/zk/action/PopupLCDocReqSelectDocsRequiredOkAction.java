/*
 * Handles OK on the popup that picks the required documents for an LC document request. After
 * saving the bindings and requiring a selected row, it inherits the selection through
 * lCDocReqSelectDocsRequired into the popup's datasource, rebinds the parent form and closes the
 * popup. The selection is read from the code list grid.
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

public class PopupLCDocReqSelectDocsRequiredOkAction extends AbstractPopupDataInheritanceAction
{
	private static final CNTLogger logger = LogFactory.getLogger(PopupLCDocReqSelectDocsRequiredOkAction.class);

	@Override
	public Object execute(Map<String, Object> actContext)
	{
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// With no selection it returns at once, leaving the popup open.
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
		{
			return null;
		}

		// Inherit data entity
		try
		{
			inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		}
		catch (ActionException e)
		{
			// A failure surfaces with code 000004 and skips the rebind and the close.
			throw new UIException("000004", e);
		}
		// data binding parent again
		composer.getParentComposer().dataBinding();

		// Close the popup
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId()
	{
		return "lCDocReqSelectDocsRequired";
	}

	@Override
	String getGridId()
	{
		return "codelistViewGridGrid";
	}

	@Override
	protected String getViewGridId()
	{
		return "codelistViewGrid";
	}
}
