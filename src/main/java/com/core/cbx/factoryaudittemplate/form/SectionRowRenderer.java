/*
 * Adds change listeners to cells of the factory audit template's sections grid, so the section
 * dropdown of the requirements grid follows edits. For each cell it reads the composer and the
 * factoryAuditTemplate attribute that FactoryAuditTemplateComposer sets on that grid. A name
 * textbox gets a listener that rebuilds sectionStore and reloads the requirements grid. An
 * isDisabled checkbox gets one that refuses to disable a section still used by a requirement and
 * otherwise does the same rebuild and reload.
 */
package com.core.cbx.factoryaudittemplate.form;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.action.LoadSecitonDDStoreUIAction;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.FieldValueSetter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

public class SectionRowRenderer extends GenericRowRenderer {
    private final CNTLogger log = LogFactory.getLogger(SectionRowRenderer.class);

    @Override
    protected void postCustomLogic(final Row row, final Cell cel, BaseColumn col, Object data) {
        Component comp = cel.getFirstChild();
        Grid grid = row.getGrid();
        final BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
        final Component baseFormComponent = (Component) grid.getAttribute("factoryAuditTemplate");

        // only applies to the sections grid of a factory audit template form
        if (baseFormComponent == null) {
            return;
        }

        String id = col.getId();
        if (StringUtils.equals(id, "name") && comp instanceof Textbox) {
            ((Textbox) comp).addEventListener(Events.ON_CHANGE, new EventListener<InputEvent>() {

                @Override
                public void onEvent(InputEvent evt) throws Exception {
                    // Renaming a section rebuilds the store from factoryAuditTemplateSections, so
                    // the reloaded requirements grid reads the current sections.
                    Component factAuditTmplRequire = baseFormComponent.<Component> getFellowIfAny("factoryAuditTemplateRequirements");
                    Map<String, List<Object>> allDDStore = composer.getDropdownStores();
                    DynamicEntity factAuditTmplDoc = (DynamicEntity) composer.getDatasource();
                    Object dropdownStoreObject = LoadSecitonDDStoreUIAction.rebuildDDstore("factoryAuditTemplateSections", factAuditTmplDoc, "isDisabled");
                    // If rebuildDDstore returns something other than a List, the previous
                    // sectionStore is kept, but the requirements grid is still reloaded.
                    if (dropdownStoreObject instanceof List<?>) {
                        @SuppressWarnings("unchecked")
                        List<Object> dropdownStore = (List<Object>) dropdownStoreObject;
                        allDDStore.put("sectionStore", dropdownStore);
                    }
                    composer.getBinder().loadComponent(factAuditTmplRequire);
                }
            });
        } else if (StringUtils.equals(id, "isDisabled") && comp instanceof Checkbox) {
            ((Checkbox) comp).addEventListener(Events.ON_CHECK, new EventListener<CheckEvent>() {

                @Override
                public void onEvent(CheckEvent evt) throws Exception {
                    Boolean isUsedEntity = false;
                    DynamicEntity rowEntity = (DynamicEntity) ((BaseRow) row).getData();
                    // Only when the row entity's isDisabled is true is the section checked against
                    // the requirements; when it is false, the code goes straight to the rebuild.
                    if (rowEntity.getBoolean("isDisabled")) {
                        DynamicEntity factAuditTmpl = (DynamicEntity) composer.getDatasource();
                        Collection<DynamicEntity> collection = factAuditTmpl.getEntityCollection("factoryAuditTemplateRequirements");
                        for (DynamicEntity entity : collection) {
                            // Identity comparison: the first requirement holding this same section
                            // instance triggers the refusal. The refusal sets isDisabled back to
                            // false on the entity and through FieldValueSetter, unticks the box
                            // and shows the cannotDelete message. It then stops the event so no
                            // rebuild or reload follows; for example, disabling a section used by
                            // two requirements is refused at the first match.
                            if (rowEntity == entity.getEntity("factoryAuditTemplateSection")) {
                                isUsedEntity = true;
                                rowEntity.putValue("isDisabled", false);
                                ((Checkbox) comp).setChecked(false);
                                FieldValueSetter.setEntityFieldValue(rowEntity, col.getId(), false);
                                Messagebox.show(LabelManager.getInstance().getLabel("lbl.message.common.cannotDelete", CbxUiUtils.getCurrentLocale()));
                                evt.stopPropagation();
                                return;
                            }
                        }
                    }
                    // Reached when the section is enabled or no requirement references it; the
                    // store is rebuilt from the current isDisabled values, and the requirements
                    // grid is reloaded if the view has it.
                    if (!isUsedEntity) {
                        Map<String, List<Object>> allDDStore = composer.getDropdownStores();
                        List<Object> dropdownStore = (List<Object>) LoadSecitonDDStoreUIAction.rebuildDDstore("factoryAuditTemplateSections", (DynamicEntity) composer.getDatasource(),
                                "isDisabled");
                        allDDStore.put("sectionStore", dropdownStore);
                        Component c = composer.getView();
                        Component factAuditTmplRequireGrid = c.<Component> getFellowIfAny("factoryAuditTemplateRequirements");
                        if (factAuditTmplRequireGrid != null) {
                            composer.getBinder().loadComponent(factAuditTmplRequireGrid);
                        }
                    }
                }

            });
        }
    }
}
