/*
 * Fills a generated CPO from the default customer of each CPO item's item. For every cpoItem with
 * an item, the first itemCust flagged isDefault supplies contact, payment, incoterm, currency and
 * customer fields on the CPO header, plus customerItemNo on that cpoItem. The loop over items does
 * not stop after a match, so with several items the header ends with the values of the last item
 * that has a default customer. The transform and container getter return null, and the setters
 * ignore their arguments.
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
 * set cpo relational value when generate CPO from Item.
 *
 */
public class ItemNewCpoSetupfieldVauleProcessor implements DMRProcessor{
    @Override
    public DataMappingContainer getContainer() {
        return null;
    }

    @Override
    public DynamicEntity processTransform(DynamicEntity srcEntity, DynamicEntity targetEntity) throws Exception {
        return null;
    }

    @Override
    public void processUpdate(DynamicEntity cpo) throws Exception {
        Collection<DynamicEntity> cpoItemList = BusinessUtil.getList(cpo, "cpoItem");
        // A CPO with no items is left unchanged.
        if(CollectionUtils.isEmpty(cpoItemList)){
            return;
        }
        for(DynamicEntity cpoItem:cpoItemList){
            // Items without an itemId are skipped, and they keep their earlier customerItemNo.
            DynamicEntity itemEntity = cpoItem.getEntity("itemId");
            if(itemEntity!=null){
                Collection<DynamicEntity> itemCustList = BusinessUtil.getList(itemEntity, "itemCust");
                for(DynamicEntity itemCust:itemCustList){
                    Object isDefault=itemCust.get("isDefault");
                    // Only Boolean.TRUE counts as default, so a null or "true" string flag does
                    // not.
                    if(Boolean.TRUE.equals(isDefault)){
                        // The customer is taken as set on the itemCust row, with no reload.
                        DynamicEntity cust=itemCust.getEntity("custId");
                        cpo.putValue("incoterm",cust.getEntity("incoterm"));
                        cpo.putValue("customerContact",cust.getString("contactName"));
                        cpo.putValue("phoneNo",cust.getString("mobileNo"));
                        cpo.putValue("faxNo",cust.getString("faxNo"));
                        cpo.putValue("email",cust.getString("email"));
                        cpo.putValue("paymentInstructions",cust.getString("paymentInstruction"));
                        cpo.putValue("custId",cust);
                        // This is the only value written to the item line rather than the header;
                        // it comes from the itemCust row, not the customer.
                        cpoItem.putValue("customerItemNo",itemCust.getString("custItemNo"));


                        cpo.putValue("currency",cust.getEntity("currency"));
                        cpo.putValue("paymentMethod",cust.getEntity("paymentMethod"));
                        cpo.putValue("paymentTerm",cust.getEntity("paymentTerm"));

                        // Only the first default customer of an item is used; for example, with
                        // items A and B both having one, the header ends with B's customer and
                        // each line gets its own customerItemNo.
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
