/*
 * Handles the VqQuoted command. It rebuilds the quotation from its Base64 payload, copies the
 * offer price to the item, and rolls back the brief status through the base class. It also
 * supplies resetBriefVendorStatus, which the base calls before recomputing the brief status.
 * Through it, a brief vendor row marked CONFIRMED goes back to UNCONFIRMED when that vendor has no
 * quote on the brief confirmed to buy.
 */
package com.core.cbx.vq.command.handler;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.command.entity.Command;
import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.data.serializer.SerializationManager;
import com.core.cbx.data.serializer.entity.SerializedEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;

/**
 *
 *         Command message format : COMMANDTYPE = "VqQuoted" Payload:
 *         MASTER_ENTITY_VQ
 *
 */
public class VqQuotedCommandHandler extends AbstractVqCommandHandler {
    public static final String COMMAND_TYPE = "VqQuoted";

    @Override
    protected void processMessage(Command command, Map<String, Object> params) throws SystemException {

        SerializedEntity serializedEntity = new SerializedEntity();
        serializedEntity.setId(command.getReference());
        serializedEntity.setDomainId(command.getDomainId());
        serializedEntity.setSerializedContent(Base64.decodeBase64((String) command.getPayloads().get(0)));
        DynamicEntity vqEntity = SerializationManager.deserialize(serializedEntity);
        if (vqEntity != null) {
            // The item is updated before the brief, and each step saves its own document.
            itemSetOfferPrice(vqEntity);
            rollbackBriefStatus(vqEntity);
        } else {
            LOGGER.debug("[VqQuotedCommandHandler.class] - The vqEntity is empty.");
        }
    }

    /**
     * Reset brief vendor status: a matching vendor whose status is "CONFIRMED" is set back to "UNCONFIRMED"
     * when none of the brief's quotes from that vendor is confirmed to buy.
     */
    @Override
    protected void resetBriefVendorStatus(DynamicEntity brief, DynamicEntity vendorEntity) throws ActionException {
        // With no brief or no vendor there is no row to match, so nothing changes.
        if (brief == null || vendorEntity == null) {
            return;
        }

        Collection<DynamicEntity> briefVendors = (Collection<DynamicEntity>) brief.getEntityCollection("briefVendor");
        if (briefVendors != null) {
            for (DynamicEntity briefVendor : briefVendors) { // travel briefVendor
                DynamicEntity vendor = (DynamicEntity) briefVendor.getEntity("vendorId");
                // Only the brief vendor row equal to the quotation's vendor is considered. The
                // status is replaced on that brief vendor row.
                if (vendorEntity.equals(vendor)) {
                    // reset vendor status
                    DynamicEntity vendorStatus = (DynamicEntity) briefVendor.getEntity("status");
                    // Only a CONFIRMED status is reset; rows with any other status, or with no
                    // status, keep what they have.
                    if (vendorStatus != null && "CONFIRMED".equals(vendorStatus.getString("code"))) {
                        // One query runs for each matching row that is still CONFIRMED.
                        if (!hasAnyQuoteConfirmedToBuy(brief.getId(), vendorEntity.getId())) {
                            // The UNCONFIRMED codelist item is loaded in the vendor's domain.
                            briefVendor.putValue("status", getVendorStatusUnconfirmed(vendorEntity.getDomainId()));
                        }
                    }
                }
            }
        }

    }

    /**
     * True when at least one Vq for this brief and vendor has status confirmedToBuy. Unlike
     * findStatusOfBriefRelatedQuotes, the query has no isLatest restriction and loads only id.
     */
    private boolean hasAnyQuoteConfirmedToBuy(String briefId, String vendorId) throws ActionException {

        List<DynamicEntity> result = null;
        try {
            Criterion criterion = new Criterion("Vq");
            criterion.addRestriction(Restriction.eq("briefId", briefId));
            criterion.addRestriction(Restriction.eq("vendorId", vendorId));
            criterion.addRestriction(Restriction.eq("status", "confirmedToBuy"));
            List<String> selectFields = new ArrayList<>();
            selectFields.add("id");
            criterion.setSelectFields(Arrays.asList("id"));
            result = DynamicEntityModel.findEntities(criterion, false);

        } catch (DataException e) {
            throw new ActionException("000001", "Fail to find Related Quotes by brief ID = [" + briefId + "] and vendor ID = [" + vendorId + "]", e);
        }
        return !CollectionUtils.isEmpty(result);
    }
}
