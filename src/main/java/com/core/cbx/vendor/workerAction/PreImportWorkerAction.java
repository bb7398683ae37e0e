/*
 * Pre-import step for vendor records: it validates the incoming entity and, only when validation
 * returns true, passes the entity, a fixed field-name map and the message logger to
 * PreImportHclHelperWorkerAction. Validation looks up existing Vendor and Fact records by
 * businessName within the current user's domain and logs errors through msgLogger. It also
 * rewrites the entity's facts list so that matched facts point at the stored Fact records.
 */
package com.core.cbx.vendor.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;
import com.core.cbx.action.workerAction.PreImportHclHelperWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class PreImportWorkerAction extends AbstractPreImportWorkerAction{
	@Override
	public void execute() throws ActionException{ 
		DynamicEntity entity = getEntity();
		if(uniquenessValidation(entity)){
			Map<String, String> params = initVendorParameters();
			PreImportHclHelperWorkerAction hclPreImportWorkerAction = new PreImportHclHelperWorkerAction(entity, params, msgLogger);
			hclPreImportWorkerAction.execute();
		}
	}
	
	/**
	 * Builds a fresh map on each call, pairing key names with field names of the vendor entity,
	 * for example keyId with vendorId and keyHcl with hcs.
	 */
	private Map<String, String> initVendorParameters() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyHcl", "hcs");
		params.put("keyHclId", "hclId");
		params.put("keyHclNodeId", "hclNodeId");
		params.put("keyId", "vendorId");
		params.put("keyHclNodeCode", "hclNodeCode");
		params.put("keyHclFullLineage", "hclFullLineage");
		params.put("keyHclTypeName", "hclTypeName");
		params.put("keyHclTypeId", "hclTypeId");
		params.put("keyHclLevelName", "hclLevelName");
		params.put("keyHclTypeLevelId", "hclTypeLevelId");
		return params;
	}
	
	// Rejects an empty vendor name, reports duplicates and links facts to existing ones by name
	public boolean uniquenessValidation(DynamicEntity entity){
		if(entity != null){
			try{
			Criterion criterion = new Criterion("Vendor");
			String vendorName = entity.getString("businessName");
			if(StringUtils.isEmpty(vendorName)){
				msgLogger.error(entity.getEntityName(), "businessName", "Cannot input empty vendorName");
				return false;
			}
			criterion.addRestriction(Restriction.eq("businessName", vendorName));
			// Both lookups are scoped to the current user's domain, so the same name in another
			// domain does not count as a duplicate.
			criterion.addRestriction(Restriction.eq("domainId", AuthenticationUtil.getUser().getDomainId()));
			DynamicEntity findVendorEntity = DynamicEntityModel.findUniqueBy(criterion, false);
			// A duplicate is only logged; the method still returns true below, so execute goes on
			// to the helper.
			if(findVendorEntity != null){
				msgLogger.error(entity.getEntityName(), "businessName", "Input data duplicates existing vendor record");
			}else{
				Collection<DynamicEntity> vendorFactList = BusinessUtil.getList(entity, "facts");
				List<DynamicEntity> list = new ArrayList<DynamicEntity>();
				// The loop walks the original collection while edits go to this copy, so the
				// collection being iterated is never changed. Example: facts A, B, C where only B
				// matches an existing Fact gives A, C, B, with B's factId replaced.
				CollectionUtils.addAll(list, vendorFactList.toArray(new DynamicEntity[vendorFactList.size()]));
				for(DynamicEntity vendorFact : vendorFactList){
					DynamicEntity fact = vendorFact.getEntity("factId");
					String factBusinessName = fact.getString("businessName");
					// An empty fact name is logged and skipped; the remaining facts are still
					// checked.
					if(StringUtils.isEmpty(factBusinessName)){
						msgLogger.error(entity.getEntityName(), "businessName", "Cannot input empty factName");
						continue;
					}
					criterion = new Criterion("Fact");
					criterion.addRestriction(Restriction.eq("businessName", factBusinessName));
					criterion.addRestriction(Restriction.eq("domainId", AuthenticationUtil.getUser().getDomainId()));
					DynamicEntity findFactEntity = DynamicEntityModel.findUniqueBy(criterion, false);
					if(findFactEntity != null){
						list.remove(vendorFact);
						vendorFact.putValue("factId", findFactEntity);
						list.add(vendorFact);
						// facts is replaced only when at least one fact matched; with no matches
						// the entity keeps its original collection.
						entity.putValue("facts", list);
					}
				}
			}
			}catch (DataException e) {
				// A DataException is logged and the method falls through to return true.
				msgLogger.error(e);
			}
			return true;	
		}
		return false;
	}
}
