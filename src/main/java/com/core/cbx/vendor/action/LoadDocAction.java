/*
 * Loads a vendor document through the master load action and then trims its "facts" and "custs"
 * collections. Each row is kept only when its linked factId or custId entity has isLatest set to
 * true. The filtered lists replace the originals on the document. The inheritance action id is
 * "externalVendorUpdates".
 */
package com.core.cbx.vendor.action;

import com.core.cbx.action.AbstractMasterLoadDocAction;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;

public class LoadDocAction extends AbstractMasterLoadDocAction {

	@Override
	public void process(LoadDoc actionContext) throws ActionException {
		// The base load must run first so that the document and its child collections exist before
		// they are filtered.
		super.process(actionContext);
		DynamicEntity doc = actionContext.getDoc();
		
		// Keep only rows whose linked factory / customer is the latest version
		doc.put("facts", this.getLatestVenordFacts(doc));
		doc.put("custs", this.getLatestVenordCusts(doc));
	}
	
	/**
	 * Builds a new list rather than removing rows in place, so the loaded collection itself is not
	 * modified during iteration.
	 */
	private List<DynamicEntity> getLatestVenordFacts(DynamicEntity doc){
		Collection<DynamicEntity> vendorFacts = doc.getEntityCollection("facts");
		List<DynamicEntity> latestVendorFacts = new ArrayList<DynamicEntity>();
		// An empty or null collection yields an empty list, so "facts" is always replaced by a
		// list, never by null.
		if (CollectionUtils.isNotEmpty(vendorFacts)) {
			for (DynamicEntity vendorFact : vendorFacts) {
				DynamicEntity fact = vendorFact.getEntity("factId");
				// BooleanUtils.isTrue treats null as false, so a factory with no isLatest value is
				// dropped just like one marked false.
				Boolean isLatest = fact.getBoolean("isLatest");
				if(BooleanUtils.isTrue(isLatest)){
					latestVendorFacts.add(vendorFact);	
				}				
			}
		}
		return latestVendorFacts;
	}
	
	/**
	 * Same filter as for factories, applied to "custs" through each row's custId entity.
	 */
	private List<DynamicEntity> getLatestVenordCusts(DynamicEntity doc){
		Collection<DynamicEntity> vendorCusts = doc.getEntityCollection("custs");
		List<DynamicEntity> latestVendorCusts = new ArrayList<DynamicEntity>();
		
		if (CollectionUtils.isNotEmpty(vendorCusts)) {
			for (DynamicEntity vendorCust : vendorCusts) {
				DynamicEntity cust = vendorCust.getEntity("custId");
				Boolean isLatest = cust.getBoolean("isLatest");
				if(BooleanUtils.isTrue(isLatest)){
					latestVendorCusts.add(vendorCust);	
				}				
			}
		}
		return latestVendorCusts;
	}

	@Override
	protected String getInheritanceActionId() {
		return "externalVendorUpdates";
	}

}
