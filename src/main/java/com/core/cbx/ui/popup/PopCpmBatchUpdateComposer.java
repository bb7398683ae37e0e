/*
 * Controls the batch update popup for CPM tasks. After the base composition, both status sections
 * are hidden; an "onSelect" listener on the status combobox then shows the section that matches
 * the selected value. When the status component is missing or is not a CbxCombobox, no listener is
 * attached and both sections stay hidden.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Div;

/**
 * Shows the approved or rejected section to match the chosen status; both sections start hidden.
 * Opened from the task form's toolbar, it edits the task (see {@link BasePopupComposer}).
 */
public class PopCpmBatchUpdateComposer extends BasePopupComposer{
	private static final long serialVersionUID = 1L;

	private static final String ID_APPROVED_SECTION = "approvedSection";

	private static final String ID_REJECTED_SECTION = "rejectedSection";
	
	private static final String ID_STATUS_COMBO = "status";
	
	private static final String VALUE_APPROVED = "approved";

	private static final String VALUE_REJECTED = "rejected";

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Either section may be absent from the page, so null is tolerated here and in setVisible.
		final Div approvedSection = (Div) comp.getFellowIfAny(ID_APPROVED_SECTION);
		final Div rejectedSection = (Div) comp.getFellowIfAny(ID_REJECTED_SECTION);
		
		setVisible(approvedSection, false);
		setVisible(rejectedSection,false);

		final Component status = comp.getFellowIfAny(ID_STATUS_COMBO);
		if(status instanceof CbxCombobox){
			status.addEventListener("onSelect",
					new EventListener<SelectEvent>() {
						
						@SuppressWarnings({ "unchecked" })
						public void onEvent(SelectEvent evt) throws Exception {
							String data = (String) ((CbxCombobox) status)
									.getData();
							// Matching ignores case, so "Approved" also shows the approved
							// section; any other value, including null, hides both sections.
							if (StringUtils.equalsIgnoreCase(data,
									VALUE_APPROVED)) {
								setVisible(approvedSection, true);
								setVisible(rejectedSection, false);
							} else if (StringUtils.equalsIgnoreCase(data,
									VALUE_REJECTED)) {
								setVisible(approvedSection, false);
								setVisible(rejectedSection, true);
							} else {
								setVisible(approvedSection, false);
								setVisible(rejectedSection, false);
							}
						}
					});
		}

	}

	/**
	 * Skips missing sections, so a page without one of them does not fail.
	 */
	private void setVisible(Div div, boolean visible){
		if(div != null){
			div.setVisible(visible);
		}
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
