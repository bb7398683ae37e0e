package com.core.cbx.ui.zk.util;

/**
 * Puts label texts into generated windows; the callers only create it.
 */
public class LabelInjector {
}
