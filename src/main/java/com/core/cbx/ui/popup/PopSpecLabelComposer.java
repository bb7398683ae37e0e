/*
 * Popup composer with no members; its behaviour comes entirely from BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

public class PopSpecLabelComposer extends BasePopupComposer {

}
