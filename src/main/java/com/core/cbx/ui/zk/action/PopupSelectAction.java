/*
 * Opens a popup window that is already on the page, looked up by "winName". The popup's composer
 * is read from the window attribute named winName + "$composer" and shown against the triggering
 * component and the calling composer.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Window;

public class PopupSelectAction extends BaseUIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {

		String winName = (String) actContext.get("winName");
		Component target = (Component) actContext.get("$target");
		
		GenericComposer targetComposer = getComposer(actContext);

		Window win = (Window) target.getPage().getFellowIfAny(winName);
		BasePopupComposer composer = (BasePopupComposer) win.getAttribute(winName+ "$composer");

		composer.display(target, targetComposer);

		return null;
	}

}
