/*
 * After composing, passes the "viewParams" string argument on to the "codelistViewGrid" view grid.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class PopupCodelistComposer extends BasePopupComposer {
    private static final long serialVersionUID = 1L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        String viewParams = (String) arg.get("viewParams");
        ViewGrid viewGrid = (ViewGrid) comp.getFellowIfAny("codelistViewGrid");
        // Skipped when the grid is absent or the argument is null or empty, which leaves the
        // grid's own parameters in place.
        if (viewGrid != null && StringUtils.isNotEmpty(viewParams)) {
            viewGrid.setViewParams(viewParams);
        }
    }
    
}
