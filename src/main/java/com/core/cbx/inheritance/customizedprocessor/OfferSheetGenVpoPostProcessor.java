/*
 * Fills derived fields on a purchase order during update. processUpdate runs four steps in a fixed
 * order over the order's "vpoItem" rows. It sets the header vendor from the first new row's offer
 * sheet, puts the offer sheet number on each new row, and uses the latest confirmed quotation's
 * unit cost as each new row's sell price. It then sets lot numbers through BusinessUtil.setLotNo.
 * The three private steps skip every row whose isNewEntity() is false, so rows already saved keep
 * their values when the order is updated again.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 采购单
 * 
 *
 */
public class OfferSheetGenVpoPostProcessor extends AbstractDMRProcessor {

    /**
     * 处理标志
     */
    private static final String SETUP_FLAG = "setupFlag";

    /**
     * 更新实体
     * 
     * @param vpoEntity
     *            vpo实体
     */
    @Override
    public void processUpdate(DynamicEntity vpoEntity) throws Exception {
        // 采购订单->供应商ID
        setVendorToVpo(vpoEntity);
        // 来源报价单
        setOfferSheetNoToVpoItems(vpoEntity.getEntityCollection("vpoItem"));
        // 设置来源报购物项件（报价物料件中的中最新的一条确认采购状态）价单(=来源报购物项件（（报价物料件中的中最新的一条确认采购状态）价单).售价)
        setLatestQuotePriceToVpoItem(vpoEntity.getEntityCollection("vpoItem"));
        // 设置业务标识号
        BusinessUtil.setLotNo(vpoEntity.getEntityCollection("vpoItem"), "itemId", "lotNo");
        
    }

    /**
     * 来源购物项件-->来源报价单「保存时初始化」←VPO
     * 
     * @param vpoItems
     */
    private void setOfferSheetNoToVpoItems(Collection<DynamicEntity> vpoItems) throws DataException {
        for (DynamicEntity vpoItem : vpoItems) {
            // Rows already persisted keep whatever offer sheet number they had; only rows created
            // in this save are looked up.
            if (!vpoItem.isNewEntity()) {
                continue;
            }
            String offerSheetId = vpoItem.getString("offerSheetId");
            if (offerSheetId == null || StringUtils.isEmpty(offerSheetId)) {
                continue;
            }
            // Only the osNo column is requested, so the lookup returns a simple field map rather
            // than a full entity; if no offer sheet has that id, the row is left unchanged.
            List<String> selectFields = new ArrayList<String>();
            selectFields.add("osNo");
            Map<String, Object> offerSheet = DynamicEntityModel.findUniqueSimpleFieldsBy("Offersheet", "id", offerSheetId, selectFields);
            if (offerSheet != null) {
                vpoItem.putValue("offerSheetNo", offerSheet.get("osNo"));
            }
        }
    }

    /**
     * 采购订单-->供应商ID「保存时初始化」←1、报价单编号↑2、VPO
     * 
     * @param vpoEntity
     * @throws DataException
     */
    private void setVendorToVpo(DynamicEntity vpoEntity) throws DataException {
        Collection<DynamicEntity> vpoItems = vpoEntity.getEntityCollection("vpoItem");
        // 供应商ID=1st RSUPID(在1st 报价物料中，任一条目)
        for (DynamicEntity vpoItem : vpoItems) {
            // Saved rows are skipped, so the first new row in collection order decides the vendor.
            if (!vpoItem.isNewEntity()) {
                continue;
            }
            String offerSheetId = vpoItem.getString("offerSheetId");
            // This is break, not continue: if the first new row has no offer sheet id, no later
            // row is tried and vendorId keeps its current value.
            if (StringUtils.isEmpty(offerSheetId)) {
                break;
            }
            DynamicEntity offerSheet = DynamicEntityModel.getFullEntity("Offersheet", offerSheetId);
            if (offerSheet == null) {
                break;
            }
            // vendorId comes from the first osItem only; an offer sheet with no items leaves the
            // header vendor untouched.
            for (DynamicEntity osItem : offerSheet.getEntityCollection("osItem")) {
                vpoEntity.put("vendorId", osItem.getEntity("vendorId"));
                break;
            }
            // The outer loop ends after the first new row has been handled, so vendorId is read
            // from at most one offer sheet.
            break;
        }
    }

    /**
     * 新增的采购订单物料取最新一条确认采购的有效报价单的单价作为售价
     * 
     * @param vpoItems
     */
    private void setLatestQuotePriceToVpoItem(Collection<DynamicEntity> vpoItems) throws DataException {
        for (DynamicEntity vpoItem : vpoItems) {
            // The setupFlag marker is put on a row the first time it is seen, even when it has no
            // item, so a later update of the same unsaved row skips it and keeps its current sell
            // price.
            boolean setupFlag = vpoItem.get(SETUP_FLAG) != null;
            if (!vpoItem.isNewEntity() || setupFlag) {
                continue;
            }
            vpoItem.put(SETUP_FLAG, true);
            DynamicEntity item = vpoItem.getEntity("itemId");
            if (item == null) {
                continue;
            }

            // The query runs on Vq and matches the same item, status confirmedToBuy and docStatus
            // active, with the most recently updated quotation first.
            Criterion criterion = new Criterion("Vq");
            criterion.addRestriction(Restriction.eq("itemId", item.getId()));
            criterion.addRestriction(Restriction.eq("status", "confirmedToBuy"));
            criterion.addRestriction(Restriction.eq("docStatus", "active"));
            criterion.addOrder(Order.desc("updatedOn"));
            Collection<DynamicEntity> quotations = DynamicEntityModel.findEntities(criterion, false);
            // Only the first result, the newest matching quotation, supplies sellPrice; with no
            // match, sellPrice is left as it was.
            for (DynamicEntity quotation : quotations) {
                vpoItem.putValue("sellPrice", quotation.getBigDecimal("unitCost"));
                break;
            }
        }
    }
}
