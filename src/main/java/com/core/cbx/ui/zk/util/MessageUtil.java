package com.core.cbx.ui.zk.util;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;

/**
 * Modal message boxes. A title is a text (callers resolve label keys); without one the box shows
 * the label of its kind. A listener runs when the box closes.
 */
public final class MessageUtil {

	private MessageUtil() {
	}

	public static void info(String msg) {
		info(msg, null, null);
	}

	public static void info(String msg, String title) {
		info(msg, title, null);
	}

	public static void info(String msg, EventListener<Event> onClose) {
		info(msg, null, onClose);
	}

	public static void info(String msg, String title, EventListener<Event> onClose) {
		show(msg, title, "lbl.message.common.infomation", Messagebox.INFORMATION, onClose);
	}

	public static void warning(String msg) {
		warning(msg, null);
	}

	public static void warning(String msg, String title) {
		show(msg, title, "lbl.popup.title.warning", Messagebox.EXCLAMATION, null);
	}

	public static void error(String msg) {
		show(msg, null, "lbl.popup.title.warning", Messagebox.ERROR, null);
	}

	private static void show(String msg, String title, String defaultTitleKey, String icon,
			EventListener<Event> onClose) {
		String t = title != null ? title : CbxUiUtils.getLabel(defaultTitleKey);
		Messagebox.show(msg == null ? "" : msg, t, Messagebox.OK, icon, onClose);
	}
}
