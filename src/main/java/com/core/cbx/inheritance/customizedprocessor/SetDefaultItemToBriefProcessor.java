/*
 * Marks a Brief as the default for its Item when no stored Brief refers to that Item yet. Only
 * processUpdate does any work: the container, user and rule setters are empty, and getContainer
 * and processTransform return null.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.DMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class SetDefaultItemToBriefProcessor implements DMRProcessor{

	@Override
	public void setContainer(DataMappingContainer dmContainer) {
		
	}

	@Override
	public void setUser(CntUser user) {
		
	}

	@Override
	public void setRuleContent(Object ruleContent) {
		
	}

	@Override
	public DataMappingContainer getContainer() {
		return null;
	}

	@Override
	public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo)
			throws Exception {
		return null;
	}

	@Override
	public void processUpdate(DynamicEntity brief) throws Exception {
		List<DynamicEntity> briefs = null;
		// A Brief with no item has nothing to be the default for, so it is left unchanged.
		DynamicEntity itemEntity = brief.getEntity("itemId");
		if (itemEntity == null) {
			return;
		}
		try {
			Criterion criterion = new Criterion("Brief");
			criterion.addRestriction(Restriction.and(Restriction
					.eq("itemId", itemEntity.getId())));
			// Query errors are rethrown as ActionException, keeping the DataException id.
			briefs = DynamicEntityModel.findEntities(criterion, false);

		} catch (DataException e) {
			throw new ActionException(e.getId(), e);
		}
		
		// No other brief refers to this item yet, so this one becomes its default
		if(CollectionUtils.isEmpty(briefs)){
			// Both flags are set together. When a stored Brief already points at the item, neither
			// value is written.
			brief.putValue("isDefaultItem", true);
			
			brief.putValue("needSaveItem","YES");
		}
		
		
	}

}
