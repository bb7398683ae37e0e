/*
 * Fills derived values onto the vpoItem rows of a document when it is updated. For new rows it
 * looks up the offer sheet number from the referenced offer sheet. For rows flagged as newly
 * created it copies the unit cost of the most recently updated confirmed, active quotation for the
 * row's item into sellPrice. processUpdate runs both passes over the same collection; they write
 * different fields, so their order does not change the result.
 */
package com.core.cbx.inheritance.customizedprocessor;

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

public class VpoSelectOsItemProcessor extends AbstractDMRProcessor {
    
    public void processUpdate(DynamicEntity vpoEntity) throws Exception {
        // add offerSheetNo and SellPrice to vpoItem
        setOfferSheetNoToVpoItems(vpoEntity.getEntityCollection("vpoItem"));
        setLatestQuotePriceToVpoItem(vpoEntity.getEntityCollection("vpoItem"));
        
    }
    
    /**
     * A lookup happens only for new rows that have a non-empty offerSheetId and a blank
     * offerSheetNo, so an offerSheetNo already present is never overwritten; when no offer sheet
     * is returned the row is left unchanged.
     */
    private void setOfferSheetNoToVpoItems(Collection<DynamicEntity> vpoItems) throws DataException{
        for (DynamicEntity vpoItem : vpoItems) {
            if(vpoItem.isNewEntity()){
                String offerSheetId = vpoItem.getString("offerSheetId");
                if(offerSheetId != null && !StringUtils.isEmpty(offerSheetId)){
                    if(StringUtils.isEmpty(vpoItem.getString("offerSheetNo", ""))){
                        List<String> selectFields = new ArrayList<String>();
                        selectFields.add("osNo");
                        // Requests only the osNo field of the Offersheet whose id matches the
                        // row's offerSheetId.
                        Map<String,Object> offerSheet = DynamicEntityModel.findUniqueSimpleFieldsBy("Offersheet","id",offerSheetId,selectFields);
                        if(offerSheet != null){
                            vpoItem.putValue("offerSheetNo", offerSheet.get("osNo"));
                        }
                    }
                }
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private void setLatestQuotePriceToVpoItem(Collection<DynamicEntity> vpoItems) throws DataException{
        for (DynamicEntity vpoItem : vpoItems) {
            //only for newly created items that have an item
            boolean isItemNew  = vpoItem.getBoolean("flagNewCreate", false);
            if(isItemNew){
                DynamicEntity item = vpoItem.getEntity("itemId");
                if(item == null){
                    continue;
                }
                Criterion criterion = new Criterion("Vq");
                criterion.addRestriction(Restriction.eq("itemId", item.getId()));
                criterion.addRestriction(Restriction.eq("status", "confirmedToBuy"));
                criterion.addRestriction(Restriction.eq("docStatus", "active"));
                // Sorting by updatedOn descending puts the latest quotation first; the loop below
                // reads only that one and breaks, so when nothing matches, sellPrice keeps its
                // earlier value.
                criterion.addOrder(Order.desc("updatedOn"));
                Collection<DynamicEntity> quotations = DynamicEntityModel.findEntities(criterion,false);
                for (DynamicEntity quotation : quotations) {
                    vpoItem.putValue("sellPrice", quotation.getBigDecimal("unitCost"));
                    break;
                }
            }
        }
    }
}
