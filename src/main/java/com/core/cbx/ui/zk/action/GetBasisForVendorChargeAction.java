/*
 * Builds the options for a vendor-charge basis dropdown. It returns two maps, FIXED and then
 * %_UNITCOST, each holding a code and a name translated into the current locale; the context is
 * ignored.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GetBasisForVendorChargeAction implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
	
	List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
	Map<String,Object> fixAmount =  new HashMap<String,Object>();
	fixAmount.put("code", "FIXED");
	fixAmount.put("name", translateMessage("lbl.vendorChargesTemplate.basis.value.fixedAmount"));
	result.add(fixAmount);
	Map<String,Object> unitCostPercent =  new HashMap<String,Object>();
	unitCostPercent.put("code", "%_UNITCOST");
	unitCostPercent.put("name", translateMessage("lbl.vendorChargesTemplate.basis.value.percentOfUnitcost"));
	result.add(unitCostPercent);
	return result;
    }
    
    /**
     * A blank or null key gives an empty string without calling LabelManager; otherwise the label
     * for the key is looked up in the current UI locale.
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
