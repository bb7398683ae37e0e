/*
 * Sets the brief's status to confirmedToBuy even when the quotation has no vendor. When a vendor
 * is present, it builds a new BriefVendor row from the quotation's vendor, domain and hub domain,
 * using the CONFIRMED code list item for that domain. The row is always appended, never merged, so
 * a vendor already listed gains another row.
 */
package com.core.cbx.vq.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.WorkerAction;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * ResetBriefVendorStatusWorkerAction Sets the brief status to confirmedToBuy.
 * Adds the quotation's vendor into BriefVendor with the status CONFIRMED.
 */
public class ResetBriefVendorStatusWorkerAction implements WorkerAction {

   private final DynamicEntity vqEntity;

   private final DynamicEntity briefEntity;

   public ResetBriefVendorStatusWorkerAction(DynamicEntity briefEntity, DynamicEntity vqEntity) {
      this.vqEntity = vqEntity;
      this.briefEntity = briefEntity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void execute() throws ActionException {
      // If either entity is missing, nothing is changed.
      if (vqEntity == null || briefEntity == null) {
         return;
      }
      DynamicEntity vendorEntity = (DynamicEntity) vqEntity.get("vendorId");
      briefEntity.put("status", "confirmedToBuy");
      if (vendorEntity != null) {
         DynamicEntity briefVendor = createBriefVendor();
         briefVendor.put("vendorId", vendorEntity);
         // The vendor is stored as an entity, but the brief is referenced only by its id string.
         briefVendor.put("briefId", briefEntity.getId());
         briefVendor.put("status", getVendorStatusConfirmed(vqEntity.getDomainId()));
         briefVendor.putValue("domainId", vqEntity.getDomainId());
         briefVendor.putValue("hubDomainId", vqEntity.getHubDomainId());
         Collection<DynamicEntity> briefVendors = briefEntity.getEntityCollection("briefVendor");
         // When the brief has no collection yet, a new list is created and stored on it; otherwise
         // the existing collection is changed in place.
         if (briefVendors == null) {
            briefVendors = new ArrayList<DynamicEntity>();
            briefVendors.add(briefVendor);
            briefEntity.put("briefVendor", briefVendors);
         } else {
            briefVendors.add(briefVendor);
         }
      }

   }

   private DynamicEntity createBriefVendor() throws ActionException {
      DynamicEntity briefVendor;
      try {
         briefVendor = DynamicEntityModel.createDynamicEntity("BriefVendor");
      } catch (DataException e) {
         throw new ActionException("000001", "Fail to create a dynamice entity.", e);
      }
      return briefVendor;
   }

   /**
    * Loads the BRIEF_VENDOR_STATUS item CONFIRMED that is valid now for the given domain; lookup
    * failures become an ActionException.
    */
   private DynamicEntity getVendorStatusConfirmed(String domainId) throws ActionException {
      try {
         return CodelistManager.loadCodelistItem("BRIEF_VENDOR_STATUS",
               domainId, DateTime.now(), "CONFIRMED");
      } catch (DataException e) {
         throw new ActionException("000001", "Fail to retrieve the code list item : CONFIRMED.", e);
      }
   }

}
