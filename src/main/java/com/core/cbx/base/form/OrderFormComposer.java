/*
 * Base composer for order forms that links selection fields to data inheritance. After composing,
 * it asks the subclass for pairs of inheritance id and field id, finds each field, and listens for
 * changes on the ones that are Selectionboxes. On a change, it saves the UI into the form entity
 * and runs an inheritance task through ActionDispatcher that copies data from the selected entity
 * into it. It then swaps the result in as the new datasource and reloads all bindings.
 */
package com.core.cbx.base.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;

@SuppressWarnings("serial")
public abstract class OrderFormComposer extends BaseFormComposer {

    public static final String DDS_ITEM_NO = "itemNo";
    public static final String DDS_SHIPMENT_NO = "shipmentNo";

    private final CNTLogger logger = LogFactory.getLogger(OrderFormComposer.class);

    /**
     * Pairs an inheritance id with the id of the field whose selection triggers it; subclasses
     * build these for getSelectionFieldInheritanceInfos.
     */
    protected class SelectionFieldInheritanceInfo {
        String inheritanceId;
        String selectionFieldName;

        public SelectionFieldInheritanceInfo(String inheritanceId, String selectionFieldName) {
            this.inheritanceId = inheritanceId;
            this.selectionFieldName = selectionFieldName;
        }

    }

    @Override
    public void doAfterCompose(Component component) throws Exception {
        super.doAfterCompose(component);

        handleInheritanceWhenClickSelectionField(component);
    }

    /**
     * Add listener for the Selectionbox box, when its event is fired, execute corresponding behavior
     * 
     * @param component
     */
    private void handleInheritanceWhenClickSelectionField(Component component) {
        List<SelectionFieldInheritanceInfo> infos = getSelectionFieldInheritanceInfos();
        for (SelectionFieldInheritanceInfo info : infos) {
            String inheritanceId = info.inheritanceId;
            String selectionFieldName = info.selectionFieldName;
            // getFellowIfAny returns null for a missing id, and addListenerForSelectionField then
            // skips it because null fails the instanceof check.
            Component customerBox = component.getFellowIfAny(selectionFieldName);
            addListenerForSelectionField(inheritanceId, customerBox);
        }
    }

    /**
     * The loop iterates the result directly, so it must not be null; an empty list adds no
     * listeners.
     */
    public abstract List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos();

    protected void addListenerForSelectionField(final String inheritanceId, Component customerBox) {

        if (customerBox instanceof Selectionbox) {
            customerBox.addEventListener(Events.ON_CHANGE, new EventListener<Event>() {
                public void onEvent(Event arg0) {
                    // Pending UI edits are pushed into the datasource first so the inheritance
                    // works on the user's input and the reload below does not drop it.
                    binder.saveAll();
                    DynamicEntity custEntity = (DynamicEntity) arg0.getData();
                    DynamicEntity destEntity = (DynamicEntity) datasource;
                    if (custEntity == null) {
                        logger.debug("inheritanceForSelectedCustomer, custEntity is empty, no need to inheritance");
                        return;
                    }

                    DataInheritance inheritanceCtx = new DataInheritance();

                    // The destination is the current form entity; the source is described by the
                    // selected entity's name, version and id rather than passed as an object.
                    InheritanceTask task = new InheritanceTask(inheritanceId, null, destEntity, true);
                    task.setSrcEntityName(custEntity.getEntityName());
                    task.setSrcEntityVersion(custEntity.getEntityVersion());
                    task.addSrcEntityId(custEntity.getId());
                    inheritanceCtx.addInheritanceTask(task);

                    try {
                        ActionDispatcher.execute(inheritanceCtx);
                    } catch (ActionException e) {
                        throw UIExceptionHandler.getInstance().handle(e);
                    }

                    datasource = task.getResultEntity();
                    binder.loadAll();
                }
            });
        }
    }

}
