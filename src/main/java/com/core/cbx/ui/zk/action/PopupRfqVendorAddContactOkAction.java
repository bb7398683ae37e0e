/*
 * Handles the OK button of the RFQ vendor contact popup by appending the email addresses of the
 * selected contacts to the target vendor's email field. The target vendor comes from the popup
 * argument "doc" and is changed in place. The main form's composer is then rebound and the popup
 * closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PopupRfqVendorAddContactOkAction extends AbstractPopSelectedChecker implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
		DynamicEntity targetVendor = (DynamicEntity) popupComposer.getArg("doc");
		PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
		//Check that a record is selected in the popup result grid
		if (!super.checkRecordSelectedWhenClickOK(plw)) {
			return null;
		}
		// The form to refresh is taken from the main panel's "$c" attribute, not from the popup's
		// own parent.
		BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent()
				.getMainPanel().getAttribute("$c");
		BaseGrid searchGrid = (BaseGrid) plw.getFellowIfAny("popupRfqVendorAddContactGridGrid");
		
		// If the grid is not found, no email is changed and the popup stays open.
		if (searchGrid != null) {
			List<DynamicEntityImp> popupResultList = new ArrayList<DynamicEntityImp>();
			for (Object data : searchGrid.getSelectedRecords()) {
				if (data != null) {
					DynamicEntityImp popupItem = (DynamicEntityImp) data;
					popupResultList.add(popupItem);
				}
			}
			updateRfqVendorGridEmail(popupResultList, targetVendor);
			composerParent.dataBinding();
			plw.onClose();
		}
		return null;
	}
	
	/**
	 * Joins the vendor's current email with each selected contact's email, separated by ";". For
	 * example, vendor "a@x" plus contacts "b@x" and "c@x" gives "a@x;b@x;c@x". A blank vendor
	 * email is dropped and contacts with a null email are skipped.
	 */
	private void updateRfqVendorGridEmail(List<DynamicEntityImp> popupResultList, DynamicEntity targetVendor) {
		String emails = "";
		List<String> emailList = new ArrayList<String>();
		if(StringUtils.isNotBlank((String)targetVendor.get("email"))) {
			emailList.add((String)targetVendor.get("email"));
		}
		for(DynamicEntityImp popupItem : popupResultList) {
			if(popupItem.get("email") != null) {
				emailList.add((String)popupItem.get("email"));
			}
		}
		emails = StringUtils.join(emailList, ";");
		targetVendor.put("email", emails);
	}

	@Override
	protected String getViewGridId() {
		return "popupRfqVendorAddContactGrid";
	}

}
