/*
 * Keeps an item's offerPrice in step with vendor quotations and saves the item when it writes the
 * price. process takes the direct path when the given quotation is confirmed to buy and active,
 * copying its unitCost. Any other status goes to getLatestVqAndSaveOfferPrice, which queries the
 * item's confirmed, active quotations that have a unit cost, newest updatedOn first. Every write
 * goes through saveItemOfferPrice, which wraps a save worker between a lock and an unlock.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ItemSetOfferPrice;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @Description 将Vendor Quotation的Unit Cost同步到item的Offer Price中
 * 1、vq为已确认购买且有效时，直接以其Unit Cost更新item的offer price。
 * 2、否则取该item最新（按Updated On）已确认购买的vq的Unit Cost更新offer price；
 *    若没有此类vq，则将offer price置空。
 *
 */
@Deprecated
public class ItemSetOfferPriceAction extends BaseAction<ItemSetOfferPrice> implements Transactional{
	private static CNTLogger logger = LogFactory.getLogger(ItemSetOfferPriceAction.class);
	protected void process(ItemSetOfferPrice actionContext) throws ActionException{
		//获取前台传过来实体值
		DynamicEntity itemEntity = actionContext.getDoc();
		DynamicEntity vqEntity = actionContext.getRefVqEntity();
		
		// If either entity is null, the action does nothing.
		if(itemEntity != null && vqEntity != null){
			// Both checks ignore case, so CONFIRMEDTOBUY with Active takes this branch. A null
			// status or docStatus fails the test and goes to the else branch.
			if("confirmedToBuy".equalsIgnoreCase((String) vqEntity.get("status")) && 
					"active".equalsIgnoreCase((String) vqEntity.get("docStatus"))){
				//功能1：如果前台获取的vq对象信息中有unitCost，直接将该值赋offerPrice
				if(vqEntity.get("unitCost") != null){
					BigDecimal unitCost = (BigDecimal) vqEntity.get("unitCost");
					itemEntity.put("offerPrice", unitCost);
					saveItemOfferPrice(itemEntity);
				}
			}
			else{
				getLatestVqAndSaveOfferPrice(itemEntity,vqEntity);
			}
		}
	}

	//获取当前实体中最新的vq记录
	private void getLatestVqAndSaveOfferPrice(DynamicEntity itemEntity, DynamicEntity vqEntity) throws ActionException{
		// An item without an id is skipped, since the query needs that id to match quotations.
		if(itemEntity != null && vqEntity != null && StringUtils.isNotBlank(itemEntity.getId())){
			try{
				Criterion criterion = new Criterion("Vq");
				criterion.addRestriction(Restriction.eq("itemId", itemEntity.getId()));
				criterion.addRestriction(Restriction.isNotNull("unitCost"));
				criterion.addRestriction(Restriction.eq("status", "confirmedToBuy"));
				criterion.addRestriction(Restriction.eq("docStatus","active"));
				// descNullsLast puts the most recently updated quotation first and any without
				// updatedOn at the end, so index 0 below is the newest.
				criterion.addOrder(Order.descNullsLast("updatedOn"));

				List<DynamicEntity> vqEntities = DynamicEntityModel.findEntities(criterion,false);
				if(vqEntities != null && vqEntities.size() > 0){
					//只取最新的一条
					DynamicEntity latestConfirmVq = vqEntities.get(0);
					//更新listing内的offerPrice值
					BigDecimal unitCost=(BigDecimal)latestConfirmVq.get("unitCost");
					BigDecimal offerPrice=(BigDecimal)itemEntity.get("offerPrice");
					// An item whose offerPrice is currently null takes the cost; otherwise it is
					// saved only when the cost differs.
					if(offerPrice==null){
						itemEntity.put("offerPrice", unitCost);
						saveItemOfferPrice(itemEntity);
					}else{
						// BigDecimal equals also compares scale, so 12.5 against 12.50 counts as
						// different and triggers a save, while 12.50 against 12.50 saves nothing.
						if(!unitCost.equals(offerPrice)){
							itemEntity.put("offerPrice", unitCost);
							saveItemOfferPrice(itemEntity);
						}
					}
				}else{//在此只更新item的offerPrice为null.
					// When no quotation matches, the price is cleared and the item is saved even
					// if offerPrice was already null.
					itemEntity.put("offerPrice", null);
					saveItemOfferPrice(itemEntity);
				}
			}catch(DataException e){
				// The error is logged with the DataException's id and then rethrown as an
				// ActionException carrying the same id.
				logger.error(e.getId(), "Can NOT get the Vq List", e);
				throw new ActionException(e.getId(), e);	
			}
		}
	}
	/**
	 * 保存Item Offer Price
	 * @param itemEntity
	 * @throws ActionException
	 */
	private void saveItemOfferPrice(DynamicEntity itemEntity) throws ActionException{
		// The save runs whatever lockDoc returns, and the finally block unlocks the item even when
		// the save throws.
		lockDoc(itemEntity);
		try{
			SaveDocWorkerAction saveDocWorkerAction = 
				new SaveDocWorkerAction(itemEntity);
			saveDocWorkerAction.execute();
		}finally{
			unlockDoc(itemEntity);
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
