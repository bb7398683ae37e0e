/*
 * Builds vendor quotation cost sheets, one per matching customer, port of discharge and final
 * destination, using the highest-scoring costing template. Existing sheets are read from the
 * document's vqCostSummarys list and new ones are appended to that same list. Sheets are added
 * only when the status is quoted or confirmedToBuy. Each item customer final destination row also
 * has to enable costing for that status. Each new sheet has its header built before its elements.
 */
package com.core.cbx.costing.builder;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.costing.util.CostUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.logging.LogFactory;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.util.ObjectUtils;

import org.apache.commons.collections.CollectionUtils;

public class VqCostSheetBuilder extends GenericCostSheetBuilder {

    private static final CNTLogger LOGGER = LogFactory.getLogger(VqCostSheetBuilder.class);

    /**
     * Returns the existing list unchanged at each early exit: wrong status, no template, no item,
     * or no destination rows.
     */
    public List<DynamicEntity> build(DynamicEntity doc) throws DataException {
        List<DynamicEntity> costSheets = getOriginCostSheets(doc);
        LOGGER.info("Build Vq costing sheet with originCostSheets:" + costSheets.size());
        String status = doc.getString("status");
        LOGGER.info("Vq status [" + status + "]");
        // Status is compared case-insensitively, so "Quoted" also passes; any other status skips
        // building entirely.
        if ("quoted".equalsIgnoreCase(status)
                || "confirmedToBuy".equalsIgnoreCase(status)) {
            DynamicEntity costTempl = CostUtil.findHighestScoreTemplate(doc);
            if (costTempl == null) {
                LOGGER.debug("No costTempl found for the doc");
                return costSheets;
            }
            LOGGER.info("Load costing template " + costTempl.getString("refNo"));
            DynamicEntity item = doc.getEntity("itemId");
            if (item != null) {
                LOGGER.info("Vq item is not null");
                Criterion criterion = new Criterion("ItemCustFinalDest");
                criterion.addRestriction(Restriction.eq("itemId", item.getId()));
                // Destination rows are looked up by the quotation's item id.
                List<DynamicEntity> icfds = DynamicEntityModel.findEntities(criterion, false);
                if (CollectionUtils.isEmpty(icfds)) {
                    LOGGER.debug("Item's Customer Final Destinations is empty");
                    return costSheets;
                }
                for (DynamicEntity icfd : icfds) {
                    Boolean calCostOnQuoted = icfd.getBoolean("calCostOnQuoted");
                    Boolean calCostOnConfirmedToBuy = icfd.getBoolean("calCostOnConfirmedToBuy");
                    LOGGER.debug("calCostOnQuoted && WorkflowStatusConstants.STATUS_QUOTED.equalsIgnoreCase(status) : " 
                            + (calCostOnQuoted && "quoted".equalsIgnoreCase(status)));
                    LOGGER.debug("(calCostOnConfirmedToBuy && WorkflowStatusConstants.STATUS_CONFIRMED_TO_BUY.equalsIgnoreCase(status)) " +
                            (calCostOnConfirmedToBuy && "confirmedToBuy".equalsIgnoreCase(status)));
                    // A row set only for confirmedToBuy adds nothing while the status is quoted,
                    // and the reverse also holds.
                    if ((calCostOnQuoted && "quoted".equalsIgnoreCase(status))
                            || (calCostOnConfirmedToBuy && "confirmedToBuy".equalsIgnoreCase(status))) {
                        // Sheets added earlier in this loop are in costSheets, so two rows with
                        // the same customer, port and final destination yield one sheet.
                        if (!checkCostSheetExistence(icfd, costSheets)) {
                            DynamicEntity costSheet = DynamicEntityModel.createDynamicEntity("CostSheet");
                            buildHeader(costSheet, costTempl, doc);
                            String custId = icfd.getString("custId");
                            DynamicEntity countryOfDestination = icfd.getEntity("countryOfDestination");
                            DynamicEntity portOfDischarge = icfd.getEntity("portOfDischarge");
                            DynamicEntity finalDestination = icfd.getEntity("finalDestination");
                            // The row stores the customer as an id string, so it is resolved to a
                            // Cust entity; the other three fields are copied as entities.
                            costSheet.put("custId", DynamicEntityModel.findUniqueEntityBy("Cust", "id", custId, false));
                            costSheet.put("countryOfDestination", countryOfDestination);
                            costSheet.put("portOfDischarge", portOfDischarge);
                            costSheet.put("finalDestination", finalDestination);

                            // Elements are built only after the destination fields are set.
                            buildElements(costSheet, costTempl, doc);
                            costSheets.add(costSheet);
                        }
                    }
                }
            }
        }

        return costSheets;
    }

    /**
     * A sheet counts as existing when customer, port of discharge and final destination all match;
     * country of destination is not compared. Customer ids are compared by id, and both sides null
     * also counts as a match.
     */
    private boolean checkCostSheetExistence(DynamicEntity custFinalDest, List<DynamicEntity> costSheets) {
        LOGGER.debug("checkCostSheetExistence");
        String custId = custFinalDest.getString("custId");
        DynamicEntity portOfDischarge = custFinalDest.getEntity("portOfDischarge");
        DynamicEntity finalDestination = custFinalDest.getEntity("finalDestination");
        for (DynamicEntity cs : costSheets) {
            DynamicEntity cscustId = cs.getEntity("custId");
            DynamicEntity csportOfDischarge = cs.getEntity("portOfDischarge");
            DynamicEntity csfinalDestination = cs.getEntity("finalDestination");
            // If the row has no customer but the sheet's customer entity has an id, the match
            // fails; both null matches.
            if (((custId == null && cscustId == null)
                    || (cscustId != null && ObjectUtils.equals(custId, cscustId.getId())))
                    && ObjectUtils.equals(portOfDischarge, csportOfDischarge)
                    && ObjectUtils.equals(finalDestination, csfinalDestination)) {
                LOGGER.debug("Exist Customer/POD/Final Destination");
                LOGGER.debug("" + cscustId);
                LOGGER.debug("" + csportOfDischarge);
                LOGGER.debug("" + csfinalDestination);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the list read from or just stored under vqCostSummarys, so sheets added by build
     * land on the document.
     */
    protected List<DynamicEntity> getOriginCostSheets(DynamicEntity doc) throws DataException {
        List<DynamicEntity> originCostSheets = (List<DynamicEntity>) doc.get("vqCostSummarys");

        if (originCostSheets == null) {
            originCostSheets = new ArrayList<>();
            doc.put("vqCostSummarys", originCostSheets);
        }

        return originCostSheets;
    }
}
