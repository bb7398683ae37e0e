/*
 * Adds item-specific steps to the save-and-confirm flow. preprocess rebuilds the SKU list, updates
 * the header image from the image grid and defaults isSet for new items. process fills a blank
 * status with concept before the base process runs. postprocess writes the item's id into its
 * linked spec when that spec has no itemId, saving the spec under a lock.
 */
package com.core.cbx.item.action;

import com.core.cbx.action.SaveAndConfirmAction;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Save and confirm the Item entity
 * 
 */
public class ItemSaveAndConfirmAction extends SaveAndConfirmAction {

	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		super.preprocess(actionContext);
		DynamicEntity entity = actionContext.getDoc();
        //set the SKU
        try {
            // itemSku is rebuilt from the entity on every save; a DataException stops the save
            // with code 000001, naming the entity and its id.
            entity.put("itemSku", ItemHelperAction.constructSkuList(entity));
        } catch (DataException e) {
            throw new ActionException("000001","Fail to set up the Item's SKU. Entity Name =[" + entity.getEntityName() + "]," 
                    + "Entity ID = [" + entity.getId() + "]", e);
        }
        setHeaderImage(entity);
        // An empty id means the item has never been saved, so only new items not made as a set of
        // another item get isSet forced to false.
        if(StringUtils.isEmpty(entity.getId()) && entity.get("setId") == null){
        	entity.putValue("isSet", Boolean.FALSE);
        }
	}
	
	/**
	 * Hands the image-grid field names to BusinessUtil so it can set the header fileId from the
	 * itemImage row flagged isDefault; ItemComposer passes the same keys for the form.
	 */
	private void setHeaderImage(DynamicEntity entity){
		Map<String, Object> keyMap = new HashMap<String, Object>();
		keyMap.put("headerImageField", "fileId");
		keyMap.put("imageGridField", "fileId");
		keyMap.put("imageGridId", "itemImage");
		keyMap.put("defaultFieldId", "isDefault");
		BusinessUtil.updateHeaderImageByDefaultImageInGrid(entity, keyMap);
	}

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
	    
        DynamicEntity entity = actionContext.getDoc();
        // A blank status is replaced before the base process runs; any non-blank status is kept.
        updateWorkFlowStatus(entity);

		super.process(actionContext);
	}
	
	private void updateWorkFlowStatus(DynamicEntity doc) {
	    if (StringUtils.isBlank((String)doc.getString("status"))) {
	        doc.putValue("status", "concept");
	    }
    }

	@Override
	protected void postprocess(SaveAndConfirm actionContext)
			throws ActionException {
		 DynamicEntity entity = actionContext.getDoc();

		 DynamicEntity headerSpec = (DynamicEntity)entity.get("specId");
		 if (headerSpec != null) {
			 try {
				 // The full Spec is reloaded by the id taken from specId, so the itemId check sees
				 // the complete record.
				 DynamicEntity spec = DynamicEntityModel.getFullEntity("Spec",
						 BusinessUtil.getSaftIDValue(entity.get("specId")));
				 if ( spec != null && StringUtils.isBlank((String)spec.get("itemId")) ) {
					 spec.putValue("itemId", entity.getId());
					 // If the lock fails, the spec is neither saved nor put back on the item; the
					 // finally block unlocks even when the save throws.
					 if (lockDoc(spec)) {
					 try {
						 SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(spec);
						 saveDocWorkerAction.execute();
					 } finally {
						 unlockDoc(spec);
					 }
					 entity.putValue("specId", spec);
					 }
				 }
			 } catch ( DataException e ) {
				 throw new ActionException("100002","Failed to save and confirm in Item postprocess.");
			 }
		 }

	}

	private void unlockDoc(DynamicEntity doc) throws ActionException {
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}

	private boolean lockDoc(DynamicEntity doc) throws ActionException {
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		return lockWorker.isResult();
	}
}
