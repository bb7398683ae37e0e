/*
 * Fills a generated VPO header from the default customer of each VPO item's item: custId,
 * currency, paymentTerm and custContact. For every vpoItem with an item, the first itemCust
 * flagged isDefault is used. Item matches do not stop the outer loop, so a later item with a
 * default customer overwrites values set from an earlier one. The transform and container getter
 * return null, and the setters ignore their arguments.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.DMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.Collection;

import org.springframework.util.CollectionUtils;

/**
 * set vpo relational value from the default customer of the VPO items' items.
 *
 */
public class ItemNewVpoSetupfieldVauleProcessor implements DMRProcessor{
    @Override
    public DataMappingContainer getContainer() {
        return null;
    }

    @Override
    public DynamicEntity processTransform(DynamicEntity srcEntity, DynamicEntity targetEntity) throws Exception {
        return null;
    }

    @Override
    public void processUpdate(DynamicEntity vpo) throws Exception {
        Collection<DynamicEntity> vpoItemList = BusinessUtil.getList(vpo, "vpoItem");
        // A VPO with no items is left unchanged.
        if(CollectionUtils.isEmpty(vpoItemList)){
            return;
        }
        for(DynamicEntity vpoItem:vpoItemList){
            DynamicEntity itemEntity = vpoItem.getEntity("itemId");
            // Items without an itemId contribute nothing.
            if(itemEntity!=null){
                Collection<DynamicEntity> itemCustList = BusinessUtil.getList(itemEntity, "itemCust");
                for(DynamicEntity itemCust:itemCustList){
                    Object isDefault=itemCust.get("isDefault");
                    // Only Boolean.TRUE marks the default; any other value, including null, is
                    // passed over.
                    if(Boolean.TRUE.equals(isDefault)){
                        DynamicEntity cust=itemCust.getEntity("custId");
                        // The customer is stored exactly as set on the itemCust row, and its
                        // currency, payment term and contact name are copied from it.
                        vpo.putValue("custId",cust);
                        vpo.putValue("currency",cust.getEntity("currency"));
                        vpo.putValue("paymentTerm",cust.getEntity("paymentTerm"));
                        vpo.putValue("custContact",cust.getString("contactName"));
                        // Stops at the first default customer of this item; the outer loop then
                        // moves to the next VPO item.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setUser(CntUser userInfo) {

    }

    @Override
    public void setContainer(DataMappingContainer container) {

    }

    @Override
    public void setRuleContent(Object ruler) {

    }
}
