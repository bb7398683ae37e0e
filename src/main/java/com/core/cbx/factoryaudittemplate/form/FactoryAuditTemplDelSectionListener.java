/*
 * Handles row deletion in the template's sections grid and keeps the section dropdown used by the
 * requirements grid in step with it. FactoryAuditTemplateComposer registers it for onBeforeDelRow.
 * onEvent runs the inherited delete, then adds deleted sections to the rebuilt sectionStore or
 * drops unreferenced ones from it. Finally it reloads the requirements grid so its dropdowns read
 * the change.
 */
package com.core.cbx.factoryaudittemplate.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.order.OrderDelItemListener;
import com.core.cbx.ui.zk.action.LoadSecitonDDStoreUIAction;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.event.GridRowDelEvent;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Row;

public class FactoryAuditTemplDelSectionListener extends OrderDelItemListener {

    @Override
    protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
        Map<String, String> factAuditTmplRequireMap = new HashMap<>();
        factAuditTmplRequireMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeDelete");
        factAuditTmplRequireMap.put("selfModuleRelateMapListCollectionKey", "factoryAuditTemplateRequirements");
        factAuditTmplRequireMap.put("selfModuleRelateMapLisCollectionValueKey", "factoryAuditTemplateSection");
        factAuditTmplRequireMap.put("selfModuleRelateMapLisRowKey", "id");
        selfModuleRelateMapList.add(factAuditTmplRequireMap);
    }

    public void onEvent(GridRowDelEvent evt) throws Exception {
        BaseGrid grid = (BaseGrid) evt.getGrid();
        BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
        Map<String, Object> actContext = new HashMap<String, Object>();
        actContext.put("$target", grid);
        actContext.put("$composer", composer);
        // The selection and the rebuilt store are both taken before processBaseDelItem runs, so
        // the loop works on the rows chosen for deletion.
        Set<Row> rows = grid.getSelectedRows();
        Map<String, List<Object>> allDDStore = composer.getDropdownStores();
        List<Object> dropdownStore = (List<Object>) LoadSecitonDDStoreUIAction.rebuildDDstore("factoryAuditTemplateSections", (DynamicEntity) composer.getDatasource(),
                "isDisabled");
        processBaseDelItem(actContext, evt);
        for (Row row : rows) {
            DynamicEntity rowEntity = (DynamicEntity) ((BaseRow) row).getData();
            // when DeleteRow in Grid Table,sectionStore add DeletedEntity
            if (rowEntity.isDeletedEntity()) {
                dropdownStore.add(rowEntity);
            } else if (!rowEntity.isDeletedEntity()) {
                //selected row is not used,sectionStore remove it
                Boolean isUsedEntity = false;
                DynamicEntity factAuditTmpl = (DynamicEntity) composer.getDatasource();
                Collection<DynamicEntity> collection = factAuditTmpl.getEntityCollection("factoryAuditTemplateRequirements");
                // References are compared by identity, so a section counts as used only when a
                // requirement holds this same entity instance; for example, a section named by two
                // requirements stays in the store.
                for (DynamicEntity entity : collection) {
                    if (rowEntity == entity.getEntity("factoryAuditTemplateSection")) {
                        isUsedEntity = true;
                    }
                }
                if (!isUsedEntity) {
                    dropdownStore.remove(rowEntity);
                }
            }
            // The same list is stored under sectionStore on every pass, so the composer's map ends
            // up with every row's change applied.
            allDDStore.put("sectionStore", dropdownStore);
        }
        // reload dynamic grid
        Component c = composer.getView();
        Component factAuditTmplRequireGrid = c.<Component> getFellowIfAny("factoryAuditTemplateRequirements");
        // Reloading the requirements grid makes its section dropdowns read the updated
        // sectionStore; the reload is skipped if the view has no such grid.
        if (factAuditTmplRequireGrid != null) {
            composer.getBinder().loadComponent(factAuditTmplRequireGrid);
        }
    }
}
