/*
 * Loads a document and shows it read from the context in a modal popup with a single Close button,
 * by filling the context that PopupOpenDocWin.createWin expects. Its id is always
 * "genericPopupDoc", and no form version is passed, so the form version follows the loaded
 * document's entity version.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;

/**
 * A modal window with the form of the document "docId" of module "moduleId" (version
 * "entityVersion") and a Close button.
 */
public class GenericPopupDocWin extends PopupOpenDocWin {

	private static final long serialVersionUID = 1L;

	public GenericPopupDocWin(Map<String, Object> ctx) {
		String moduleId = (String) ctx.get("moduleId");
		DynamicEntity doc;
		try {
			Object version = ctx.get("entityVersion");
			// The version goes through toString, so either a number or a string such as "3"
			// becomes 3; a missing version loads with null.
			doc = loadDoc(moduleId, (String) ctx.get("docId"), version == null ? null : Integer.valueOf(version.toString()));
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("id", "genericPopupDoc");
		context.put("moduleId", moduleId);
		context.put("doc", doc);
		Button close = new Button();
		close.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				onClose();
			}
		});
		Map<String, Button> buttons = new HashMap<String, Button>();
		buttons.put("Close", close);
		context.put("buttons", buttons);
		// Must come after the button map is in the context; it builds the form, appends the button
		// bar and makes the window modal.
		createWin(context);
	}
}
