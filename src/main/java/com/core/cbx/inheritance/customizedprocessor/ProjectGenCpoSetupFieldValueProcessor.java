/*
 * Fills a customer order generated from projects. processUpdate first copies header fields from
 * the default customer of each source project held by the DataMappingContainer. It then copies
 * outer-carton sizes and units from each "cpoItem" row's quotation onto that row, and finally sets
 * lot numbers. setContainer has to be called before processUpdate, because the header step reads
 * the source project list from the container.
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
 * 根据项目关联的客户设置客户订单的属性值，请使用小写英文单词
 * 
 * 1、生成客户订单时初始化默认客户=项目默认客户值
 * 
 */
public class ProjectGenCpoSetupFieldValueProcessor extends AbstractDMRProcessor {

    /**
     * 系统
     */
    public static final String SYSTEM = "system";

    /**
     * DataMappingContainer
     */
    private DataMappingContainer dmContainer;

    /**
     * 生成客户订单时初始化默认客户=项目默认客户值
     * 
     * @param cpoEntity
     *            传入的实体类
     */
    @Override
    public void processUpdate(DynamicEntity cpoEntity) throws Exception {
        // 根据项目默认客户设置客户订单的表头属性值
        updateHeaderFieldFromDefaultCustomerOfProject(cpoEntity);

        // 根据报价单中报价包装栏中的属性值设置客户订单的Grid栏中属性值
        updateGridCpoItemFromQuoteCarton(cpoEntity);
        // 设置业务标识号
        BusinessUtil.setLotNo(cpoEntity.getEntityCollection("cpoItem"), "itemId", "lotNo");
        
    }

    /**
     * 根据报价单中报价包装栏中的属性值设置客户订单的Grid栏中属性值
     * 
     * @param cpoEntity
     */
    private void updateGridCpoItemFromQuoteCarton(DynamicEntity cpoEntity) throws DataException {
        Collection<DynamicEntity> cpoItems = cpoEntity.getEntityCollection("cpoItem");
        for (DynamicEntity cpoItem : cpoItems) {
            // Rows without a linked quotation keep their current carton fields.
            DynamicEntity quotation = cpoItem.getEntity("quoteId");
            if (quotation == null) {
                continue;
            }
            // The quotation is reloaded through findUniqueEntityBy with true so that its vqCarton
            // rows can be read; the row's own quoteId value is not replaced.
            quotation = DynamicEntityModel.findUniqueEntityBy("Vq", "id", quotation.getId(), true);
            Collection<DynamicEntity> cartons = quotation.getEntityCollection("vqCarton");
            for (DynamicEntity carton : cartons) {
                DynamicEntity cartonType = carton.getEntity("cartonType");
                // Only cartons whose type code is exactly OUTER count, and StringUtils.equals
                // tolerates a null code.
                if (StringUtils.equals(cartonType.getString("code"), "OUTER")) {
                    // Carton fields map onto the row's short names: length to l, height to h,
                    // widht to w, grossWeight to gw and netweight to nw, plus both units.
                    cpoItem.putValue("weightUOM", carton.get("weightUOM"));
                    cpoItem.putValue("dimensionUOM", carton.get("dimensionUOM"));
                    cpoItem.putValue("l", carton.get("length"));
                    cpoItem.putValue("h", carton.get("height"));
                    cpoItem.putValue("w", carton.get("widht"));
                    cpoItem.putValue("gw", carton.get("grossWeight"));
                    cpoItem.putValue("nw", carton.get("netweight"));
                    // 只取第一条外箱包装记录
                    break;
                }
            }
        }
    }

    /**
     * 根据项目关联的客户设置客户订单的属性值「生成客户订单时」
     * 
     * @param cpoEntity
     */
    private void updateHeaderFieldFromDefaultCustomerOfProject(DynamicEntity cpoEntity) {
        // Each source project is handled in turn, so when several have a default customer, the
        // header ends with the values from the last such project in list order.
        List<DynamicEntity> projects = dmContainer.getSourceEntityList();
        if (CollectionUtils.isEmpty(projects)) {
            return;
        }
        for (DynamicEntity project : projects) {
            Collection<DynamicEntity> projectCustomers = project.getEntityCollection("projectCustomers");
            DynamicEntity firstDefaultCustomer = null;
            // Starting at Long.MAX_VALUE lets the first default customer with a smaller number win
            // the first comparison.
            Long minInternalSeqNo = Long.MAX_VALUE;
            for (DynamicEntity projectCustomer : projectCustomers) {
                if (BooleanUtils.isTrue(projectCustomer.getBoolean("isDefault"))) {
                    // 项目 关联客户集合中的 客户序号(internalSeqNo)越小，客户显示顺序越靠前，序号可以相同
                    Long internalSeqNo = projectCustomer.getLong("internalSeqNo");
                    // The strict less-than keeps the earliest row on a tie: defaults with
                    // internalSeqNo 3, 1, 1 select the second row, the first one with 1.
                    if (internalSeqNo < minInternalSeqNo) {
                        minInternalSeqNo = internalSeqNo;
                        firstDefaultCustomer = projectCustomer;
                    }
                }
            }
            // A project with no default customer leaves the header unchanged.
            if (firstDefaultCustomer != null) {
                // 客户ID(custId)←客户关联[(isDefault=TRUE]
                DynamicEntity customer = firstDefaultCustomer.getEntity("customer");
                // 客户ID
                cpoEntity.putValue("custId", customer);
                // 客户联系人 customerContact ←客户联系人
                cpoEntity.putValue("customerContact", customer.getString("contactName"));
                // 电话号码/phoneNo ←客户移动电话
                cpoEntity.putValue("phoneNo", customer.getString("mobileNo"));
                // 传真/faxNo ←客户传真
                cpoEntity.putValue("faxNo", customer.getString("faxNo"));
                // 邮件/email ←客户电邮
                cpoEntity.putValue("email", customer.getString("email"));
                // 币种/currency ←客户币种
                cpoEntity.putValue("currency", customer.getEntity("currency"));
                // 贸易条款/incoterm ←客户贸易条款
                cpoEntity.putValue("incoterm", customer.get("incoterm"));
                // 付款条件
                cpoEntity.putValue("paymentTerm", customer.get("paymentTerm"));
                // 付款说明
                cpoEntity.putValue("paymentInstructions", customer.get("paymentInstruction"));
                // 付款方式
                cpoEntity.putValue("paymentMethod", customer.getEntity("paymentMethod"));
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
