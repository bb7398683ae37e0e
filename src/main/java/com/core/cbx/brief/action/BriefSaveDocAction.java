package com.core.cbx.brief.action;

import com.core.cbx.action.SaveDocAction;
import com.core.cbx.action.actionContext.BriefSaveDoc;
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

/**
 * Saves a brief, creating or updating its linked item and optionally linking its spec to that
 * item. The two flags are set in process and read in postprocess.
 */
public class BriefSaveDocAction extends SaveDocAction<BriefSaveDoc> {
	private static final int len = 2;
	private boolean needSaveItem = false;
	private boolean needSaveSpecToItem = false;

	@Override
	protected void process(BriefSaveDoc actionContext) throws ActionException {
		DynamicEntity briefEntity = actionContext.getDoc();
		DynamicEntity briefItem = (DynamicEntity) briefEntity.get("itemId");

		// A missing or unsaved item is filled from the brief before the brief is saved, and is
		// then always saved again afterwards.
		if(briefItem == null || briefItem.isNewEntity()) {
			BriefSaveDocHelper.inheritanceForBriefNewItem(briefEntity, briefItem);
			needSaveItem = true;

		}
		if ("YES".equals(briefEntity.get("needSaveItem"))) {
			needSaveItem = true;
		}
		// Linking the spec to the item needs an item save, so both flags are set.
		if ("YES".equals(briefEntity.get("needSaveSpecToItem"))) {
			needSaveSpecToItem = true;
			needSaveItem = true;
		}

		// Calculate the estimate sell price.
		calculateEstSellPrice(briefEntity);
		
		// The status is set before super.process so that it is stored with the first save.
		if(briefEntity.isNewEntity()) {
			logger.debug("document is a new document");
			briefEntity.putValue("status", "new");
		}
		super.process(actionContext);
	}

	@Override
	protected void postprocess(BriefSaveDoc actionContext)
			throws ActionException {
		DynamicEntity entity = actionContext.getDoc();

		// Save the linked item (and optionally its spec) again after the
		// brief has been saved.
		if (needSaveItem) {
			DynamicEntity item = (DynamicEntity) entity.get("itemId");
			SaveDocWorkerAction saveDocWorkerAction = null;
			DynamicEntity savedEntity = null;
			LoadDocWorkerAction loadDocWorkerAction = null;
			DynamicEntity loadedEntity = null;
			DocReadMarkWorkerAction docReadMarkWorkerAction = null;
			try {
				if (item != null) {
					// The full item is reloaded, so the save works on the complete entity rather
					// than the reference held by the brief.
					DynamicEntity itemLoad = DynamicEntityModel
							.getFullEntity("Item", item.getId());
					itemLoad.putValue("briefId", entity);

					DynamicEntity spec = (DynamicEntity) entity.get("specId");

					// save spec with item Id
					if (spec != null && needSaveSpecToItem) {
						DynamicEntity specLoad = DynamicEntityModel
								.getEntityHeaderById("Spec", spec.getId());
						if (specLoad != null) {
							// The spec's item link is stored as the id only.
							specLoad.put("itemId", item.getId());
							if (lockDoc(specLoad)) {
							// Unlocking happens in finally, so the spec is released even if a
							// save, load or read-mark fails.
							try {
								saveDocWorkerAction = new SaveDocWorkerAction(
										specLoad);
								saveDocWorkerAction.execute();
								savedEntity = saveDocWorkerAction.getEntity();
								loadDocWorkerAction = new LoadDocWorkerAction(
										savedEntity);
								loadDocWorkerAction.execute();
								loadedEntity = loadDocWorkerAction.getEntity();
								docReadMarkWorkerAction = new DocReadMarkWorkerAction(
										loadedEntity);
								docReadMarkWorkerAction.execute();
								// The brief and the item both now point at the spec instance
								// reloaded after the save.
								spec = loadedEntity;
								itemLoad.putValue("specId", spec);
								entity.put("specId", spec);
							} finally {
								unlockDoc(specLoad);
							}
							}
						}
					}
					// The SKU list is rebuilt from the reloaded item before it is saved.
					itemLoad.put("itemSku", ItemHelperAction.constructSkuList(itemLoad));
					if (lockDoc(itemLoad)) {
					try {
						saveDocWorkerAction = new SaveDocWorkerAction(itemLoad);
						saveDocWorkerAction.execute();
						savedEntity = saveDocWorkerAction.getEntity();
						loadDocWorkerAction = new LoadDocWorkerAction(
								savedEntity);
						loadDocWorkerAction.execute();
						loadedEntity = loadDocWorkerAction.getEntity();
						docReadMarkWorkerAction = new DocReadMarkWorkerAction(
								loadedEntity);
						docReadMarkWorkerAction.execute();
						entity.put("itemId", loadedEntity);
					} finally {
						unlockDoc(itemLoad);
					}
					}
				}
			} catch (DataException e) {
				throw new ActionException("070005",
						"error at BriefSaveDocAction postprocess.", e);
			}

		}
	}
	/**
	 * Calculates the estimate sell price from the estimate sell price with
	 * tax and estimate tax rate, then calculates the estimate margin of the 
	 * brief by the following formula:
	 * 
	 * Est. Margin % = (1 - (Est. Landed cost/Est. Sell Price Excl. Duty) ) * 100
	 * 
	 * @param briefEntity
	 */
	private void calculateEstSellPrice(DynamicEntity briefEntity) { 
		
		// Nothing is written unless both the inclusive price and the tax rate are present.
		// Example: inc 112, rate 12 gives 112 / 1.12 = 100.00.
		BigDecimal estSellPriceInc = (BigDecimal) briefEntity.get("estSellPriceInc");
		BigDecimal estTaxRate = (BigDecimal) briefEntity.get("estTaxRate");
		if(estSellPriceInc == null || estTaxRate == null) {
			// Do not calculate.
		} else {
			BigDecimal hundred = new BigDecimal(100);
			BigDecimal one = new BigDecimal(1);
			BigDecimal estTax = estTaxRate.divide(hundred);
			BigDecimal addEstTax = estTax.add(one);
			// sell price excl. = sell price incl. / (tax rate + 1)
			BigDecimal estSellPriceExc = estSellPriceInc.divide(addEstTax, len,  
					BigDecimal.ROUND_HALF_UP);
			briefEntity.putValue("estSellPriceExc", estSellPriceExc);
			// call the internal method to calculate estimate margin.
			calculateEstMargin(briefEntity, estSellPriceExc);
		} 
		
		
	}
	/**
	 * Calculate estimate margin by estimate landed cost and estimate sell
	 * price exclusive duty.
	 * 
	 * Est. Margin % = (1 - (Est. Landed cost/Est. Sell Price Excl. Duty) ) * 100
	 *
	 * @param briefEntity
	 * @param estSellPriceExc
	 */
	private void calculateEstMargin(DynamicEntity briefEntity, BigDecimal estSellPriceExc) {
		BigDecimal estLandedCost = (BigDecimal) briefEntity.get("estLandedCost");
		if (estLandedCost == null || estSellPriceExc.signum() == 0) {
			return;
		}
		BigDecimal hundred = new BigDecimal(100);
		BigDecimal one = new BigDecimal(1);
		// The ratio is rounded to two places before scaling, so the margin moves in whole percent
		// steps. Example: landed 60, exc 80 gives 0.75, then 25.00. A zero exclusive price leaves
		// the margin unset.
		BigDecimal mar = estLandedCost.divide(estSellPriceExc, len,  
				BigDecimal.ROUND_HALF_UP);
		BigDecimal estMargin = one.subtract(mar);
		BigDecimal estMarginPercent = estMargin.multiply(hundred);
		briefEntity.putValue("estMargin", estMarginPercent);

	}

	private boolean lockDoc(DynamicEntity doc) throws ActionException {
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		return lockWorker.isResult();
	}

	private void unlockDoc(DynamicEntity doc) throws ActionException {
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}
}
