/*
 * Turns each row picked in a popup into a new QcItem on the context's QC-check entity. For each
 * row it loads only the Vpo and VpoShip headers, at their latest definition versions. It stores
 * them on a child linked to the parent by id. Children are appended to the parent's "qcItem"
 * collection, and there is no save call here.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopVpoShipDtlQcOk;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.exception.DataException;

import java.util.Collection;
import java.util.List;

public class PopVpoShipDtlQcOkAction extends BaseAction<PopVpoShipDtlQcOk> implements Transactional {
    
    protected void process(PopVpoShipDtlQcOk actionContext) throws ActionException {
        DynamicEntity qcCheck = actionContext.getEntity();
        
        //선택리스트 가져오기
        List<DynamicEntityImp> popupItemList = actionContext.getPopupEntityList();
        
        //선택 항목마다 다른 엔티티 생성
        for(DynamicEntityImp popupItem : popupItemList) {
        	addShipmentDtl(popupItem, qcCheck);
        }
    }
    
    private void addShipmentDtl(DynamicEntityImp popupItem, DynamicEntity qcCheck) throws ActionException
    {
    	// Fetched again for each row; each new QcItem is appended to it.
    	Collection<DynamicEntity> qcCheckItemList = BusinessUtil.getList(qcCheck, "qcItem");
    	
    	try
    	{
    		// A row without vpoId or vpoShipId throws NullPointerException here, outside the
    		// DataException handler.
    		DynamicEntity vpo = DynamicEntityModel.getEntityHeaderById("Vpo", EntityDefManager.getLatestEntityVersion("Vpo").intValue(), popupItem.get("vpoId").toString());
    		DynamicEntity vpoShip = DynamicEntityModel.getEntityHeaderById("VpoShip", EntityDefManager.getLatestEntityVersion("VpoShip").intValue(), popupItem.get("vpoShipId").toString());
    		
    		// Uses the parent's entity version rather than the latest QcItem definition version.
    		DynamicEntity qcCheckItem = new DynamicEntityImp("QcItem", qcCheck.getEntityVersion());
    		qcCheckItem.put("parentId", qcCheck.get("id"));
    		
    		qcCheckItem.put("vpoId", vpo);
    		qcCheckItem.put("vpoShipmentId", vpoShip);
        	
        	qcCheckItem.setNewEnity();
        	qcCheckItemList.add(qcCheckItem);
    	} catch (DataException e) {
    		// Any lookup failure ends the loop; earlier rows' items remain added.
    		throw new ActionException("010003", "Failed to Select Shipment/Item.", e); 
    	}
    }
}
