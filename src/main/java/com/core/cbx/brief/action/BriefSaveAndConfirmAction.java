/*
 * Saves and confirms a brief, then can push changes on to its item and spec. process marks a new
 * brief as new and records in two instance flags whether the item, and the spec link, must be
 * saved afterwards. It also derives the tax-exclusive sell price and margin, then runs the
 * inherited save-and-confirm. postprocess reads those flags. It reloads the full item and links it
 * to the brief, and it can point the spec at the item. It then rebuilds the item's SKU list and
 * saves the item under a lock. Data errors become ActionException 070005.
 */
package com.core.cbx.brief.action;

import com.core.cbx.action.SaveAndConfirmAction;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.item.action.ItemHelperAction;

import java.math.BigDecimal;

public class BriefSaveAndConfirmAction extends SaveAndConfirmAction {
	
	/**
	 * Decimal scale used for both divisions: the exclusive price and the cost-to-price ratio.
	 */
	private static int len = 2;
	
	/**
	 * Set in process and read in postprocess, so they carry the save decisions from one phase to
	 * the next on this instance.
	 */
	private boolean needSaveItem = false;
	private boolean needSaveSpecToItem = false;
	
	@Override
	protected void process(final SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity briefEntity = actionContext.getDoc();
		// If the document is new, set it to be in a “New” status
		//
		if (briefEntity.isNewEntity()) {
			logger.debug("document is a new document");
			briefEntity.putValue("status", "new");	
		}
		
		DynamicEntity briefItem = (DynamicEntity) briefEntity.get("itemId");
		// A missing or unsaved item is built through inheritance from the brief, and must then be
		// saved after the brief.
		if (briefItem == null || briefItem.isNewEntity()) {
			BriefSaveDocHelper.inheritanceForBriefNewItem(briefEntity, briefItem);
			needSaveItem = true;
		}
		
		if ("YES".equals(briefEntity.get("needSaveItem"))) {
			needSaveItem = true;
		}
		
		// Saving the spec to the item forces the item save as well, because the spec link is
		// written onto the reloaded item.
		if ("YES".equals(briefEntity.get("needSaveSpecToItem"))) {
			needSaveSpecToItem = true;
			needSaveItem = true;
		}
		
		// Runs before super.process so that the derived price and margin are stored with the
		// brief.
		calculateEstSellPrice(briefEntity);
		super.process(actionContext);
	}
	
	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		
		if (needSaveItem) {
			DynamicEntity item = (DynamicEntity) entity.get("itemId");
			SaveDocWorkerAction saveDocWorkerAction = null;
			DynamicEntity savedEntity = null;
			LoadDocWorkerAction loadDocWorkerAction = null;
			DynamicEntity loadedEntity = null;
			DocReadMarkWorkerAction docReadMarkWorkerAction = null;
			try {
				// With no item on the brief, neither flag has any effect.
				if(item != null) {
					// reload the full item and set briefId on it
					DynamicEntity itemLoad = DynamicEntityModel.getFullEntity("Item", item.getId());
					itemLoad.putValue("briefId", entity);
					
					// spec handling
					DynamicEntity spec = (DynamicEntity) entity.get("specId");
					
					if(spec != null && needSaveSpecToItem) {
						// Only the spec header is loaded; if no spec is found, the spec link step
						// is skipped.
						DynamicEntity specLoad = DynamicEntityModel.getEntityHeaderById("Spec", spec.getId());
						
						if(specLoad!=null){
							specLoad.put("itemId",item.getId());
							// When the lock is refused, the spec is neither saved nor reloaded,
							// and item and brief keep their earlier spec reference.
							if (lockDoc(specLoad)) {
							try{
								saveDocWorkerAction = new SaveDocWorkerAction(specLoad);
								saveDocWorkerAction.execute();
								savedEntity = saveDocWorkerAction.getEntity();
								
								// Reloading the saved spec gives the stored version, which then
								// replaces the spec reference on both the item and the brief.
								loadDocWorkerAction = new LoadDocWorkerAction(savedEntity);
								loadDocWorkerAction.execute();
								loadedEntity = loadDocWorkerAction.getEntity();
							}finally{
								unlockDoc(specLoad);
								spec = loadedEntity;
								itemLoad.putValue("specId", spec);
								entity.putValue("specId",spec);
							}
							}
						}
						
					}
					
					//set itemSku
					itemLoad.put("itemSku",ItemHelperAction.constructSkuList(itemLoad));
					
					// When the item lock is refused, the item is not saved and the brief keeps its
					// original item reference.
					if (lockDoc(itemLoad)) {
					
					try{
						saveDocWorkerAction = new SaveDocWorkerAction(itemLoad);
						saveDocWorkerAction.execute();
						// After the save, the brief points at the reloaded item instead of the
						// reference it held before.
						entity.put("itemId", itemLoad);
					}finally{
						unlockDoc(itemLoad);
					}
					}
				}
			} catch (DataException e) {
				// Only DataException is wrapped; ActionException from the workers passes through
				// unchanged.
				throw new ActionException("070005", "error at BriefSaveDocAction postprocess.", e);
			}			
		}
	}
	
	/**
	 * Calculates estSellPriceExc from estSellPriceInc and estTaxRate when both are set.
	 */
	private void calculateEstSellPrice(DynamicEntity briefEntity) {
		BigDecimal estSellPriceInc = (BigDecimal)briefEntity.get("estSellPriceInc");
		BigDecimal estTaxRate = (BigDecimal)briefEntity.get("estTaxRate");
		// Both values are required; if either is null, neither estSellPriceExc nor estMargin is
		// changed.
		if(estSellPriceInc != null && estTaxRate != null) {
			BigDecimal hundred = new BigDecimal(100);
			BigDecimal one = new BigDecimal(1);
			// Dividing by 100 always terminates, so no scale is needed here. For example, rate 10
			// gives 0.1 and a divisor of 1.1, and price 110 / 1.1 gives 100.00, rounded half up to
			// two places.
			BigDecimal estTax = estTaxRate.divide(hundred);
			BigDecimal addEstTax = estTax.add(one);
			
			BigDecimal estSellPriceExc = estSellPriceInc.divide(addEstTax, len, BigDecimal.ROUND_HALF_UP);//保留两位小数
			briefEntity.putValue("estSellPriceExc", estSellPriceExc);
			
			calculateEstMargin(briefEntity, estSellPriceExc);
		}
	}
	
	/**
	 * Calculates estMargin as a percentage from estLandedCost and estSellPriceExc.
	 */
	private void calculateEstMargin(DynamicEntity briefEntity, BigDecimal estSellPriceExc) {
		BigDecimal estLandedCost = (BigDecimal)briefEntity.get("estLandedCost");
		// A zero exclusive price would make the division fail, so the margin is left as it was; a
		// missing landed cost also leaves it unchanged.
		if (estLandedCost == null || estSellPriceExc.signum() == 0) {
			return;
		}
		BigDecimal hundred = new BigDecimal(100);
		BigDecimal one = new BigDecimal(1);
		// The ratio is rounded to two places before scaling, so the percentage has only
		// whole-point precision. For example, cost 61 and price 90 give 0.6777…, which rounds to
		// 0.68, so the margin is 0.32 and the percentage 32.00.
		BigDecimal mar = estLandedCost.divide(estSellPriceExc, len, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal estMargin = one.subtract(mar);
		BigDecimal estMarginPercent = estMargin.multiply(hundred);
		briefEntity.putValue("estMargin", estMarginPercent);
	}
	
	private boolean lockDoc(final DynamicEntity doc) throws ActionException{
		final LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		return lockWorker.isResult();
	}
	
	private void unlockDoc(final DynamicEntity doc)  throws ActionException{
		final UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}
	
}
