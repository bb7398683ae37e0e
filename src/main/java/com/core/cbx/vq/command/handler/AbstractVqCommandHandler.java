/*
 * Holds the logic shared by command handlers that act on a vendor quotation: copying the quote's
 * offer price onto its item, and moving the linked brief's status back after a quote changes.
 * rollbackBriefStatus loads the full brief and then lets subclasses reset the matching brief
 * vendor row through the overridable resetBriefVendorStatus. After that it queries the brief's
 * latest quotes to choose the new brief status. The writes in this class go through saveDoc, which
 * skips entities that are not modified and otherwise wraps the save in lockDoc and unlockDoc.
 */
package com.core.cbx.vq.command.handler;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.command.handler.CommandHandlerImp;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.vq.workerAction.ItemSetOfferPriceWorkerAction;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;

public abstract class AbstractVqCommandHandler extends CommandHandlerImp {

    /**
     * Runs the offer-price worker on the linked item and saves the item if the worker changed it;
     * a quote with no item is ignored.
     */
    protected void itemSetOfferPrice(DynamicEntity vqEntity) throws ActionException {
        DynamicEntity itemEntity = vqEntity.getEntity("itemId");
        if (itemEntity != null) {
            ItemSetOfferPriceWorkerAction itemSetOfferPriceActionHelper = new ItemSetOfferPriceWorkerAction(itemEntity, vqEntity);
            itemSetOfferPriceActionHelper.execute();
            saveDoc(itemEntity);
        }
    }

    /**
     * Resets the vendor status on the brief, then recomputes the brief status from its latest
     * quotes, and saves the brief if anything changed; a quote with no brief is ignored.
     */
    protected void rollbackBriefStatus(DynamicEntity vqEntity) throws ActionException {
        DynamicEntity brief = vqEntity.getEntity("briefId");
        if (brief == null) {
            return;
        }

        // 1 - Reset the brief vendor status
        brief = loadFullEntity(brief);
        // The loaded full brief replaces the header reference held on the quote.
        vqEntity.putValue("briefId", brief);
        DynamicEntity vendor = (DynamicEntity) vqEntity.getEntity("vendorId");
        resetBriefVendorStatus(brief, vendor);

        // 2 - Reset the brief status 
        BriefRelatedQuotesInfo vq = checkStatusOfBriefRelated(brief.getId());
        // If any latest quote is confirmed to buy, the brief status is left alone. Otherwise it
        // becomes shortlisted if any quote is shortlisted, and sourcing if none is; for example,
        // two quotes with one shortlisted give shortlisted.
        if ((!vq.hasAnyConfirmedToBuy) && vq.hasAnyShortListed) {
            BusinessUtil.updateEntityStatusAndVersion(brief, "shortlisted");
        } else if ((!vq.hasAnyConfirmedToBuy) && (!vq.hasAnyShortListed)) {
            BusinessUtil.updateEntityStatusAndVersion(brief, "sourcing");
        }
        saveDoc(brief);
    }

    /**
     * The base version only logs and changes nothing; VqQuotedCommandHandler overrides it with the
     * real reset.
     */
    protected void resetBriefVendorStatus(DynamicEntity brief, DynamicEntity vendorEntity) throws ActionException {
        LOGGER.info("This method would not be invoked!");
    }

    /**
     * Scans the brief's latest quotes into flags. A quote confirmed to buy skips the shortlist
     * check, and no quotes at all leaves both flags false.
     */
    protected BriefRelatedQuotesInfo checkStatusOfBriefRelated(String briefId) throws ActionException {

        List<DynamicEntity> vqEntities = findStatusOfBriefRelatedQuotes(briefId);

        BriefRelatedQuotesInfo briefRelatedQuotesInfo = new BriefRelatedQuotesInfo();
        if (CollectionUtils.isEmpty(vqEntities)) {
            return briefRelatedQuotesInfo;
        }
        for (DynamicEntity vqEntity : vqEntities) {
            if ("confirmedToBuy".equals(vqEntity.get("status"))) {
                briefRelatedQuotesInfo.hasAnyConfirmedToBuy = Boolean.TRUE;
                continue;
            }

            if (BooleanUtils.isTrue((vqEntity.getBoolean("shortListed")))) {
                briefRelatedQuotesInfo.hasAnyShortListed = Boolean.TRUE;
            }
        }

        return briefRelatedQuotesInfo;

    }

    /**
     * Returns only the latest version of each quote for the brief, loading just status and
     * shortListed, so the entities returned are partial.
     */
    protected List<DynamicEntity> findStatusOfBriefRelatedQuotes(String briefId) throws ActionException {

        List<DynamicEntity> result = null;
        try {
            Criterion criterion = new Criterion("Vq");
            criterion.addRestriction(Restriction.eq("briefId", briefId));
            criterion.addRestriction(Restriction.eq("isLatest", Boolean.TRUE));
            criterion.setSelectFields(Arrays.asList("status", "shortListed"));

            result = DynamicEntityModel.findEntities(criterion, false);

            return result;

        } catch (DataException e) {
            throw new ActionException("000001", "Fail to find the status of brief Related Quotes by brief ID = [" + briefId + "]", e);
        }
    }

    protected void saveDoc(DynamicEntity doc) throws ActionException {
        // An unmodified entity is neither locked nor saved.
        if (!doc.isFullEntityModified()) {
            LOGGER.info("entityName:[" + doc.getEntityName() + "];doc.id:[" + doc.getId() + "];the doc is not modified yet.");
            return;
        }
        lockDoc(doc);
        try {
            SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(doc);
            saveDocWorkerAction.execute();
        } finally {
            unlockDoc(doc);
        }
    }

    /**
     * Loads the UNCONFIRMED item of the BRIEF_VENDOR_STATUS codelist for the given domain, as of
     * the current time.
     */
    protected DynamicEntity getVendorStatusUnconfirmed(String domainId) throws ActionException {

        try {
            return (DynamicEntity) CodelistManager.loadCodelistItem("BRIEF_VENDOR_STATUS", domainId, DateTime.now(), "UNCONFIRMED");
        } catch (DataException e) {
            throw new ActionException("000001", "", e);
        }

    }

    /**
     * load full entity of Brief
     */
    protected DynamicEntity loadFullEntity(DynamicEntity headerEntity) throws ActionException {
        // A header-only entity is reloaded in full under the entity name Brief; an entity that is
        // already full is returned as it is.
        if (!headerEntity.isFullEntity()) {
            try {
                return DynamicEntityModel.getFullEntity("Brief", headerEntity.getId());
            } catch (DataException e) {
                throw new ActionException("000001", "Fail to load full entity. EntityName:" + headerEntity.getEntityName() + "EntityId:" + headerEntity.getId(), e);
            }
        }
        LOGGER.debug("Cannot load full entity [entity name:" + headerEntity.getEntityName() + ", [id:" + headerEntity.getId() + "]");
        return headerEntity;
    }

    /**
     * Returns the lock worker's result.
     */
    protected boolean lockDoc(DynamicEntity doc) throws ActionException {
        LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
        lockWorker.execute();
        return lockWorker.isResult();
    }

    protected void unlockDoc(DynamicEntity doc) throws ActionException {
        UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
        unlockWorker.execute();
    }

    /**
     * Summary of the statuses of the latest quotes related to a brief
     *
     */
    protected class BriefRelatedQuotesInfo {
        /**
         * Both flags start false and are only ever set to true by checkStatusOfBriefRelated.
         */
        protected boolean hasAnyConfirmedToBuy = false;
        protected boolean hasAnyShortListed = false;
    }

}
