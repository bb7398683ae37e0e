/*
 * A popup composer that adds nothing and takes all its behavior from BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

public class PopupBriefChangeSpecComposer extends BasePopupComposer {
}
