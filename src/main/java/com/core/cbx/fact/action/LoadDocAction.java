/*
 * Runs the inherited master load, then replaces the document's vendorFact collection with a
 * filtered list. The list keeps only rows whose referenced vendor has isLatest set to true. The
 * inheritance action id is externalFactoryUpdates.
 */
package com.core.cbx.fact.action;

import com.core.cbx.action.AbstractMasterLoadDocAction;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;

public class LoadDocAction extends AbstractMasterLoadDocAction{

	@Override
	public void process(LoadDoc actionContext) throws ActionException {
		super.process(actionContext);
		
		DynamicEntity doc = actionContext.getDoc();
		// The filtered list overwrites the loaded collection, so anything reading vendorFact
		// afterwards sees only rows for latest vendors.
		doc.put("vendorFact", getLatestVenordFacts(doc));
	}
	
	// keeps only the vendor rows whose vendor is flagged as latest
	private List<DynamicEntity> getLatestVenordFacts(DynamicEntity doc){
		Collection<DynamicEntity> vendorFacts = doc.getEntityCollection("vendorFact");
		List<DynamicEntity> latestVendorFacts = new ArrayList<DynamicEntity>();
		// A null or empty collection yields an empty list, never null.
		if (CollectionUtils.isNotEmpty(vendorFacts)) {
			for (DynamicEntity vendorFact : vendorFacts) {
				// Each row must carry a vendorId entity, because it is dereferenced on the next
				// line.
				DynamicEntity vendor = vendorFact.getEntity("vendorId");
				
				Boolean isLatest = vendor.getBoolean("isLatest");
				// BooleanUtils.isTrue treats null as false, so a vendor with no isLatest value is
				// dropped.
				if(BooleanUtils.isTrue(isLatest)){
					latestVendorFacts.add(vendorFact);
				}
			}
		}
		
		return latestVendorFacts;
	}

	@Override
	protected String getInheritanceActionId() {
		return "externalFactoryUpdates";
	}
	
}
