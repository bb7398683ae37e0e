/*
 * Shows a vq document in a popup for an item and, when closed, brings the item back with its
 * pricing records. The constructor sets the vq status to confirmedToBuy, asks GetDocLock about the
 * item and records whether the lock was granted, then builds the window with no buttons. onClose
 * runs ItemPopupVqClose with the popup's saved vq, the main panel's item and that lock flag. It
 * then lists the pricing records of the returned item and rebinds the main composer to it.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetDocLock;
import com.core.cbx.action.actionContext.ItemPopupVqClose;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class ItemPopupVqWin extends PopupOpenDocWin{
	public static final String CONSTANT_PARENT_DOC = "parentDoc";
	private boolean docLock = false;
	
	
	public ItemPopupVqWin(Map<String,Object> context, DynamicEntity itemDoc,DynamicEntity vqDoc) throws ActionException {
		// A null vq doc returns before any lock is requested or window built, leaving docLock
		// false.
		if(vqDoc == null){
			return;
		}
		vqDoc.put("status", "confirmedToBuy"); //改变 vq 单据状态
		
		GetDocLock docLockContext = new GetDocLock(itemDoc);
		ActionDispatcher.execute(docLockContext);
		// Only a result equal to Boolean true sets the flag; null or any other value leaves it
		// false.
		if (docLockContext.getResultValue("result") != null && docLockContext.getResultValue("result").equals(true)) {
			docLock = true;
		} else {
			docLock = false;
		}
		
		popupQuotationWin(context, itemDoc, vqDoc);
	}
	
	private void popupQuotationWin(Map<String, Object> context, DynamicEntity parentWinDoc, DynamicEntity childWinDoc){
		context.put("doc", childWinDoc);
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put(ItemPopupVqWin.CONSTANT_PARENT_DOC, parentWinDoc);		
		
		Map<String,Object> buttonMap = new HashMap<String,Object>();
		context.put("buttons", buttonMap);
		
		createWin(context);		
	}

	/**
	 * 
	 *<li>Description: 将保存到 vq 中的报价记录 拿出来
	 */
	@Override
	public void onClose() {
		super.onClose();
		Component vqForm = this.getFirstChild();

		BaseFormComposer composePopup = (BaseFormComposer) vqForm.getAttribute("$c");
		
		DynamicEntity vqEntity =  (DynamicEntity)composePopup.getDatasource();
		// A null or new, unsaved vq entity skips the close action, so the main panel keeps its
		// current item.
		if(vqEntity != null && !vqEntity.isNewEntity()){			
			BaseFormComposer composerParent = (BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
			DynamicEntity itemEntity = (DynamicEntity) composerParent.getDatasource();
			
			try {
				ItemPopupVqClose itemPopupVqClose = new ItemPopupVqClose(vqEntity, itemEntity, docLock);
				ActionDispatcher.execute(itemPopupVqClose);
				DynamicEntity latestItemEntity = (DynamicEntity) itemPopupVqClose.getResultValue("result");
				pricingRecordGridDataBinding(composerParent, latestItemEntity);				
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}		
	}

	private void pricingRecordGridDataBinding(BaseFormComposer composerParent, DynamicEntity latestItemEntity) throws ActionException {
		// A null item from the close action leaves the main panel unchanged.
		if (latestItemEntity == null) {
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		String itemId = latestItemEntity.getId();
		map.put("itemId", itemId);
		ListEntities listEntities = new ListEntities("listPricingRecords", map);
		ActionDispatcher.execute(listEntities);
		// The listPricingRecords query is filtered by the returned item's id. Its resultSet
		// replaces the item's pricingRecords before the item becomes the composer's datasource.
		List<DynamicEntity> gridData = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
		latestItemEntity.put("pricingRecords", gridData);
		composerParent.setDatasource(latestItemEntity);
		composerParent.dataBinding();
	}
}
