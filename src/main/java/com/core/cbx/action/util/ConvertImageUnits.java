package com.core.cbx.action.util;

/**
 * Converts sizes of images in screen pixels to the units of Excel sheets.
 */
public final class ConvertImageUnits {

	private ConvertImageUnits() {
	}

	/**
	 * The column width, in Excel's units, of the given pixels (see
	 * {@link ExcelUtil#pixelsToWidth(int)}).
	 */
	public static int pixel2WidthUnits(int pixels) {
		return ExcelUtil.pixelsToWidth(pixels);
	}
}
