/*
 * Configures deletion of shipment-detail rows on the Vpo form. It adds two rules of type undelete,
 * with new rows skipped. One links each detail row's vpoShipId to the id of vpoShip rows, and the
 * other links its vpoItemId to the id of vpoItem rows. It also prepares a Vpo query for the
 * selected, already saved detail rows, passing their ids with status canceled, and places it in
 * listEntitiesList.
 */
package com.core.cbx.vpo.form;

import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.order.OrderDelItemListener;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zkoss.zul.Row;

public class VpoShipDtlDelItemListener extends OrderDelItemListener {

    @Override
    protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
        Map<String, String> cpoShipMap = new HashMap<>();
        cpoShipMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeUndelete");
        cpoShipMap.put("selfModuleRelateMapListCollectionKey", "vpoShip");
        cpoShipMap.put("selfModuleRelateMapLisCollectionValueKey", "id");
        cpoShipMap.put("selfModuleRelateMapLisRowKey", "vpoShipId");
        cpoShipMap.put("selfModuleRelateMapLisSkipNewRow","YES");
        selfModuleRelateMapList.add(cpoShipMap);


        Map<String, String> cpoItemMap = new HashMap<>();
        cpoItemMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeUndelete");
        cpoItemMap.put("selfModuleRelateMapListCollectionKey", "vpoItem");
        cpoItemMap.put("selfModuleRelateMapLisCollectionValueKey", "id");
        cpoItemMap.put("selfModuleRelateMapLisRowKey", "vpoItemId");
        cpoItemMap.put("selfModuleRelateMapLisSkipNewRow","YES");
        selfModuleRelateMapList.add(cpoItemMap);
    }

    @Override
    protected void initListEntitiesList(Map<String, Object> actContext) {
        BaseFormComposer composer = (BaseFormComposer)actContext.get("$composer");
        DynamicEntity vpo = (DynamicEntity) composer.getDatasource();
        // The query object is built for entity Vpo at the version of the record open in the form,
        // reached through the composer in the action context.
        ListEntities listEntities = new ListEntities("Vpo", vpo.getEntityVersion());

        Object grid = actContext.get("$target");
        // $target in the action context is the grid whose rows are being deleted.
        Set<Row> rows = ((BaseGrid)grid).getSelectedRows();
        List<String> vpoShipDtlIdList = new ArrayList<>();
        for(Row row : rows) {
            DynamicEntity rowEntity = (DynamicEntity) ((BaseRow)row).getData();
            // Unsaved rows and rows already marked deleted are left out; e.g. selecting two saved
            // rows and one new row yields a list of two ids.
            if(!rowEntity.isNewEntity() && !rowEntity.isDeletedEntity()) {
                vpoShipDtlIdList.add(rowEntity.getId());
            }
        }

        // With no saved row selected, no query is added and listEntitiesList is left as it was.
        if(vpoShipDtlIdList.size() > 0) {
            listEntities.setQueryId("listShipByQueryParams");
            Map<String,Object> queryParams = new HashMap<>();
            queryParams.put("status","canceled");
            queryParams.put("vpoShipDtlIdList", vpoShipDtlIdList);
            listEntities.setQueryParams(queryParams);
            listEntitiesList.add(listEntities);
        }
    }
}
