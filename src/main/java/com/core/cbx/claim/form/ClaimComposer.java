package com.core.cbx.claim.form;

import com.core.cbx.claim.action.ClaimUtils;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * ClaimComposer.
 */
public class ClaimComposer extends BaseFormComposer {

    /**
     * The default serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fills the combined selection field from the stored vendor or customer before reloading it
     * and code, so the form opens showing the saved value.
     */
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        ClaimUtils.resetVendorOrCustomerForSelectionField(datasource);
        binder.loadComponent(comp.getFellowIfAny("vendorOrCustomer"));
        binder.loadComponent(comp.getFellowIfAny("code"));
        addListenerForSelectionField(comp);
    }

    /**
     * Only a Selectionbox gets the listener. On change, UI values are saved into the datasource
     * first, then code is reloaded, then vendor and customer are split from the new selection and
     * reloaded.
     */
    private void addListenerForSelectionField(Component comp) {
        Component selectionField = comp.getFellowIfAny("vendorOrCustomer");
        if (selectionField instanceof Selectionbox) {
            selectionField.addEventListener("onChange",
                    new EventListener<Event>() {
                        @Override
                        public void onEvent(Event event) throws Exception {
                            binder.saveAll();
                            binder.loadComponent(comp
                                    .getFellowIfAny("code"));
                            ClaimUtils
                                    .setVendorAndCustomer((DynamicEntity) datasource);
                            // the form shows the split vendor and customer, so saving keeps them
                            binder.loadComponent(comp.getFellowIfAny("vendor"));
                            binder.loadComponent(comp.getFellowIfAny("customer"));
                        }
                    });
        }
    }
}
