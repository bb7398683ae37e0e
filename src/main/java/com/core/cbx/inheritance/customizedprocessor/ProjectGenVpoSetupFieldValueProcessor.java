/*
 * Fills a supplier purchase order generated from projects. processUpdate first sets lot numbers on
 * the "vpoItem" rows. It then sets custId and custContact from the default customer of each source
 * project in the DataMappingContainer. Finally it copies the first OUTER carton's sizes and units
 * from each row's quotation. setContainer must be called first, because the header step reads the
 * source project list from the container.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 
 * 根据项目关联的客户设置采购订单的属性值，请使用小写英文单词
 * 
 * 1、生成采购订单时初始化默认客户=项目默认客户值
 * 
 */
public class ProjectGenVpoSetupFieldValueProcessor extends AbstractDMRProcessor {

    /**
     * 系统
     */
    public static final String SYSTEM = "system";

    /**
     * DataMappingContainer
     */
    private DataMappingContainer dmContainer;

    /**
     * 生成采购订单时初始化默认客户=项目默认客户值
     * 
     * @param vpoEntity
     *            传入的实体类
     */
    @Override
    public void processUpdate(DynamicEntity vpoEntity) throws Exception {
        // 设置业务标识号
        BusinessUtil.setLotNo(vpoEntity.getEntityCollection("vpoItem"), "itemId", "lotNo");
        // 根据项目默认客户设置采购订单的表头属性值
        updateHeaderFieldFromDefaultCustomerOfProject(vpoEntity);
        // 根据报价单中报价包装栏中的属性值设置采购订单的Grid栏中属性值
        updateGridVpoItemFromQuoteCarton(vpoEntity);

    }

    /**
     * 根据报价单中报价包装栏中的属性值设置采购订单的Grid栏中属性值「生成采购订单时」
     * 
     * @param vpoEntity
     */
    private void updateGridVpoItemFromQuoteCarton(DynamicEntity vpoEntity) throws DataException {
        Collection<DynamicEntity> vpoItems = vpoEntity.getEntityCollection("vpoItem");
        for (DynamicEntity vpoItem : vpoItems) {
            // Rows link to their quotation through quoteId; rows without one keep their current
            // carton fields.
            DynamicEntity quotation = vpoItem.getEntity("quoteId");
            if (quotation == null) {
                continue;
            }
            // The quotation is reloaded with findUniqueEntityBy and true to reach its vqCarton
            // collection.
            quotation = DynamicEntityModel.findUniqueEntityBy("Vq", "id", quotation.getId(), true);
            Collection<DynamicEntity> cartons = quotation.getEntityCollection("vqCarton");
            for (DynamicEntity carton : cartons) {
                DynamicEntity cartonType = carton.getEntity("cartonType");
                // Only the first OUTER carton is copied; cartons of other types are ignored for
                // purchase order rows.
                if (StringUtils.equals(cartonType.getString("code"), "OUTER")) {
                    vpoItem.putValue("weightUOM", carton.get("weightUOM"));
                    vpoItem.putValue("dimensionUOM", carton.get("dimensionUOM"));
                    // Target fields use the short names l, h, w, gw and nw, while the source
                    // fields are length, height, widht, grossWeight and netweight.
                    vpoItem.putValue("l", carton.get("length"));
                    vpoItem.putValue("h", carton.get("height"));
                    vpoItem.putValue("w", carton.get("widht"));
                    vpoItem.putValue("gw", carton.get("grossWeight"));
                    vpoItem.putValue("nw", carton.get("netweight"));
                    // 只取第一条外箱包装记录
                    break;
                }
            }
        }

    }

    /**
     * 根据项目关联的客户设置采购订单的属性值「生成采购订单时」
     * 
     * @param vpoEntity
     */
    private void updateHeaderFieldFromDefaultCustomerOfProject(DynamicEntity vpoEntity) {
        // A null or empty source list means there is nothing to copy, and CollectionUtils.isEmpty
        // covers both cases.
        List<DynamicEntity> projects = dmContainer.getSourceEntityList();
        if (CollectionUtils.isEmpty(projects)) {
            return;
        }
        for (DynamicEntity project : projects) {
            Collection<DynamicEntity> projectCustomers = project.getEntityCollection("projectCustomers");
            DynamicEntity firstDefaultCustomer = null;
            // Example: default customers with internalSeqNo 5, 2, 2 end with the second row
            // selected, because a later equal number does not replace it.
            Long minInternalSeqNo = Long.MAX_VALUE;
            for (DynamicEntity projectCustomer : projectCustomers) {
                if (BooleanUtils.isTrue(projectCustomer.getBoolean("isDefault"))) {
                    // 项目 关联客户集合中的 客户序号(internalSeqNo)越小，客户显示顺序越靠前，序号可以相同
                    Long internalSeqNo = projectCustomer.getLong("internalSeqNo");
                    if (internalSeqNo < minInternalSeqNo) {
                        minInternalSeqNo = internalSeqNo;
                        firstDefaultCustomer = projectCustomer;
                    }
                }
            }
            // The header gets custId and the customer's contactName as custContact; no other
            // customer fields are copied here, and a later project with a default customer
            // overwrites both.
            if (firstDefaultCustomer != null) {
                // 客户ID←项目关联客户[IsDefault=TRUE]集合中，最小values客户序号(internalSeqNo)对应客户
                DynamicEntity customer = firstDefaultCustomer.getEntity("customer");
                // 客户ID
                vpoEntity.putValue("custId", customer);
                // 客户联系人 custContact ←客户联系人
                vpoEntity.putValue("custContact", customer.getString("contactName"));
            }
        }

    }

    /**
     * 设定container
     * 
     * @param dmContainer
     */
    public void setContainer(DataMappingContainer dmContainer) {
        this.dmContainer = dmContainer;
    }
}
