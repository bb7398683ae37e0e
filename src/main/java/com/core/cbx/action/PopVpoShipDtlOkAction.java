/*
 * Turns each row picked in a popup into a new InspectCheckItem on the context's inspection-check
 * entity. For each row it loads the Vpo, VpoShip and VpoItem headers whose ids the row holds,
 * always at each entity's latest definition version. It stores them on a new child linked to the
 * parent by id. This action appends children to "inspectCheckItem" and makes no save call itself.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopVpoShipDtlOk;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.exception.DataException;

import java.util.Collection;
import java.util.List;

public class PopVpoShipDtlOkAction extends BaseAction<PopVpoShipDtlOk> implements Transactional {
    
    protected void process(PopVpoShipDtlOk actionContext) throws ActionException {
        DynamicEntity inspectCheck = actionContext.getEntity();
        
        //선택리스트 가져오기
        List<DynamicEntityImp> popupItemList = actionContext.getPopupEntityList();
        
        //선택 항목마다 다른 엔티티 생성
        for(DynamicEntityImp popupItem : popupItemList) {
        	addShipmentDtl(popupItem, inspectCheck);
        }
    }
    
    private void addShipmentDtl(DynamicEntityImp popupItem, DynamicEntity inspectCheck) throws ActionException
    {
    	// Fetched again for each popup row; every new child for this parent is added to it.
    	Collection<DynamicEntity> inspectCheckItemList = BusinessUtil.getList(inspectCheck, "inspectCheckItem");
    	
    	try
    	{
    		// If the row lacks vpoId, vpoShipId or vpoItemId, toString throws
    		// NullPointerException, which the DataException handler below does not catch.
    		DynamicEntity vpo = DynamicEntityModel.getEntityHeaderById("Vpo", EntityDefManager.getLatestEntityVersion("Vpo").intValue(), popupItem.get("vpoId").toString());
    		DynamicEntity vpoShip = DynamicEntityModel.getEntityHeaderById("VpoShip", EntityDefManager.getLatestEntityVersion("VpoShip").intValue(), popupItem.get("vpoShipId").toString());
    		DynamicEntity vpoItem = DynamicEntityModel.getEntityHeaderById("VpoItem", EntityDefManager.getLatestEntityVersion("VpoItem").intValue(), popupItem.get("vpoItemId").toString());
    		
    		// The child takes the parent's entity version, not the latest InspectCheckItem
    		// definition version.
    		DynamicEntity inspectCheckItem = new DynamicEntityImp("InspectCheckItem", inspectCheck.getEntityVersion());
    		inspectCheckItem.put("parentId", inspectCheck.get("id"));
    		
    		inspectCheckItem.put("vpoId", vpo);
    		inspectCheckItem.put("vpoShipmentId", vpoShip);
        	inspectCheckItem.put("vpoItemtId", vpoItem);
        	
        	inspectCheckItem.setNewEnity();
        	inspectCheckItemList.add(inspectCheckItem);
    	} catch (DataException e) {
    		// A failed lookup stops the whole loop; children added for earlier rows stay in the
    		// list.
    		throw new ActionException("010003", "Failed to Select Shipment/Item.", e); 
    	}
    }
}
