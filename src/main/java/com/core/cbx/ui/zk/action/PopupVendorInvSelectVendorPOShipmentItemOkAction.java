/*
 * Handles the OK click of a popup that lists VPO ship detail rows. Each selected row becomes a new
 * vendor invoice ship item through a data inheritance chain, gets default quantities and is
 * appended to the invoice's "vendorInvoiceShipItems". Newly added items that have both colors and
 * sizes then get color-size rows derived from the matching entries of their VPO ship detail, with
 * prices taken from the VPO item's color-size entries. The action finishes by rebinding the parent
 * composer and closing the popup. An empty selection or a failed hierarchy check returns early
 * with the popup still open.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.shipmentbooking.form.CalculationUtils;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class PopupVendorInvSelectVendorPOShipmentItemOkAction extends AbstractPopSelectedChecker implements UIAction {

    CNTLogger logger = LogFactory.getLogger(PopupVendorInvSelectVendorPOShipmentItemOkAction.class);

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");

        GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
        // The parent binder is saved first, before the selection and hierarchy checks, so the save
        // happens even when the action stops early.
        parentComp.getBinder().saveAll();

        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            return null;
        }

        try {
            // When the check fails, the action ends and the popup stays open. An ActionException
            // from the check is rethrown as UIException "000004".
            if (!hierarchyUniqueCheck(actContext)) {
                return null;
            }
        } catch (ActionException e) {
            throw new UIException("000004", e);
        }

        // The grid's component id is the view grid id with "Grid" appended. With no grid or no
        // selected records, the loop is skipped but the parent is still rebound and the popup
        // closed.
        SearchViewGrid searchGrid = (SearchViewGrid) popupWin.getFellowIfAny(getViewGridId() + "Grid");
        DynamicEntity vendorInv = (DynamicEntity) composer.getDatasource();

        // The invoice's ship item list receives each new item only after setUpNewItemDefaultQty
        // has run for it. That call is also given the list's field name.
        Collection<DynamicEntity> vendorInvShipItems = BusinessUtil.getList(vendorInv, "vendorInvoiceShipItems");
        Collection<DynamicEntity> addedShipItems = new ArrayList<DynamicEntity>();
        if (searchGrid != null && searchGrid.getSelectedRecords() != null) {

            for (Object data : searchGrid.getSelectedRecords()) {

                DynamicEntityImp popupItem = (DynamicEntityImp) data;
                // A fresh entity is built per selected row, so the same ship detail selected twice
                // produces two separate invoice items.
                DynamicEntity newItem = processByInheritance(popupItem);
                try {
                    CalculationUtils.setUpNewItemDefaultQty(vendorInv, newItem, "sumVendorInvoiceItemQty", "vpo", "vpoShipDtl", "invoiceQty", "vendorInvoiceShipItems");
                } catch (ActionException e) {
                    // A default-quantity failure aborts the action with UIException "000003".
                    // Items already appended in earlier iterations stay on the invoice's list.
                    throw new UIException("000003", "Fail to execute UI action", e);
                }
                vendorInvShipItems.add(newItem);
                // This list tracks only the items created in this run, so ship items already on
                // the invoice are not passed to the color-size setup.
                addedShipItems.add(newItem);
            }
        }
        // Runs over the ship items added by this action only. Only items with both colors and
        // sizes are set up, and within them only colors flagged new.
        for (DynamicEntity shipmentItem : addedShipItems) {
            if (CollectionUtils.isNotEmpty(shipmentItem.getEntityCollection("viShipmentItemColors"))//
                    && CollectionUtils.isNotEmpty(shipmentItem.getEntityCollection("viShipmentItemSizes"))//
            ) {
                setUpNewItemColorSize(vendorInv, shipmentItem);
            }
        }
        // Rebinding waits until every item and its color-size rows are in place, then the popup is
        // closed.
        parentComp.dataBinding();
        popupWin.onClose();
        return null;
    }

    /**
     *
     * @param popupItem 查询的数据
     * @return
     */
    private DynamicEntity processByInheritance(DynamicEntityImp popupItem) {

        // Builds a chain with at most two tasks. The VPO task, keyed by the row's "vpoId", is
        // added before the ship detail task, keyed by the row's own id. Each task is added only
        // when its id is non-empty. The chain's result entity is the new invoice ship item.
        // Dispatch errors become UIException "Add Error".
        InheritanceTaskChain taskChain = new InheritanceTaskChain();
        DataInheritance inheritanceCtx = new DataInheritance();

        String vpoShipDtlId = popupItem.getId();
        String vpoId = popupItem.getString("vpoId");

        InheritanceTask task2 = null;
        if (StringUtils.isNotEmpty(vpoId)) {
            task2 = new InheritanceTask("viSelectShipItemFromVpo", vpoId, "Vpo", -1);
            taskChain.addTaskToChain(task2);
        }

        InheritanceTask task1 = null;
        if (StringUtils.isNotEmpty(vpoShipDtlId)) {
            task1 = new InheritanceTask("viSelectShipItemFromVpoShipDtl", vpoShipDtlId, "VpoShipDtl", -1);
            taskChain.addTaskToChain(task1);
        }

        inheritanceCtx.addInheritanceTaskChain(taskChain);

        try {
            // Execution completes before getResultEntity is read, so the returned entity reflects
            // this row's inheritance.
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            throw new UIException("Add Error", e);
        }

        return taskChain.getResultEntity();
    }

    @Override
    protected String getViewGridId() {
        return "popVpoShipDtlShipItemGrid";
    }


    /**
     * Set up newly added vendor invoice item colors and sizes
     * @param vendorInvoiceItem New invoice item
     */
    private void setUpNewItemColorSize(DynamicEntity vendorInvoice, DynamicEntity vendorInvoiceItem) {

        // The three lists are fetched once and put back on the item at the end, which is how rows
        // added to invItemCsList reach the item's "viShipmentItemCs".
        Collection<DynamicEntity> invItemColorList = BusinessUtil.getList(vendorInvoiceItem, "viShipmentItemColors");
        Collection<DynamicEntity> invItemSizeList = BusinessUtil.getList(vendorInvoiceItem, "viShipmentItemSizes");
        Collection<DynamicEntity> invItemCsList = BusinessUtil.getList(vendorInvoiceItem, "viShipmentItemCs");

        DynamicEntity vpoShipDtl = (DynamicEntity) vendorInvoiceItem.get("vpoShipDtl");
        // If the item has no VPO ship detail, the method leaves ids and color-size rows untouched
        // and does not write the lists back.
        if (vpoShipDtl == null) {
            return;
        }

        String itemId = (String) vpoShipDtl.get("itemId");

        for (DynamicEntity invItemColor : invItemColorList) {

            // Colors not flagged new are skipped entirely and get no color-size rows. A new color
            // always receives a fresh UUID, replacing any id it had.
            if (invItemColor.isNewEntity()) {

                invItemColor.put("id", UUIDGenerator.getUUID());
                invItemColor.put("itemId", itemId);

                String vendorInvItemColorId = invItemColor.getId();
                String specColorId = (String) invItemColor.get("specColorId");

                for (DynamicEntity invItemSize : invItemSizeList) {
                    // A size gets a UUID only when its id is null. Sizes are shared by all colors,
                    // so with three new colors, every size is given its id while the first color
                    // is processed and keeps that id afterwards.
                    if (invItemSize.getId() == null) {
                        invItemSize.put("id", UUIDGenerator.getUUID());
                    }
                    invItemSize.put("itemId", itemId);

                    String invItemSizeId = invItemSize.getId();
                    String specSizeId = invItemSize.getString("specSizeId");

                    // The ship detail's color-size entries are read again for each size.
                    // ObjectUtils.toString maps a missing spec id to an empty string, and a row is
                    // created only when both spec ids equal the invoice color's and size's.
                    Collection<DynamicEntity> vpoShipDtlCsList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlCs");
                    for (DynamicEntity vpoShipDtlCs : vpoShipDtlCsList) {

                        String dtlSpecSizeId = ObjectUtils.toString(vpoShipDtlCs.get("specSizeId"));

                        // For example, color RED with sizes 8 and 10, against entries RED/8,
                        // RED/10 and BLUE/8, creates two rows, RED/8 and RED/10.
                        if (specColorId.equals(ObjectUtils.toString(vpoShipDtlCs.get("specColorId")))//
                                && specSizeId.equals(dtlSpecSizeId)//
                                ) {
                            DynamicEntity invItemCs = new DynamicEntityImp("VIShipmentItemCs", vendorInvoice.getEntityVersion());
                            invItemCs.put("id", UUIDGenerator.getUUID());
                            invItemCs.put("viShipmentItemColorId", vendorInvItemColorId);
                            invItemCs.put("viShipmentItemSizeId", invItemSizeId);
                            invItemCs.put("itemId", itemId);
                            invItemCs.put("specId", invItemColor.get("specId"));
                            invItemCs.put("specColorId", invItemColor.get("specColorId"));
                            invItemCs.put("specSizeId", invItemSize.get("specSizeId"));
                            invItemCs.put("vpoShipDtlCs", vpoShipDtlCs);
                            // The price is resolved through a fresh walk of the VPO items for each
                            // row. Quantity and ratios are copied from the matched ship detail
                            // entry.
                            invItemCs.put("price", getPriceFromVpoItemColorSize(vendorInvoiceItem, specColorId, specSizeId));
                            invItemCs.put("invoiceQty", vpoShipDtlCs.get("colorSizeQty"));
                            invItemCs.put("ratios", vpoShipDtlCs.get("ratios"));
                            // The row is flagged new once all its fields are set, just before it
                            // joins the item's color-size list.
                            invItemCs.setNewEnity();
                            invItemCsList.add(invItemCs);
                        }
                    }
                }
            }
        }

        vendorInvoiceItem.put("viShipmentItemColors", invItemColorList);
        vendorInvoiceItem.put("viShipmentItemSizes", invItemSizeList);
        vendorInvoiceItem.put("viShipmentItemCs", invItemCsList);
    }

    /**
     * Get Price from VPO for the color and size
     * @param vendorInvoiceItem Vendor invoice item
     * @param specColorId Vendor invoice item color spec ID
     * @param specSizeId Vendor invoice item size spec ID
     * @return Decimal value for the price
     */
    private BigDecimal getPriceFromVpoItemColorSize(DynamicEntity vendorInvoiceItem, String specColorId, String specSizeId) {
        // Returns the price of the VPO item color-size entry whose item matches the ship detail's
        // VPO item and whose color and size spec ids match. Returns null when none matches or its
        // price is null, so that the invoice line's own price counts for the row.
        DynamicEntity vpoShipDtl = vendorInvoiceItem.getEntity("vpoShipDtl");
        // The VPO item entity referenced by the ship detail is matched by id against the VPO's
        // "vpoItem" list.
        DynamicEntity vpoShipDtlVpoItem = vpoShipDtl.getEntity("vpoItemId");

        DynamicEntity vpo = vendorInvoiceItem.getEntity("vpo");

        Collection<DynamicEntity> vpoItems = BusinessUtil.getList(vpo, "vpoItem");
        for (DynamicEntity vpoItem: vpoItems) {
            if (vpoShipDtlVpoItem.getId().equals(vpoItem.getId())) {
                Collection<DynamicEntity> vpoItemCSs = BusinessUtil.getList(vpoItem, "vpoItemCs");
                for (DynamicEntity vpoItemCS: vpoItemCSs) {
                    // The first entry with matching color and size spec ids ends the search and
                    // returns its price, even when that price is null.
                    if (specColorId.equals(vpoItemCS.get("specColorId")) && specSizeId.equals(vpoItemCS.get("specSizeId"))) {
                        BigDecimal price = (BigDecimal) vpoItemCS.get("price");
                        return price;
                    }
                }
            }
        }

        return null;
    }
}
