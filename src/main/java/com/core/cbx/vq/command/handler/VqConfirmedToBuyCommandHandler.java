/*
 * Handles the VqConfirmedToBuy command. It rebuilds the quotation from the first payload, a Base64
 * string of its serialized form, using the command's reference and domain. It then updates the
 * linked item's offer price and the linked brief's vendor statuses. Both the item and the brief
 * are saved without checking whether they changed, each inside its own lock, with the unlock in a
 * finally block.
 */
package com.core.cbx.vq.command.handler;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.command.entity.Command;
import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.serializer.SerializationManager;
import com.core.cbx.data.serializer.entity.SerializedEntity;
import com.core.cbx.vq.workerAction.ItemSetOfferPriceWorkerAction;
import com.core.cbx.vq.workerAction.ResetBriefVendorStatusWorkerAction;

import java.util.Map;

import org.apache.commons.codec.binary.Base64;

/**
 *
 *         Command message format : COMMANDTYPE = "VqConfirmedToBuy" Payload:
 *         MASTER_ENTITY_VQ
 */
public class VqConfirmedToBuyCommandHandler extends AbstractVqCommandHandler {

    /**
     * Command type this handler answers to.
     */
    public static final String COMMAND_TYPE = "VqConfirmedToBuy";

    @Override
    protected void processMessage(Command command, Map<String, Object> params) throws SystemException {

        SerializedEntity serializedEntity = new SerializedEntity();
        serializedEntity.setId(command.getReference());
        serializedEntity.setDomainId(command.getDomainId());
        serializedEntity.setSerializedContent(Base64.decodeBase64((String) command.getPayloads().get(0)));
        DynamicEntity vqEntity = SerializationManager.deserialize(serializedEntity);
        // If deserialization yields no quotation, the command does nothing.
        if (vqEntity != null) {
            updateItemOfficePriceAndBriefVendorStatus(vqEntity);
        }
    }

    /**
     * Updates the item first and then the brief; each step is skipped when its reference is
     * missing.
     */
    private void updateItemOfficePriceAndBriefVendorStatus(DynamicEntity vqEntity) throws ActionException {
        DynamicEntity itemEntity = (DynamicEntity) vqEntity.get("itemId");
        if (itemEntity != null) {
            lockDoc(itemEntity);
            try {
                ItemSetOfferPriceWorkerAction itemSetOfferPriceActionHelper = new ItemSetOfferPriceWorkerAction(itemEntity, vqEntity);
                itemSetOfferPriceActionHelper.execute();
                SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(itemEntity);
                saveDocWorkerAction.execute();
            } finally {
                unlockDoc(itemEntity);
            }

        }

        DynamicEntity briefEntity = (DynamicEntity) vqEntity.get("briefId");
        if (briefEntity != null) {
            // The full brief is loaded and stored on the quote before the worker runs, so the
            // worker sees the brief vendor rows.
            briefEntity = super.loadFullEntity(briefEntity);
            vqEntity.putValue("briefId", briefEntity);
            lockDoc(briefEntity);
            try {
                ResetBriefVendorStatusWorkerAction workerAction = new ResetBriefVendorStatusWorkerAction(briefEntity, vqEntity);
                workerAction.execute();
                SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(briefEntity);
                saveDocWorkerAction.execute();
            } finally {
                unlockDoc(briefEntity);
            }
        }
    }
}
