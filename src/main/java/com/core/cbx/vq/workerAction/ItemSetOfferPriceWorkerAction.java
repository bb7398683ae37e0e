/*
 * Sets an item's offerPrice from quotations. When the given quotation is itself confirmed to buy
 * and active, its unitCost is copied straight onto the item. Otherwise the item's active,
 * confirmed quotations that have a unitCost are queried, most recently updated first, and the
 * first one's unitCost becomes the offer price. When no such quotation exists, the offer price is
 * cleared. Only the item entity passed in is changed; nothing is saved here.
 */
package com.core.cbx.vq.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.WorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * ItemSetOfferPriceWorkerAction
 * 
 */
public final class ItemSetOfferPriceWorkerAction implements WorkerAction {

   /** Logger */
   private static CNTLogger logger = LogFactory.getLogger(ItemSetOfferPriceWorkerAction.class);

   private final DynamicEntity vqEntity;

   private final DynamicEntity itemEntity;

   public ItemSetOfferPriceWorkerAction(DynamicEntity itemEntity, DynamicEntity vqEntity) {
      this.vqEntity = vqEntity;
      this.itemEntity = itemEntity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void execute() throws ActionException {

      // A missing item or quotation makes the action a no-op.
      if (vqEntity == null || itemEntity == null) {
         return;
      }

      if (isSetUpByCurrentVq()) {
         setItemOfferPriceByCurrentVq();
         logger.info("setItemOfferPriceByCurrentVq and the vq id = [" + vqEntity.getId() + "]");
      } else {
         setItemOfferPriceByLatestVq();
         logger.info("setItemOfferPriceByLatestVq and the vq id = [" + vqEntity.getId() + "]");
      }
   }

   /**
    * @return true if the current quotation is confirmed to buy and active
    */
   private boolean isSetUpByCurrentVq() {
      // Both checks ignore case, so a status of CONFIRMEDTOBUY with docStatus Active still
      // qualifies.
      return "confirmedToBuy".equalsIgnoreCase(vqEntity.getString("status"))
            && "active".equalsIgnoreCase(vqEntity.getString("docStatus"));
   }

   private void setItemOfferPriceByCurrentVq() {
      // A null unitCost leaves the item's offer price untouched and is only logged.
      if (vqEntity.get("unitCost") != null) {
         itemEntity.put("offerPrice", vqEntity.get("unitCost"));
      } else {
         logger.info("The vqEntity.unitCost is null." + vqEntity.getId());
      }
   }

   /**
    * Find latest confirmed quotation and set the quotated price to the item's offerPrice
    * 
    * @throws ActionException
    */
   private void setItemOfferPriceByLatestVq() throws ActionException {
      // An item with a blank id cannot be queried, so its offer price is left unchanged.
      if (StringUtils.isNotBlank(itemEntity.getId())) {
         // 1. find quote(s)
         List<DynamicEntity> vqEntities = findItemRelatedQuotes();

         // 2. the latest confirmed quotation should be ahead
         if (vqEntities != null && vqEntities.size() > 0) {
            // The query orders by updatedOn descending with nulls last, so the first entry is the
            // most recently updated quote, and quotes without a date come after dated ones.
            DynamicEntity latestConfirmVq = vqEntities.get(0);
            // The query excludes null unitCost, so this value is present; it is cast to
            // BigDecimal.
            BigDecimal unitCost = (BigDecimal) latestConfirmVq.get("unitCost");
            BigDecimal offerPrice = (BigDecimal) itemEntity.get("offerPrice");

            // 3. set offerPrice as the latest quoted price
            if (offerPrice == null) {
               itemEntity.put("offerPrice", unitCost);
            } else {
               // BigDecimal.equals also compares scale, so 10.0 against 10.00 is not equal and the
               // value is written anyway.
               if (unitCost.equals(offerPrice)) {
                  return;
               }
               itemEntity.put("offerPrice", unitCost);
            }
         } else {
            // With no confirmed quotation left, an existing offer price is cleared to null.
            itemEntity.put("offerPrice", null);
         }
      }
   }

   /**
    * @return the item's active confirmed quotations, latest updated first
    * @throws ActionException
    */
   private List<DynamicEntity> findItemRelatedQuotes() throws ActionException {
      List<DynamicEntity> vqEntities = null;
      try {
         Criterion criterion = new Criterion("Vq");
         criterion.addRestriction(Restriction.eq("itemId", itemEntity.getId()));
         criterion.addRestriction(Restriction.isNotNull("unitCost"));
         criterion.addRestriction(Restriction.eq("status", "confirmedToBuy"));
         criterion.addRestriction(Restriction.eq("docStatus", "active"));
         criterion.addOrder(Order.descNullsLast("updatedOn"));
         // Only unitCost is selected, the one field read from the results.
         criterion.setSelectFields(Arrays.asList("unitCost"));

         vqEntities = DynamicEntityModel.findEntities(criterion, false);
      } catch (DataException e) {
         // Query failures are wrapped as an ActionException with code 000001 that names the item
         // id.
         throw new ActionException("000001", "Fail to find item related quotes by itemId = [" + itemEntity.getId() + "]",
               e);
      }

      return vqEntities;
   }
}
