/*
 * Popup OK action that copies selected offer sheet item records onto the vendor PO through the
 * base class's data inheritance under the id vpoSelectOsItem. It first saves the binder and checks
 * that a record is selected, then runs the hierarchy uniqueness check and performs the
 * inheritance. Next it calls BusinessUtil.setLotNo on the vpoItem collection with the itemId and
 * lotNo field names. Finally it rebinds the parent form and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * 选择 项目 信息到 vendorPo上
 */
public class PopupVpoSelectOfferSheetItemOkAction extends AbstractPopupDataInheritanceAction {
	private final CNTLogger logger = LogFactory.getLogger(PopupVpoSelectOfferSheetItemOkAction.class);

    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        final PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            return null;
        }

        try {
			// A false result ends the action quietly, with the popup open and nothing inherited.
			// An exception from the check becomes UIException 000004.
			if (!hierarchyUniqueCheck(actContext)) {
				return null;
			}
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
        try {           
         	// setLotNo runs after inheritance, so it works on the vpoItem collection as
         	// inheritance left it.
         	inheritanceToDestination(actContext,datasource);
			// 根据项目号自动填充项目lot号
			BusinessUtil.setLotNo(datasource.getEntityCollection("vpoItem"),"itemId","lotNo");

			logger.debug("Perform data inheritance successfully..");              
        } catch (ActionException e) {
            // Any ActionException from inheritance or lot numbering stops the action before the
            // rebind, so the popup stays open.
            throw new UIException("000004", e);
        }

        GenericComposer vpoComposer = composer.getParentComposer();
        vpoComposer.dataBinding();
        
        popupWin.onClose();
        return null;
    }

	@Override
	String getInheritanceId() {
		return "vpoSelectOsItem";
	}

	@Override
	String getGridId() {
		// 获取grid的id号,必须与页面上实际的规定的grid id一致
		return "popupSelectOsItemViewGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupSelectOsItemViewGrid";
	}

}
