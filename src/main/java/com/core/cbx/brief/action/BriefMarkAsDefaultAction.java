/*
 * Marks a brief as the default brief of its linked item. In preprocess, after the inherited
 * preprocess, the default flag is cleared on the item's other briefs, and each changed brief is
 * saved under its own lock. This brief is then linked to the item and flagged. The inherited save
 * runs while this brief is locked. In postprocess the full item is reloaded, pointed at this brief
 * and saved under lock.
 */
package com.core.cbx.brief.action;

import com.core.cbx.action.SaveDocAction;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.brief.action.actionContext.BriefMarkAsDefault;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

public class BriefMarkAsDefaultAction extends SaveDocAction<BriefMarkAsDefault>{

	@Override
	protected void process(BriefMarkAsDefault actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		lockDoc(doc);
		// Unlocking in finally releases the brief even when the inherited save throws.
		try{
			super.process(actionContext);
		}finally{
			unlockDoc(doc);
		}
	}

	@Override
	protected void preprocess(BriefMarkAsDefault actionContext) throws ActionException {
		super.preprocess(actionContext);
		DynamicEntity entity = actionContext.getDoc();
		
		DynamicEntity item = (DynamicEntity) entity.get("itemId");

		// With no linked item, no brief is cleared or flagged, and postprocess also skips the item
		// save.
		if(item != null) {
			clearDefaultItem(item, entity);	
			item.putValue("briefId", entity);
			entity.putValue("isDefaultItem", true);
		}
	}

	@Override
	protected void postprocess(BriefMarkAsDefault actionContext) throws ActionException {

		DynamicEntity entity = actionContext.getDoc();
		
		// save item doc
		DynamicEntity item= (DynamicEntity) entity.get("itemId");
		DynamicEntity itemLoad = null;
		
		try {
			// 设置briefId到item里
			if(item != null) {
				// reload the full item and set briefId on it
				itemLoad = DynamicEntityModel.getFullEntity("Item", item.getId());
				// The item is loaded in full by id, so the save works on the stored item rather
				// than on the reference held under itemId.
				itemLoad.putValue("briefId", entity);
				
				lockDoc(itemLoad);
				try {
					SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(itemLoad);
					saveDocWorkerAction.execute();
				}finally{
					unlockDoc(itemLoad);
				}
			}
		} catch (DataException e) {
			// Only DataException is wrapped here, under code 010003; ActionException from the
			// lock, save or unlock workers passes through unchanged.
			throw new ActionException("010003", "Exception occurred, failed to save the document.", e);
		}
	}

	
	
	/**
	 * find all briefs referencing itemEntity
	 * set every brief other than briefEntity that is marked as default to no default
	 * @param itemEntity
	 * @param briefEntity
	 */
	public static void clearDefaultItem(DynamicEntity itemEntity,DynamicEntity briefEntity) throws ActionException{
		List<DynamicEntity>briefs = null; 
		// find all the briefs referencing itemEntity
		try {
			final Criterion criterion = new Criterion("Brief");
			// Selects every Brief whose itemId equals the item's id.
			criterion.addRestriction(Restriction.and(new Restriction[] { 
					Restriction.eq("itemId", itemEntity.getId()) }));
			
			briefs = DynamicEntityModel.findEntities(criterion, false);
			
		} catch (DataException e) {
			// Keeps the data error's id as the action error id.
			throw new ActionException(e.getId(), e);
		}
		
		if (CollectionUtils.isEmpty(briefs)) {
			return ;
		}// find no brief referencing itemEntity,return
		 
		// A single brief found may be another brief when this one is new or relinked.
		if(briefs.size()!=0){
			// for the briefs referencing itemEntity,
			// change all other brief's default to no
			for(DynamicEntity brief:briefs){
				// Briefs are compared by id, so the brief being marked is never unset, even when
				// the query returns it.
				if(!StringUtils.equals(brief.getId(), briefEntity.getId())){
					// Boolean.TRUE.equals treats a null or false flag as not default, so only
					// briefs currently flagged are changed and saved.
					if (Boolean.TRUE.equals(brief.get("isDefaultItem"))) {
						brief.putValue("isDefaultItem", false);
						
						lockDoc(brief);
						try {
							SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(brief);
							saveDocWorkerAction.execute();
						}finally{
							unlockDoc(brief);
						}
					}
				}
			}
		}
	}
	
	private static boolean lockDoc(final DynamicEntity doc) throws ActionException{
		final LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		return lockWorker.isResult();
	}
	
	private static void unlockDoc(final DynamicEntity doc)  throws ActionException{
		final UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}
}
