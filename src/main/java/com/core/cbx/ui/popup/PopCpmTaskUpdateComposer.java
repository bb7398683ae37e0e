/*
 * Popup composer for a trigger action of the "CPM Task Update" kind. The reject reason, reject
 * description and defer days fields, along with their labels, are shown only while the selected
 * update status is named "Rejected". That check runs once after composition, using the combobox's
 * current data, and again on each selection. New items are created as TriggerAction entities with
 * actionType 1.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.Textarea;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Div;
import org.zkoss.zul.Longbox;

public class PopCpmTaskUpdateComposer extends  TriggerPopupComposer{

	private static final long serialVersionUID = 8936648343024822249L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		CbxCombobox combobox = (CbxCombobox) comp
				.getFellowIfAny("updateStatus");
		// The initial visibility follows the status that is already bound, so reopening a rejected
		// item shows its reject fields.
		Object codelist = combobox.getData();

		this.setVisible(comp, isVisible(codelist));
		// reject fields are only shown while the selected status is "Rejected"
		combobox.addEventListener("onSelect",
				new EventListener<SelectEvent>() {

					public void onEvent(SelectEvent evt) throws Exception {
						// Bound values are saved back to the model before visibility is
						// recomputed.
						binder.saveAll();
						Set<Comboitem> set = evt.getSelectedItems();
						// When several items are selected, the last one processed decides
						// visibility; a non-entity value hides the fields.
						for (Comboitem comboitem : set) {
							Object codelist = comboitem.getValue();
							if(codelist instanceof DynamicEntity){
								setVisible(comp, isVisible(codelist));
							}else{
								setVisible(comp, false);
							}
						}
					}
				});

	}
	
	/**
	 * The comparison is exact and case-sensitive: "Rejected" shows the fields, while "rejected" or
	 * a null name hides them.
	 */
	private boolean isVisible(Object codelist) {
		boolean visible = false;
		String status = codelist == null ? null
				: ((DynamicEntity) codelist).getString("name");
		if (StringUtils.isNotEmpty(status)
				&& StringUtils.equals(status, "Rejected")) {
			visible = true;
		}
		return visible;
	}

	/**
	 * All three fields must exist on the page, because none of the lookups is checked for null.
	 */
	private void setVisible(Component comp, boolean visible) {
		CbxCombobox combobox = (CbxCombobox) comp.getFellowIfAny("rejectReasonId");
		@SuppressWarnings("static-access")
		Textarea textarea =  (Textarea) comp.getFellowIfAny("rejectDescription");
		@SuppressWarnings("static-access")
		Longbox longbox = (Longbox) comp.getFellowIfAny("deferDays");
		
		combobox.setVisible(visible);
		textarea.setVisible(visible);
		longbox.setVisible(visible);
		
		// Each label is taken as the first child of the element just before the field's container,
		// so this depends on that page layout.
		final Div cDiv = (Div)combobox.getParent().getPreviousSibling().getFirstChild();
		final Div tDiv = (Div)textarea.getParent().getPreviousSibling().getFirstChild();
		final Div lDiv = (Div)longbox.getParent().getPreviousSibling().getFirstChild();
		
		// Labels are hidden with CSS visibility rather than setVisible, so their space in the
		// layout is kept.
		if(visible){
			cDiv.setStyle("visibility:visible");
			tDiv.setStyle("visibility:visible");
			lDiv.setStyle("visibility:visible");
		}else{
			cDiv.setStyle("visibility:hidden;");
			tDiv.setStyle("visibility:hidden;");
			lDiv.setStyle("visibility:hidden;");
		}
	}
	
	@Override
	DynamicEntity createNewItem() {
		DynamicEntity triggerListener = BusinessUtil
				.createNewItem("TriggerAction");
		// Type 1 is shown as "CPM Task Update" in TriggerEventTypeCellRenderer.
		triggerListener.put("actionType", 1);
		return triggerListener;
	}

}
