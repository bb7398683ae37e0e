/*
 * Fills an offer sheet generated from projects. processUpdate first sets lot numbers on the
 * "osItem" rows. It then sets custId from the default customer of each source project in the
 * DataMappingContainer, and copies outer and inner carton sizes from each row's quotation. Unlike
 * the customer order variant, only custId is taken from the customer, and both OUTER and INNER
 * cartons are read. setContainer must be called before processUpdate so that the source project
 * list can be read.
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
 * 根据项目关联的客户设置报价单的属性值，请使用小写英文单词
 * 
 * 1、生成报价单时初始化默认客户=项目默认客户值
 * 
 */
public class ProjectGenOfferSheetSetupFieldValueProcessor extends AbstractDMRProcessor {

    /**
     * 系统
     */
    public static final String SYSTEM = "system";

    /**
     * DataMappingContainer
     */
    private DataMappingContainer dmContainer;

    /**
     * 生成报价单时初始化默认客户=项目默认客户值
     * 
     * @param offerSheetEntity
     *            传入的实体类
     */
    @Override
    public void processUpdate(DynamicEntity offerSheetEntity) throws Exception {

        // 设置业务标识号
        BusinessUtil.setLotNo(offerSheetEntity.getEntityCollection("osItem"), "itemId", "lotNo");
        // 根据项目默认客户设置报价单的表头属性值
        updateHeaderFieldFromDefaultCustomerOfProject(offerSheetEntity);
        // 根据报价单中报价包装栏中的属性值设置报价单的Grid栏中属性值
        updateGridOsItemFromQuoteCarton(offerSheetEntity);
    }

    /**
     * 根据报价单中报价包装栏中的属性值设置报价单的Grid栏中属性值「生成报价单时」
     * 
     * @param offerSheetEntity
     */
    private void updateGridOsItemFromQuoteCarton(DynamicEntity offerSheetEntity) throws DataException {
        Collection<DynamicEntity> offerSheetItems = offerSheetEntity.getEntityCollection("osItem");
        for (DynamicEntity offerSheetItem : offerSheetItems) {
            // Offer sheet rows link to their quotation through the field vqId; rows without one
            // are skipped.
            DynamicEntity quotation = offerSheetItem.getEntity("vqId");
            if (quotation == null) {
                continue;
            }
            // The quotation is reloaded with findUniqueEntityBy and true so that its vqCarton
            // collection is available.
            quotation = DynamicEntityModel.findUniqueEntityBy("Vq", "id", quotation.getId(), true);
            Collection<DynamicEntity> cartons = quotation.getEntityCollection("vqCarton");
            // There is no break here: every carton is examined, so if a quotation has several
            // OUTER or several INNER cartons, the last one of each type in collection order wins.
            for (DynamicEntity carton : cartons) {
                DynamicEntity cartonType = carton.getEntity("cartonType");
                // OUTER and INNER cartons fill separate outer and inner fields, so one row can
                // take both from the same quotation.
                if (StringUtils.equals(cartonType.getString("code"), "OUTER")) {
                    offerSheetItem.putValue("outerLength", carton.get("length"));
                    offerSheetItem.putValue("outerHeight", carton.get("height"));
                    offerSheetItem.putValue("outerWidth", carton.get("widht"));
                    offerSheetItem.putValue("outerGrossWeight", carton.get("grossWeight"));
                    offerSheetItem.putValue("outerNetWeight", carton.get("netweight"));
                }
                if (StringUtils.equals(cartonType.getString("code"), "INNER")) {
                    // Units come only from INNER cartons, so a quotation with only an OUTER carton
                    // leaves weightUOM and dimensionUOM as they were.
                    offerSheetItem.putValue("weightUOM", carton.get("weightUOM"));
                    offerSheetItem.putValue("dimensionUOM", carton.get("dimensionUOM"));
                    offerSheetItem.putValue("innerLength", carton.get("length"));
                    offerSheetItem.putValue("innerHeight", carton.get("height"));
                    offerSheetItem.putValue("innerWidth", carton.get("widht"));
                    offerSheetItem.putValue("innerGrossWeight", carton.get("grossWeight"));
                    offerSheetItem.putValue("innerNetWeight", carton.get("netweight"));
                }
            }
        }

    }

    /**
     * 根据项目关联的客户设置报价单的属性值「生成报价单时」
     * 
     * @param offerSheetEntity
     */
    private void updateHeaderFieldFromDefaultCustomerOfProject(DynamicEntity offerSheetEntity) {
        // Each source project is scanned, and a later project with a default customer overwrites
        // the custId set by an earlier one.
        List<DynamicEntity> projects = dmContainer.getSourceEntityList();
        if (CollectionUtils.isEmpty(projects)) {
            return;
        }
        for (DynamicEntity project : projects) {
            Collection<DynamicEntity> projectCustomers = project.getEntityCollection("projectCustomers");
            DynamicEntity firstDefaultCustomer = null;
            // The smallest internalSeqNo wins; because the comparison is strict, the earlier row
            // is kept on equal numbers, so 4, 2, 2 selects the second row.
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
            // When no project has a default customer, custId is not touched.
            if (firstDefaultCustomer != null) {
                // 客户ID←项目关联客户[IsDefault=TRUE]集合中，最小values客户序号(internalSeqNo)对应客户
                DynamicEntity customer = firstDefaultCustomer.getEntity("customer");
                // 客户ID
                offerSheetEntity.putValue("custId", customer);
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
