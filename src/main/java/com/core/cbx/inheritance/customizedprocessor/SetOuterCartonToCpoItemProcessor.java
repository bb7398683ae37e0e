/*
 * Hands each Cpo item's quotation, together with the whole Cpo, to
 * SetCustomerAndOuterCartonToCpoProcessor.setOutterCartonToCpoItem. The item itself is not passed,
 * so the helper receives the same Cpo on every call and only the quotation changes. The remaining
 * overrides do nothing or return null.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * 
 * SetOuterCartonToCpoItemProcessor.
 * 
 */
public class SetOuterCartonToCpoItemProcessor extends AbstractDMRProcessor {

	/**
	 * the default constructor.
	 */
	public SetOuterCartonToCpoItemProcessor() {
		super();
	}

	@Override
	public void setRuleContent(Object ruleContent) {
	}

	@Override
	public void setUser(CntUser user) {
	}

	@Override
	public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo)
			throws Exception {
		return null;
	}

	@Override
	public void processUpdate(DynamicEntity cpoEntity) throws Exception {
		Collection<DynamicEntity> cpoItems = BusinessUtil.getList(cpoEntity,
				"cpoItem");
		// A Cpo with no items is left unchanged.
		if (CollectionUtils.isNotEmpty(cpoItems)) {
			for (DynamicEntity cpoItem : cpoItems) {
				DynamicEntity vqEntity = cpoItem.getEntity("quoteId");
				// A null quoteId is passed through to the helper as null.
				SetCustomerAndOuterCartonToCpoProcessor.setOutterCartonToCpoItem(vqEntity, cpoEntity);
			}
		}
	}
}
