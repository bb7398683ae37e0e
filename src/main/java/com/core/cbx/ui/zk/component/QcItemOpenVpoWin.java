/*
 * Opens a Vpo document popup from a row, using the row's "vpoId" value as the document and a
 * single Close button that closes the window.
 */
package com.core.cbx.ui.zk.component;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;

public class QcItemOpenVpoWin extends PopupOpenDocWin {

	private static final long serialVersionUID = 1L;
	public static final String POPUP_WIN_qcShipOpenVpoOpenDoc = "qcShipOpenVpoOpenDoc";
		
	public QcItemOpenVpoWin(Map<String, Object> rowEntity) {
		Map<String, Object> actContext = new HashMap<String, Object>();
		Button close = new Button();		
		setActContext(actContext,rowEntity,close);
		createWin(actContext);
		// The same Button instance that setActContext put into the button map gets its listener
		// here, after createWin has run.
		close.addEventListener("onClick", new QcShipOpenVpoWinButtonEvent());
	}

	private void setActContext(Map<String, Object> actContext, Map<String, Object> rowEntity, Button close) {
		Map<String, Object> buttonMap = new HashMap<String, Object>();
		buttonMap.put("Close", close);
		actContext.put("buttons", buttonMap);
		actContext.put("entityName", "Vpo");
		actContext.put("moduleId","vpo");
		actContext.put("id", POPUP_WIN_qcShipOpenVpoOpenDoc);
		// Whatever sits under "vpoId" is passed on as the doc, with no type or null check here.
		actContext.put("doc", rowEntity.get("vpoId"));
	}

	private class QcShipOpenVpoWinButtonEvent implements EventListener {

		@Override
		public void onEvent(Event event) throws Exception {
			onClose();
		}
	}
}
