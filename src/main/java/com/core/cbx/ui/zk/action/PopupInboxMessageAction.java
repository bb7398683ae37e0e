package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.component.PopupInboxMessageWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class PopupInboxMessageAction implements UIAction
{

	@Override
	public Object execute(Map<String, Object> actContext)
	{
		// With a null context no window opens.
		if (actContext != null)
		{
			PopupInboxMessageWin messageWin = new PopupInboxMessageWin(actContext);
			//if it is already attached, will not attach again.
			CbxUiUtils.attachCompWithCheckExist(messageWin, MainWin.getCurrent());
			// Open the popup window
			messageWin.doModal();
		}
		return null;
	}
}
