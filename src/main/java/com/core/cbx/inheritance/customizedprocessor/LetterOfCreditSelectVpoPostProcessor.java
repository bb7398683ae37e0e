/*
 * Fills the letter of credit's beneficiaryId and beneficiaryName from the vendor of the first
 * source VPO, but only where the field is empty. The data mapping container holds the source VPO
 * list and must be set through setContainer before processUpdate runs.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Fill empty beneficiaryId and beneficiaryName of the LC from the vendor of the first selected VPO.
 *
 */
public class LetterOfCreditSelectVpoPostProcessor extends AbstractDMRProcessor {
	/**
	 * Set by setContainer and read on each update; it supplies the selected VPOs in order.
	 */
	private DataMappingContainer dmContainer;

	@Override
	public void processUpdate(DynamicEntity srcEntity) {
		List<DynamicEntity> vpoEntityList = dmContainer.getSourceEntityList();
		// Only the first selected VPO counts; its vendorId reference supplies both values.
		DynamicEntity firstVendor = vpoEntityList.get(0).getEntity("vendorId");
		// Example: an empty beneficiaryId with vendor code "V001" becomes "V001", while an
		// existing value is kept.
		if (StringUtils.isEmpty(srcEntity.getString("beneficiaryId"))&&firstVendor != null){
			srcEntity.putValue("beneficiaryId", firstVendor.getString("vendorCode"));
		}
		// Checked separately, so a filled name is kept even when the id was just filled, and vice
		// versa.
		if (StringUtils.isEmpty(srcEntity.getString("beneficiaryName"))&&firstVendor != null){
			srcEntity.putValue("beneficiaryName", firstVendor.getString("businessName"));
		}
	}

	@Override
	public void setContainer(DataMappingContainer dmContainer) {
		this.dmContainer = dmContainer;
	}

	@Override
	public DataMappingContainer getContainer() {
		return dmContainer;
	}

}
