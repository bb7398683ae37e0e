/*
 * Checks out the basket rows selected in the popup's items grid into one offer sheet. All rows
 * must share one merchandise hierarchy, reached through vq and itemId, and one customer, reached
 * through vq and costSheet. When they match, CheckoutOfferSheet is dispatched with the rows, the
 * hierarchy and the customer. On success the grid is refilled from basket data, the popup closes
 * and the resulting document opens in the offersheet form.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.basket.action.actionContext.CheckoutOfferSheet;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.util.ObjectUtils;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zkplus.databind.BindingListModelList;

public class CheckoutOfferSheetAction extends PopupUIAction {

    private static final String ID_ITEMS = "items";

    @Override
    protected void process(Map<String, Object> actionContext) {
        GenericComposer composer = (GenericComposer) actionContext.get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        BaseGrid itemsGrid = (BaseGrid) popupWin.getFellowIfAny(ID_ITEMS);
        Set<DynamicEntity> docSet = itemsGrid.getSelectedRecords();
        // Nothing selected: show the no-selection message and stop.
        if (CollectionUtils.isEmpty(docSet)) {
            popupMsg("lbl.message.common.batch.noSelectDoc", actionContext);
            return;
        } else if (CollectionUtils.isNotEmpty(docSet)) {
            boolean checkPassed = false;
            // Copying the set to a list lets each row be compared with the next; the order is the
            // set's iteration order.
            List<DynamicEntity> docList = new ArrayList<DynamicEntity>(docSet);
            DynamicEntity customer1 = null;
            DynamicEntity customer2 = null;
            DynamicEntity hierarchy1 = null;
            DynamicEntity hierarchy2 = null;
            // Comparing neighbours is enough, since A matching B and B matching C makes all three
            // match. Example with three rows: pairs 0-1 and 1-2 are checked, then at i=2 there is
            // no next row and the check passes. A single row passes at i=0.
            for (int i = 0; i < docList.size(); i++) {
                DynamicEntity cost1 = docList.get(i).getEntity("vq").getEntity("costSheet");
                hierarchy1 = docList.get(i).getEntity("vq").getEntity("itemId").getEntity("merchandiseHierarchy");
                // Only a missing cost sheet is tolerated, and it gives a null customer; vq and
                // itemId must be present on every row.
                customer1 = cost1 != null ? cost1.getEntity("custId") : null;
                if ((i + 1) >= docList.size()) {
                    checkPassed = true;
                    break;
                }
                DynamicEntity cost2 = docList.get(i + 1).getEntity("vq").getEntity("costSheet");
                hierarchy2 = docList.get(i + 1).getEntity("vq").getEntity("itemId").getEntity("merchandiseHierarchy");
                customer2 = cost2 != null ? cost2.getEntity("custId") : null;
                // The first mismatch warns and stops with checkPassed false, so nothing is
                // dispatched.
                if (!ObjectUtils.equals(hierarchy1, hierarchy2)) {
                    checkPassed = false;
                    MessageUtil.warning(CbxUiUtils.getLabel("lbl.basket.chackOut.hierarchy.fail"));
                    break;
                }

                if (!ObjectUtils.equals(customer1, customer2)) {
                    checkPassed = false;
                    MessageUtil.warning(CbxUiUtils.getLabel("lbl.basket.chackOut.Customer.fail"));
                    break;
                }
            }
            if (checkPassed) {
                // hierarchy1 and customer1 come from the last row, which equals every other row
                // once the check has passed.
                CheckoutOfferSheet context = new CheckoutOfferSheet(docList, hierarchy1, customer1);
                try {
                    ActionDispatcher.execute(context);
                    // Without the success flag nothing is refreshed and the popup stays open.
                    if (context.getSuccessFlag()) {
                        // The grid model is rebuilt from freshly fetched basket data before the
                        // popup closes.
                        BindingListModelList<DynamicEntity> listModel =
                                new BindingListModelList<DynamicEntity>(CbxUiUtils.getBasketData(), true);
                        itemsGrid.setModel(listModel);
                        popupWin.onClose();

                        // jump into the offersheet module
                        ZKFormEngine formEngine = new ZKFormEngine();
                        MainWin win = MainWin.getCurrent();
                        Object resultEntity = context.getResultValue("result");
                        if (null != resultEntity && resultEntity instanceof DynamicEntity) {
                            DynamicEntity destEntity = (DynamicEntity) resultEntity;
                            Map<String, Object> arg = new HashMap<String, Object>();
                            // A null entity version falls back to "1", and version 3 gives "3";
                            // the same string is used both to load and to transform the form.
                            String formVersion = destEntity.getEntityVersion() == null ? "1" : String.valueOf(destEntity.getEntityVersion());
                            arg.put("doc", destEntity);
                            arg.put("module", "offersheet");
                            FormDef formDef = formEngine.loadFormConf("offersheet", formVersion, destEntity);
                            arg.put("formConf", formDef);
                            logger.debug("Go to target module: offersheet");
                            // The navigation module is switched first, then the transformed ZUL is
                            // created with doc, module and formConf as arguments and rendered in
                            // the main window.
                            CbxUiUtils.updateNaviModule("offersheet");
                            win.renderForm(Executions.createComponentsDirectly(formEngine.transform("offersheet", formVersion, formDef), "zul", null, arg));
                        }
                    }
                } catch (Exception e) {
                    // Any exception, whether from the dispatch or from loading and rendering the
                    // form, goes through UIExceptionHandler and is thrown.
                    throw UIExceptionHandler.getInstance().handle(e);
                }
            }
        }
    }
}
