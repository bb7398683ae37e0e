/*
 * Holds the web paths of the icon images used by the UI; the private constructor keeps the class
 * from being instantiated.
 */
package com.core.cbx.ui.constants;

public class IconConstants {
	private IconConstants() {
	}

	public static String ICON_ATTACHMENT = "/img/icon/attachment.png";
	public static String ICON_PRIORITY_HIGH = "/img/icon/priority_high.gif";
	public static String ICON_PRIORITY_LOW = "/img/icon/priority_low.gif";
	public static String ICON_UPLOAD = "/img/icon/upload.gif";
	public static String ICON_ADD = "/img/icon/add.gif";
}
