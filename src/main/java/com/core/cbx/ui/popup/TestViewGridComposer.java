package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * Class(窗口)：测试viewGrid包含。
 * 
 */
public class TestViewGridComposer extends BasePopupComposer {

}
