package com.core.cbx.ui.zk.transformer;

/**
 * Turns a lookup popup's definition into its window. Lookup popups are built by their selection
 * boxes ({@link com.core.cbx.ui.zk.cul.selection.Selectionbox.PopupLookupWin}), so it holds no
 * state of its own.
 */
public class PopupLookupWinTransformer {
}
