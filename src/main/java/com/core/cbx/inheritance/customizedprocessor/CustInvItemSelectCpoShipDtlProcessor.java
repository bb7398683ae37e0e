/*
 * Runs after the inherited field transfer to fill a customer invoice item chosen from a CPO
 * shipment detail. processUpdate continues only when both the CPO and shipment-detail references
 * are present. It sets the default quantity first and then builds the color-size rows. The
 * quantity is the detail quantity minus the sum from the sumCustInvItemQty query for that detail,
 * and it is set only for a CPO that is official and active. Color-size rows pair each invoice
 * color with each invoice size. One InvItemCs is created for each matching shipment-detail
 * color-size entry and priced from the CPO item's matching entry.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The Class CustInvItemSelectCpoShipDtlProcessor.
 *
 * extends the TransferFieldValueInternalProcessor to add initialization of
 * field values
 */
public class CustInvItemSelectCpoShipDtlProcessor extends TransferFieldValueInternalProcessor {

    // logger
    private final CNTLogger logger = LogFactory.getLogger(CustInvItemSelectCpoShipDtlProcessor.class);

    @Override
    @SuppressWarnings("unchecked")
    public void processUpdate(final DynamicEntity custInvItem) throws Exception {
        // super runs first so the fields it transfers are already in place when cpoId and
        // cpoShipDtlId are read below.
        super.processUpdate(custInvItem);
        // check for null target entity
        if (custInvItem == null) {
            return;
        }
        DynamicEntity cpo = custInvItem.getEntity("cpoId");
        DynamicEntity cpoShipDtl = custInvItem.getEntity("cpoShipDtlId");
        // if cpoId is null or field 'cpoId' has not in the mapping, this
        // situation we will not set up default qty
        if (null != cpoShipDtl && null != cpo) {
            // set up default QTY
            setUpNewItemDefaultQty(custInvItem);
            setUpNewItemColorSize(custInvItem);
        }
    }

    /**
     * Each color gets a new id on every run, while a size gets one only if it has none, so a size
     * keeps a single id across all colors. For each color and size pair, the detail's color-size
     * list is scanned, and every entry whose spec color and size both match becomes a new row
     * pointing at both ids. For example, 2 colors by 3 sizes against 4 matching detail entries
     * gives 4 rows.
     */
    private void setUpNewItemColorSize(final DynamicEntity custInvItem) throws DataException {
        Collection<DynamicEntity> invItemColorList = BusinessUtil.getList(custInvItem, "invItemColor");
        Collection<DynamicEntity> invItemSizeList = BusinessUtil.getList(custInvItem, "invItemSize");
        Collection<DynamicEntity> invItemCsList = BusinessUtil.getList(custInvItem, "invItemCs");
        DynamicEntity cpoShipDtl = (DynamicEntity) custInvItem.get("cpoShipDtlId");
        String itemId = (String) cpoShipDtl.get("itemId");
        for ( DynamicEntity invItemColor : invItemColorList ) {
            // The color id is replaced outright, so any earlier id is lost and the new rows point
            // to the fresh one.
            invItemColor.put("id", UUIDGenerator.getUUID());
            invItemColor.put("itemId", itemId);
            String invItemColorId = invItemColor.getId();
            String specColorId = (String) invItemColor.get("specColorId");
            for ( DynamicEntity invItemSize : invItemSizeList ) {
                if (invItemSize.getId() == null) {
                    invItemSize.put("id", UUIDGenerator.getUUID());
                }
                invItemSize.put("itemId", itemId);
                String invItemSizeId = invItemSize.getId();
                String specSizeId = (String) invItemSize.get("specSizeId");
                // The detail's color-size list is fetched again for each size inside the color
                // loop.
                Collection<DynamicEntity> cpoShipDtlCsList = BusinessUtil.getList(cpoShipDtl, "cpoShipDtlCs");
                for ( DynamicEntity cpoShipDtlCs : cpoShipDtlCsList ) {
                    String dtlSpecSizeId = ObjectUtils.toString(cpoShipDtlCs.get("specSizeId"));
                    // Detail values pass through ObjectUtils.toString, so a null there becomes an
                    // empty string and does not match. The invoice color's specColorId and the
                    // size's specSizeId are dereferenced directly, so they must be non-null.
                    if (specColorId.equals(ObjectUtils.toString(cpoShipDtlCs.get("specColorId")))
                            && specSizeId.equals(dtlSpecSizeId)) {
                        DynamicEntity invItemCs = DynamicEntityModel.createDefaultEntity("InvItemCs");
                        invItemCs.put("id", UUIDGenerator.getUUID());
                        invItemCs.put("invItemColorId", invItemColorId);
                        invItemCs.put("invItemSizeId", invItemSizeId);
                        invItemCs.put("itemId", itemId);
                        invItemCs.put("specId", invItemColor.get("specId"));
                        invItemCs.put("specColorId", invItemColor.get("specColorId"));
                        invItemCs.put("specSizeId", invItemSize.get("specSizeId"));
                        invItemCs.put("cpoShipDtlCsId", cpoShipDtlCs);
                        invItemCs.put("price", getPriceFromCpoItemColorSize(custInvItem, specColorId, specSizeId));
                        invItemCs.put("qty", cpoShipDtlCs.get("colorSizeQty"));
                        invItemCs.put("ratios", cpoShipDtlCs.get("ratios"));
                        // Marked as new so that the row is handled as a newly created child.
                        invItemCs.setNewEnity();
                        // Rows are appended to the list the item already holds rather than
                        // replacing it, so running this again adds more rows.
                        invItemCsList.add(invItemCs);
                    }
                }

            }
        }
        // Writing the three lists back makes the item hold exactly these collection objects,
        // including any new ids and rows.
        custInvItem.put("invItemColor", invItemColorList);
        custInvItem.put("invItemSize", invItemSizeList);
        custInvItem.put("invItemCs", invItemCsList);
    }

    /**
     * Finds the CPO item whose id matches the shipment detail's cpoItemId, then the entry with the
     * same spec color and size. The price is null when nothing matches or the price is null, so that
     * the invoice line's own price counts for the row.
     */
    private BigDecimal getPriceFromCpoItemColorSize(final DynamicEntity custInvItem, final String specColorId,
            final String specSizeId) {
        DynamicEntity cpoShipDtl = (DynamicEntity) custInvItem.get("cpoShipDtlId");
        DynamicEntity cpoShipDtlCpoItem = (DynamicEntity) cpoShipDtl.get("cpoItemId");
        DynamicEntity cpo = (DynamicEntity) custInvItem.get("cpoId");
        Collection<DynamicEntity> cpoItems = BusinessUtil.getList(cpo, "cpoItem");
        for ( DynamicEntity cpoItem : cpoItems ) {
            // The shipment detail must reference a CPO item with an id. The first matching entry's
            // price is returned, and the String equals check means a spec id stored as a
            // non-String never matches.
            if (cpoShipDtlCpoItem.getId().equals(cpoItem.getId())) {
                Collection<DynamicEntity> cpoItemCSs = BusinessUtil.getList(cpoItem, "cpoItemCs");
                for ( DynamicEntity cpoItemCS : cpoItemCSs ) {
                    if (specColorId.equals(cpoItemCS.get("specColorId"))
                            && specSizeId.equals(cpoItemCS.get("specSizeId"))) {
                        return (BigDecimal) cpoItemCS.get("price");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Null CPO or detail references, or a null status on the CPO, only log at debug level and
     * leave qty unchanged.
     */
    @SuppressWarnings("unchecked")
    private void setUpNewItemDefaultQty(final DynamicEntity newItem)
            throws ActionException {
        Object cpo = newItem.get("cpoId");
        DynamicEntity cpoShipDtl = newItem.getEntity("cpoShipDtlId");
        if (cpo == null || cpoShipDtl == null) {
            logger.debug("please check Inhhecritance task2 : cpoId is null or not && cpoShipDtl should not be null.");
        } else {
            Object cpoStatus = ((DynamicEntity) cpo).get("status");
            Object cpoDocStatus = ((DynamicEntity) cpo).get("docStatus");
            if (cpoStatus == null || cpoDocStatus == null) {
                logger.debug("In normal case, these two status should not be null.");
            } else {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("cpoShipDtlId", cpoShipDtl.getId());
                List<DynamicEntity> resultEntityList = null;
                try {
                    // A query failure becomes ActionException 020003, carrying the failing
                    // DataException's id.
                    resultEntityList = DynamicEntityModel.findByQuery("sumCustInvItemQty", params);
                } catch (DataException e) {
                    throw new ActionException(("020003"), e.getId());
                }

                // With no rows the sum stays 0; a null sumOfqty on the first row is reset to 0
                // below.
                Long sumOfQty = 0L;
                if (resultEntityList != null) {
                    // only the first row carries the summed quantity
                    Iterator iterator = resultEntityList.iterator();
                    if (iterator.hasNext()) {
                        DynamicEntity entity = (DynamicEntity) iterator.next();
                        sumOfQty = entity.getLong("sumOfqty");
                    }
                }
                // Both status checks ignore case, and ObjectUtils.toString turns non-string
                // statuses into text before comparing them.
                if (StringUtils.equalsIgnoreCase("official", ObjectUtils.toString(cpoStatus))
                        && StringUtils.equalsIgnoreCase("active", ObjectUtils.toString(cpoDocStatus))) {
                    // The detail qty must be stored as a Long for this cast to succeed; a null qty
                    // counts as 0.
                    Long cpoShipDtlQty = (Long) cpoShipDtl.get("qty");
                    if (cpoShipDtlQty == null) {
                        cpoShipDtlQty = 0L;
                    }
                    if (null == sumOfQty) {
                        sumOfQty = 0L;
                    }
                    // For example, a detail qty of 100 with a summed 30 gives a default qty of 70,
                    // and a sum above 100 gives a negative qty.
                    newItem.put("qty", cpoShipDtlQty - sumOfQty);
                } else {
                    logger.debug("Cpo.WorkflowStatus.OFFICIAL =" + cpoStatus + ";Cpo.DocStatus.ACTIVE ="
                            + cpoDocStatus);
                }
            }
        }
    }

}
