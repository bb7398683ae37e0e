/*
 * Turns each byte into two hex digits, high nibble first, so the text is twice as long as the
 * array.
 */
package com.core.cbx.common.util;

/**
 * Writes bytes as lower-case hexadecimal text.
 */
public class ByteArrayHexUtil {

	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	private ByteArrayHexUtil() {
	}

	public static String byte2hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xF drops sign bits, so byte -1 gives "ff".
			sb.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
		}
		return sb.toString();
	}
}
