/*
 * Points each shipment item of a new shipment advice at a vendor PO taken from the container's
 * source entities. Every item gets the same VPO, and with several VPOs the last one in the list is
 * what remains. setContainer must be called before processUpdate whenever the advice has shipment
 * items.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.Collection;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class VpoNewShipmentAdviceSetupFieldVauleProcessor extends AbstractDMRProcessor {

	private DataMappingContainer dmContainer;

	
	private final CNTLogger logger = LogFactory.getLogger(VpoNewShipmentAdviceSetupFieldVauleProcessor.class);
	
	/**
	 * Only logs a warning; the target comes back unchanged.
	 */
	@Override
	public DynamicEntity processTransform(DynamicEntity source, DynamicEntity target) throws Exception {
		logger.warn("Not Implemented.", "The method processTransform() is not implemented in this processor.");
		return target;
	}

	@Override
	public void processUpdate(DynamicEntity shipmentAdvice) throws Exception {
		Collection<DynamicEntity> shipmentItemEntityList = shipmentAdvice.getEntityCollection("shipmentAdviceShipmentItems");
		// Returning early means the container is not read when there are no shipment items.
		if(CollectionUtils.isEmpty(shipmentItemEntityList)){
			return;
		}
		List<DynamicEntity> vpoEntityList = dmContainer.getSourceEntityList();
		// Each VPO overwrites the previous one on every item, so the last VPO in the list wins.
		for (DynamicEntity vpo : vpoEntityList) {
			for(DynamicEntity vpoItem : shipmentItemEntityList){
				vpoItem.putValue("vendorPO", vpo);
			}
		}

	}

	@Override
	public void setContainer(DataMappingContainer dmContainer) {
		this.dmContainer = dmContainer;
	}

}
