/*
 * Builds a new quotation entity from an RFQ item. It chains inheritance tasks from the item's RFQ,
 * from its brief or else its item, and from its spec, and runs the chain through ActionDispatcher.
 * It then links the result back to the RFQ item. When the user's current domain differs from the
 * working domain, the result also gets a vendor from the RFQ and is run through item inheritance a
 * second time.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class HeaderRfqItemCreateQuoteAction extends
        AbstractDataInheritanceAction {

    @Override
    protected DynamicEntity inheritanceToDest(Map<String, Object> actContext)
            throws ActionException {
        DynamicEntity rfqItem = (DynamicEntity) actContext.get("doc");
        InheritanceTaskChain taskChain = new InheritanceTaskChain();
        DataInheritance inheritanceCtx = new DataInheritance();
        // Each id is read from the RFQ item, and an empty value skips the matching task, so the
        // chain holds between zero and three tasks.
        String rfqId = BusinessUtil.getSaftIDValue(rfqItem.get("rfqId"));
        String itemId = BusinessUtil.getSaftIDValue(rfqItem.get("itemId"));
        String briefId = BusinessUtil.getSaftIDValue(rfqItem.get("briefId"));
        String specId = BusinessUtil.getSaftIDValue(rfqItem.get("specId"));
        if (StringUtils.isNotEmpty(rfqId)) {
            InheritanceTask task1 = new InheritanceTask("rfqCreateQuote",
                    rfqId, "Rfq", -1);
            taskChain.addTaskToChain(task1);
        }
        // Brief and item are exclusive: with briefId "B1" and itemId "I1" only briefNewQuote is
        // added, and itemCreateQuote runs only when the brief id is empty.
        if (StringUtils.isNotEmpty(briefId)) {
            InheritanceTask task2 = new InheritanceTask("briefNewQuote",
                    briefId, "Brief", -1);
            taskChain.addTaskToChain(task2);
        } else if (StringUtils.isNotEmpty(itemId)) {
            InheritanceTask task = new InheritanceTask("itemCreateQuote",
                    itemId, "Item", -1);
            taskChain.addTaskToChain(task);
        }
        if (StringUtils.isNotEmpty(specId)) {
            InheritanceTask task3 = new InheritanceTask("specToQuotation",
                    specId, "Spec", -1);
            taskChain.addTaskToChain(task3);
        }

        // Tasks run in the order they were added: RFQ first, then brief or item, then spec.
        inheritanceCtx.addInheritanceTaskChain(taskChain);
        ActionDispatcher.execute(inheritanceCtx);
        DynamicEntity vqEntity = (DynamicEntity) taskChain.getResultEntity();
        // The whole RFQ item entity, not just its id, is stored under rfqItemId so the quote
        // refers back to its source.
        vqEntity.putValue("rfqItemId", rfqItem);
        vqEntity = reSetFieldVauleForExternalDomain(vqEntity, rfqItem);
        return vqEntity;
    }

    @Override
    public String getInheritanceId() {
        return null;
    }

    private DynamicEntity reSetFieldVauleForExternalDomain(
            DynamicEntity vqEntity, DynamicEntity rfqItem)
            throws ActionException {
        // When the current and working domain ids are equal, the quote is returned unchanged.
        String externalDomainId = AuthenticationUtil.getUserCurrentDomainId();
        String owerDomainId = AuthenticationUtil.getUserWorkingDomainId();
        if (!StringUtils.equals(externalDomainId, owerDomainId)) {
            // The vendor is set before the second inheritance so that it is already on the entity
            // that task receives.
            vqEntity.putValue("vendorId",getVendor(vqEntity, rfqItem));
            DynamicEntity item = rfqItem.getEntity("itemId");
            DataInheritance inheritanceCtx = new DataInheritance();
            if (item != null) {
                // This task is given the existing quote as its target instead of a new
                // destination, and its source is set from the item's entity name, version and id.
                InheritanceTask task = new InheritanceTask("itemCreateQuote",
                        null, vqEntity, true);
                task.setSrcEntityName(item.getEntityName());
                task.setSrcEntityVersion(item.getEntityVersion());
                task.addSrcEntityId(item.getId());
                inheritanceCtx.addInheritanceTask(task);
                ActionDispatcher.execute(inheritanceCtx);
                // Here the task's result entity replaces the quote passed in, so callers must use
                // the returned value.
                return (DynamicEntity) task.getResultEntity();
            }
        }
        return vqEntity;
    }
    
    @SuppressWarnings("unchecked")
    private DynamicEntity getVendor(DynamicEntity vqEntity,DynamicEntity rfqItem) throws ActionException {
        if(rfqItem != null){
            // The Rfq lookup uses the RFQ item's entity version and matches id against the item's
            // rfqId string.
            ListEntities listEntities = new ListEntities("Rfq",rfqItem.getEntityVersion().intValue());
            listEntities.setRestriction(ActionRestriction.eq("id", rfqItem.getString("rfqId")));
            ActionDispatcher.execute(listEntities);
            List<DynamicEntity> rfqList = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
            if(CollectionUtils.isNotEmpty(rfqList)){
                // only the first RFQ found is used
                for(DynamicEntity rfq:rfqList){
                    List<DynamicEntity> rfqVendors = (List<DynamicEntity>) rfq.getEntityCollection("rfqVendor");
                    if(rfqVendors == null || rfqVendors.size() ==0){
                        return null;
                    }
                    return rfqVendors.get(0).getEntity("vendorId");
                }
            }
        }
        return null;
    }
}
