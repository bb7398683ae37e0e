/*
 * Supplies the rows for a CPM task-status combo box. It returns four maps in the order new,
 * approved, rejected and waived, each holding the status value under cpmStatusComboKey and its
 * localized label under refNo. Labels are looked up on every call in the current locale, so a
 * locale change shows up on the next call.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GetCpmStatusStoreAction implements UIAction {

	private static final String LABEL_KEY_NEW = "lbl.cpm.taskStatus.value.new";
	private static final String LABEL_KEY_APPROVED = "lbl.cpm.taskStatus.value.approved";
	private static final String LABEL_KEY_REJECTED = "lbl.cpm.taskStatus.value.rejected";
	private static final String LABEL_KEY_WAIVED = "lbl.cpm.taskStatus.value.waived";
	/**
	 * Key under which each row carries its status value; the display text is stored under refNo.
	 */
	private static final String COMBO_KEY = "cpmStatusComboKey";
	
	@Override
	public Object execute(Map<String, Object> actContext) {
		List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
		
		Map<String,Object> newStatus =  new HashMap<String,Object>();
		newStatus.put(COMBO_KEY, "new");
		newStatus.put("refNo", translateMessage(LABEL_KEY_NEW));
		result.add(newStatus);
		
		Map<String,Object> approvedStatus =  new HashMap<String,Object>();
		approvedStatus.put(COMBO_KEY, "approved");
		approvedStatus.put("refNo", translateMessage(LABEL_KEY_APPROVED));
		result.add(approvedStatus);
		
		Map<String,Object> rejectedStatus =  new HashMap<String,Object>();
		rejectedStatus.put(COMBO_KEY, "rejected");
		rejectedStatus.put("refNo", translateMessage(LABEL_KEY_REJECTED));
		result.add(rejectedStatus);
		
		Map<String,Object> waivedStatus =  new HashMap<String,Object>();
		waivedStatus.put(COMBO_KEY, "waived");
		waivedStatus.put("refNo", translateMessage(LABEL_KEY_WAIVED));
		result.add(waivedStatus);
		
		return result;
	}
	
	/**
	 * A blank or null key gives an empty string without calling LabelManager; execute passes only
	 * constant keys, so the lookup always runs from there.
	 */
	protected String translateMessage(String labelKey) {
    	String label = "";
    	if (StringUtils.isNotBlank(labelKey)) {
			LabelManager labelManager = LabelManager.getInstance();
    		String locale = CbxUiUtils.getCurrentLocale();
	    	label = labelManager.getLabel(labelKey, locale);
    	}
    	return label;
    }

}
