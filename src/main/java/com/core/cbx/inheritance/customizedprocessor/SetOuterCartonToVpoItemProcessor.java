/*
 * Hands each Vpo item's quotation, together with the whole Vpo, to
 * SetCustomerAndOuterCartonToVpoProcessor.setOutterCartonToVpoItem. The item itself is not passed,
 * so every call receives the same Vpo and only the quotation varies. The other overrides are empty
 * or return null.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 *  SetOuterCartonToVpoItemProcessor.
 * 
 *         This processor is used to set outer carton info to the Vpo
 *         from the quotation of each VpoItem.
 */

public class SetOuterCartonToVpoItemProcessor extends AbstractDMRProcessor {

    /**
     * the default constructor.
     */
    public SetOuterCartonToVpoItemProcessor() {
	super();
    }

    @Override
    public void setRuleContent(Object ruleContent) {
    }

    @Override
    public void setUser(CntUser user) {
    }

    @Override
    public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo) throws Exception {
	return null;
    }
    @Override
	public void processUpdate(DynamicEntity vpoEntity) throws Exception {
		Collection<DynamicEntity> vpoItems = BusinessUtil.getList(vpoEntity,
				"vpoItem");
		// A Vpo with no items is left unchanged.
		if (CollectionUtils.isNotEmpty(vpoItems)) {
			for (DynamicEntity vpoItem : vpoItems) {
				// quoteId is read with get and a cast, so a value that is not a DynamicEntity
				// throws ClassCastException. A null value reaches the helper as null.
				DynamicEntity vqEntity = (DynamicEntity) vpoItem.get("quoteId");
				SetCustomerAndOuterCartonToVpoProcessor.setOutterCartonToVpoItem(vqEntity, vpoEntity);
			}
		}
	}
}
