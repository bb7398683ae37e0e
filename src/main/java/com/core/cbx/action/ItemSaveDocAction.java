/*
 * Extends the generic document save for items with steps before, during and after the save.
 * preprocess rebuilds the SKU list, syncs the header image from the image grid and sets isSet to
 * false on new items that have no setId. process sets a blank status to concept before the base
 * save. postprocess links the item's spec back to the item when the spec has no itemId yet, saving
 * the spec under a lock.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ItemSaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.item.action.ItemHelperAction;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ItemSaveDocAction extends SaveDocAction<ItemSaveDoc> {

	@Override
	protected void preprocess(ItemSaveDoc actionContext) throws ActionException {
		super.preprocess(actionContext);
		DynamicEntity entity = actionContext.getDoc();
		try {
			// If building the SKUs throws a DataException, the save stops with code 070010 and
			// keeps the cause.
			entity.put("itemSku", ItemHelperAction.constructSkuList(entity));
		} catch (DataException e) {
			throw new ActionException("070010", "update SKU error.", e);
		}
		setHeaderImage(entity);
		// A blank id means the document is new, so it starts as a non-set item unless made as a
		// set of another item; existing items keep their flag.
		if (StringUtils.isEmpty(entity.getId()) && entity.get("setId") == null) {
			entity.putValue("isSet",Boolean.FALSE);
		}
	}

	@Override
	protected void process(ItemSaveDoc actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		// This runs before super.process, so the default status is part of what the base save
		// writes.
		updateWorkFlowStatus(entity);
		super.process(actionContext);
	}

	private void updateWorkFlowStatus(DynamicEntity doc) {
		if(StringUtils.isBlank(doc.getString("status"))){
			doc.putValue("status", "concept");
		}
	}
	private void setHeaderImage(DynamicEntity entity){
		Map<String, Object> keyMap = new HashMap<String, Object>();
		// These keys tell the shared helper which fields to use: both the header image field and
		// the grid's file field are fileId, the grid is itemImage, and the default marker is
		// isDefault.
		keyMap.put("headerImageField", "fileId");
		keyMap.put("imageGridField", "fileId");
		keyMap.put("imageGridId", "itemImage");
		keyMap.put("defaultFieldId", "isDefault");
		BusinessUtil.updateHeaderImageByDefaultImageInGrid(entity,keyMap);
	}
	
	@Override
	protected void postprocess(ItemSaveDoc actionContext) throws ActionException {
		super.postprocess(actionContext);
		DynamicEntity entity = actionContext.getDoc();
		DynamicEntity headerSpec = (DynamicEntity) entity.get("specId");
		if(headerSpec != null){
			try {
				// 重新获取规格的最新数据
				DynamicEntity spec = DynamicEntityModel.getFullEntity("Spec",
						BusinessUtil.getSaftIDValue(entity.get("specId")));
				// Only a spec with a blank itemId is claimed; a spec already tied to an item is
				// left as it is.
				if(spec != null && StringUtils.isBlank((String)spec.get("itemId"))){
					spec.putValue("itemId", entity.getId());
					// If the spec cannot be locked, it is neither saved nor put back on the item,
					// but the itemId set just above stays on the loaded copy.
					if (lockDoc(spec)) {
					try{
						SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(spec);
						saveDocWorkerAction.execute();
					}finally{
						unlockDoc(spec);
					}
					entity.putValue("specId", spec);
					}
				}
			} catch (DataException e) {
				throw ActionExceptionHandler.getInstance().handle(e, actionContext);
			}
		}
	}
	
	private boolean lockDoc(DynamicEntity doc) throws ActionException{
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		return lockWorker.isResult();
	}
	
	private void unlockDoc(DynamicEntity doc) throws ActionException{
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}
	
}
