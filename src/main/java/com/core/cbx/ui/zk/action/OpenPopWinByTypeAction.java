/*
 * Opens a trigger configuration popup chosen by a type number on the clicked row's record.
 * TriggerListener records choose by "eventType" and TriggerAction records by "actionType". Other
 * entities open nothing. Each helper builds a fresh context holding the composer, the target
 * component and a window id, and passes it to a new OpenPopupWinAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

/**
 * Opens popup windows by trigger event type, action type or window id.
 * 
 */

public class OpenPopWinByTypeAction implements UIAction {

	public Object execute(Map<String, Object> actContext) {

		BaseFormComposer comp = (BaseFormComposer) (actContext
				.get("$composer"));
		BaseRow row = (BaseRow) (actContext.get("$target"));

		DynamicEntity rowRecord = (DynamicEntity) row.getData();

		Long type = null;

		// Entity names are compared ignoring case.
		if (StringUtils.equalsIgnoreCase(rowRecord.getEntityName(),
				"TriggerListener")) {
			type = rowRecord.getLong("eventType");
			openPopWinByEventType(comp, row, type.intValue());
		} else if (StringUtils.equalsIgnoreCase(rowRecord.getEntityName(),
				"TriggerAction")) {
			type = rowRecord.getLong("actionType");
			openPopWinByActionType(comp, row, type.intValue());

		}

		return null;
	}

	/**
	 * Opens the popup window matching the given event type.
	 */
	public static void openPopWinByEventType(
			BaseFormComposer baseFromComposer, Component comp,
			int eventTypeValue) {

		// Values outside 1 to 4 return before any context is built, so the switch below always
		// sets a winId.
		if (eventTypeValue < 1 || eventTypeValue > 4)
			return;

		OpenPopupWinAction pop = new OpenPopupWinAction();
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("$composer", baseFromComposer);
		actContext.put("$target", comp);

		// For example, eventType 3 maps to "popDefAprvFieldChange" and eventType 4 maps to
		// "popDefCpmChange".
		switch (eventTypeValue) {

		case 1:
			actContext.put("winId", "popDefActionPerform");
			break;
		case 2:
			actContext.put("winId", "popDeFieldChange");
			break;
		case 3:
			actContext.put("winId", "popDefAprvFieldChange");
			break;
		case 4:
			actContext.put("winId", "popDefCpmChange");
			break;
		}

		pop.execute(actContext);
	}

	/**
	 * Opens the popup window matching the given action type.
	 */
	public static void openPopWinByActionType(
			BaseFormComposer baseFromComposer, Component comp,
			int actionTypeValue) {

		// Only action types 1 to 3 are mapped; any other value opens nothing.
		if (actionTypeValue < 1 || actionTypeValue > 3)
			return;

		OpenPopupWinAction pop = new OpenPopupWinAction();
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("$composer", baseFromComposer);
		actContext.put("$target", comp);
		// For example, actionType 2 opens "popSendNotification".
		switch (actionTypeValue) {

		case 1:
			actContext.put("winId", "popCpmTaskUpdate");
			break;
		case 2:
			actContext.put("winId", "popSendNotification");
			break;
		case 3:
			actContext.put("winId", "popInvokeApi");
			break;
		}

		pop.execute(actContext);
	}

	/**
	 * Opens the popup window with the given window id.
	 */
	public static void openPopWinByWinId(BaseFormComposer baseFromComposer,
			Component comp, String winId) {

		// If any argument is null, no popup opens; the window id is otherwise passed on unchecked.
		if ((winId == null) || (baseFromComposer == null) || (comp == null))
			return;

		OpenPopupWinAction pop = new OpenPopupWinAction();
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("$composer", baseFromComposer);
		actContext.put("$target", comp);
		actContext.put("winId", winId);

		pop.execute(actContext);
	}

}
