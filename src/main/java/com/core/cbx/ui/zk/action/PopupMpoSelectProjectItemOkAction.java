/*
 * Handles the OK button of the project item selection popup. It copies the selected items into the
 * document open in the main panel rather than into the popup's own datasource. It returns early
 * with nothing changed when no grid record is selected. After the "mpoSelectProjectItem"
 * inheritance, lot numbers are set on the mpoItems collection. The main form then refreshes the
 * itemNo data source for mpoItems, rebinds, and the popup closes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * Mpo select project item pop customWin ok action class, and inheritance data to the main panel form.
 */
public class PopupMpoSelectProjectItemOkAction extends AbstractPopupDataInheritanceAction {
    private final CNTLogger logger = LogFactory.getLogger(PopupMpoSelectProjectItemOkAction.class);

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
	    /** common prepare */
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        if(!super.checkRecordSelectedWhenClickOK(popupWin)){
            return null;
        }

        // The target composer is read from the "$c" attribute of the current main window's main
        // panel, so a form must be open there when OK is clicked.
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();

        try {
            inheritanceToDestination(actContext, datasource);
            
			// Runs after inheritance so the lot numbering also covers the rows just added to
			// mpoItems; it is inside the try, so a failure here also surfaces as UIException
			// 000004.
			BusinessUtil.setLotNo(datasource.getEntityCollection("mpoItems"), "item",
					"lotNo");
            logger.debug("Perform data inheritance successfully..");
        } catch (ActionException e) {
            throw new UIException("000004",e);
        }
        // The itemNo data source is refreshed before dataBinding, so the rebind uses the refreshed
        // data.
        composerParent.refreshDDS("itemNo","mpoItems");
        composerParent.dataBinding();/** dataRefresh */
        popupWin.onClose();

        return null;
    }

    @Override
    String getInheritanceId() {
        return "mpoSelectProjectItem";
    }

    @Override
    String getGridId() {
        return "popupSelectProjectItemViewGridGrid";
    }

    @Override
    protected String getViewGridId() {
        return "popupSelectProjectItemViewGrid";
    }
}
