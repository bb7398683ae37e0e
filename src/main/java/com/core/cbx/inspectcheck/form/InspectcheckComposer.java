/*
 * Sets up the inspection check form and links its vendor and factory selection boxes, so that
 * changing the vendor clears any chosen factory. The data-binding, data-source and dropdown hooks
 * only defer to the parent composer.
 */
package com.core.cbx.inspectcheck.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class InspectcheckComposer extends BaseFormComposer {
    private static final long serialVersionUID = 1L;

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

    @Override
    public void initDataSource() {
        super.initDataSource();
    }

    @Override
    public void initDropdownStores() {
        super.initDropdownStores();
    }

    /**
     * The listener is attached only when a vendorId component exists and is a Selectionbox;
     * otherwise the form keeps the parent setup with no vendor-factory link.
     */
    @Override
    public void doAfterCompose(final Component comp) throws Exception {
        super.doAfterCompose(comp);

        Component vendorSelection = comp.getFellowIfAny("vendorId");
        if (vendorSelection instanceof Selectionbox) {
            // clear the factory whenever the vendor changes
            vendorSelection.addEventListener("onChange", new EventListener() {
                @Override
                public void onEvent(Event arg0) throws Exception {
                    // The new vendor value is saved to the bound data first. Then the factoryId
                    // box, if it is present as a Selectionbox, is emptied by setting its values to
                    // null.
                    binder.saveComponent(vendorSelection);
                    Component factorySelection = comp.getFellowIfAny("factoryId");
                    if (factorySelection instanceof Selectionbox) {
                        ((Selectionbox) factorySelection).setValues(null);
                    }
                }
            });
        }

    }


}
