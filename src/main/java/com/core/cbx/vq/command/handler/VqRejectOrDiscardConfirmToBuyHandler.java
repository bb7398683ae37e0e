/*
 * Handles a command that carries a serialized quotation: the first payload is Base64-decoded,
 * rebuilt into an entity with the command's reference and domain, then passed to the inherited
 * offer-price update and brief-status rollback. It also overrides the brief-vendor reset so that
 * the brief's existing row for the quotation's vendor is set back to the unconfirmed status rather
 * than a row being added.
 */
package com.core.cbx.vq.command.handler;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.command.entity.Command;
import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.serializer.SerializationManager;
import com.core.cbx.data.serializer.entity.SerializedEntity;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class VqRejectOrDiscardConfirmToBuyHandler extends AbstractVqCommandHandler {

   public final static String REJECT_TO_BUY = "VqRejectToBuy";

   public final static String DISCARD_CONFRIRM_TO_BUY = "VqDiscardConfirmToBuy";

   @Override
   protected void processMessage(Command command, Map<String, Object> context) throws SystemException {
      SerializedEntity serializedEntity = new SerializedEntity();
      serializedEntity.setId(command.getReference());
      serializedEntity.setDomainId(command.getDomainId());
      // Only the first payload is read, and it must be a String of Base64 text or the cast throws.
      serializedEntity.setSerializedContent(Base64.decodeBase64((String) command.getPayloads().get(0)));
      DynamicEntity vqEntity = SerializationManager.deserialize(serializedEntity);
      if (vqEntity != null) {
         itemSetOfferPrice(vqEntity);
         rollbackBriefStatus(vqEntity);
      } else {
         LOGGER.debug(this.getClass().getSimpleName() + " - The vqEntity is empty.");
      }
   }

   @Override
   protected void resetBriefVendorStatus(final DynamicEntity briefEntity, final DynamicEntity vendorEntity)
         throws ActionException {
      boolean isBriefVendorStatusUpdated = false;
      Collection<DynamicEntity> briefVendors = briefEntity.getEntityCollection("briefVendor");

      if (briefVendors != null) {
         searchVendors: for (DynamicEntity briefVendor : briefVendors) {
            // Rows are matched by entity equality, and the loop stops at the first match, so any
            // later duplicate row for the same vendor keeps its old status.
            if (briefVendor.getEntity("vendorId").equals(vendorEntity)) {
               briefVendor.put("status", getVendorStatusUnconfirmed(vendorEntity.getDomainId()));
               isBriefVendorStatusUpdated = true;
               break searchVendors;
            }
         }
      }
      // A brief with no briefVendor collection, or with no matching row, is left unchanged and the
      // miss is only logged at debug level.
      if (!isBriefVendorStatusUpdated) {
         LOGGER.debug("The vendor[" + vendorEntity.getId() + "] is not exists in " + "Brief["
               + briefEntity.getId() + "]");
      }
   }

}
