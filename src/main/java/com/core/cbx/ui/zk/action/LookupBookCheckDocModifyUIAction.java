/*
 * Runs OpenPopupWinAction with the same context only when the main window's modified-form check
 * invokes the callback; execute returns null either way.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.CheckFormModifyCallback;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

public class LookupBookCheckDocModifyUIAction implements UIAction {
	
	public Object execute(final Map<String, Object> actContext)  {
		MainWin.getCurrent().checkFormModified(new CheckFormModifyCallback() {
			 
			@Override
			public void execute() {
				//切换成功之后执行
				new OpenPopupWinAction().execute(actContext);
			}
			
		}); 
		return null;
	}

}
