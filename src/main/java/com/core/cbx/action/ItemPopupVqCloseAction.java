/*
 * Runs when an item's quotation popup closes: it applies the quotation to the linked item and
 * brief documents, then reloads the item for the caller. executeConfirmToBuyLogics updates and
 * saves each linked document inside its own lock and unlock pair, using the lockDoc and unlockDoc
 * helpers around worker actions. process then loads the latest item, returns it under result and,
 * when the context asks for it, locks the reloaded item again.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ItemPopupVqClose;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.workerAction.ItemSetOfferPriceWorkerAction;
import com.core.cbx.vq.workerAction.ResetBriefVendorStatusWorkerAction;

public class ItemPopupVqCloseAction extends BaseAction<ItemPopupVqClose> implements Transactional {
	
	protected void process(ItemPopupVqClose actionContext) throws ActionException {
		DynamicEntity vqEntity = actionContext.getVqEntity();
		DynamicEntity itemEntity = actionContext.getItemEntity();
		
		// recalculate item offer price
		executeConfirmToBuyLogics(vqEntity);
						
		LoadDocWorkerAction loadDocWorkerAction = new LoadDocWorkerAction(itemEntity);
		loadDocWorkerAction.execute();
		DynamicEntity latestItemEntity = loadDocWorkerAction.getEntity();
		
		actionContext.setResult("result", latestItemEntity);		
		// When this flag is true, the lock taken here is still held after the action ends; nothing
		// in this class releases it.
		boolean itemDocLock = actionContext.getItemDocLock();
		if(itemDocLock){
			LockDocWorkerAction lockDoc = new LockDocWorkerAction(latestItemEntity);
			lockDoc.execute();
		}
	}
	
	private void executeConfirmToBuyLogics(DynamicEntity vqEntity) throws ActionException{
		// A null quotation skips every update, but process still reloads and returns the item.
		if(vqEntity == null) return;
		//1、更新item的offerPrice
		DynamicEntity itemEntity= (DynamicEntity)vqEntity.get("itemId");
		if(itemEntity != null){
			// Lock, update, save, then unlock; the unlock sits in finally so a failed update or
			// save still releases the lock. A document another user has locked is refused.
			if(!lockDoc(itemEntity)){
				throw new ActionException(null, "The document " + itemEntity.getId() + " is locked by another user");
			}
			try{
				ItemSetOfferPriceWorkerAction itemSetOfferPriceActionHelper = 
					new ItemSetOfferPriceWorkerAction(itemEntity, vqEntity);
				itemSetOfferPriceActionHelper.execute();
				SaveDocWorkerAction saveDocWorkerAction = 
					new SaveDocWorkerAction(itemEntity);
				saveDocWorkerAction.execute();
			}finally{
				unlockDoc(itemEntity);
			}
		}
		// The brief is handled only after the item's lock has been released, so this method never
		// holds both locks at once.
		DynamicEntity briefEntity = (DynamicEntity)vqEntity.get("briefId");
		if(briefEntity != null){
			if(!lockDoc(briefEntity)){
				throw new ActionException(null, "The document " + briefEntity.getId() + " is locked by another user");
			}
			try{
				ResetBriefVendorStatusWorkerAction resetBriefVendorStatusWorkerAction = 
					new ResetBriefVendorStatusWorkerAction(briefEntity, vqEntity);
				resetBriefVendorStatusWorkerAction.execute();
				SaveDocWorkerAction saveDocWorkerAction = 
					new SaveDocWorkerAction(briefEntity);
				saveDocWorkerAction.execute();				
			}finally{
				unlockDoc(briefEntity);
			}
		}
	}
	
	private boolean lockDoc(DynamicEntity doc) throws ActionException{
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		// isResult tells whether the lock was granted; both callers above treat false as locked by
		// another user and throw.
		return lockWorker.isResult();
	}
	private void unlockDoc(DynamicEntity doc) throws ActionException{
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}

	@Override
	protected void preAuthorize(ItemPopupVqClose actionContext) throws ActionException {

	}

	@Override
	protected void postAuthorize(ItemPopupVqClose actionContext) throws ActionException {
	}
}
