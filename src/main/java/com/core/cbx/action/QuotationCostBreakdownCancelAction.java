/*
 * Cancels edits made in a quotation's cost breakdown popup by copying the cost fields back from a
 * reference copy. For an unsaved VQ linked to a spec, the reference copy is inherited from the
 * spec through the specToQuotation task; for a saved VQ, it is reloaded from storage at the
 * document's entity version and read-marked. The document from the context, with those cost fields
 * restored, is returned as docEntity.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.actionContext.QuotationCostBreakdownCancel;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class QuotationCostBreakdownCancelAction extends BaseAction<QuotationCostBreakdownCancel> implements Transactional {

	@Override
	protected void process(QuotationCostBreakdownCancel context) throws ActionException {
		DynamicEntity vqEntity = context.getDoc();
		
		DynamicEntity oldVq = null;
		// An unsaved VQ with no specId has no reference copy, so oldVq stays null and the document
		// is returned unchanged.
		if(vqEntity.isNewEntity())
		{
			if(vqEntity.getEntity("specId")!=null)
			{
				String specId = vqEntity.getEntity("specId").getId();
				// The inheritance runs synchronously through ActionDispatcher, and its result
				// entity serves as the VQ's initial state.
				InheritanceTask taskForSpec= new InheritanceTask("specToQuotation", specId, "Spec", -1);
				DataInheritance inheritanceCtx = new DataInheritance();
				inheritanceCtx.addInheritanceTask(taskForSpec);
				ActionDispatcher.execute(inheritanceCtx);
				oldVq = taskForSpec.getResultEntity();
			}
			
		}else
		oldVq = reloadDoc(vqEntity);
		// cancelPopupData returns vqEntity itself, so the result is the context's document with
		// its cost fields overwritten, not the reference copy.
		oldVq = cancelPopupData(vqEntity,oldVq);
		context.setResult("docEntity", oldVq);
	}
	
	private DynamicEntity cancelPopupData(DynamicEntity vqEntity,DynamicEntity oldVq){
		// Component, additional and other charge lists are restored together with their totals,
		// unit cost and total cost, so the lists and the totals on the document come from the same
		// copy.
		if(oldVq!=null){
			vqEntity.put("vqComponentCosts", oldVq.get("vqComponentCosts"));
			vqEntity.put("vqAdditionalCosts", oldVq.get("vqAdditionalCosts"));
			vqEntity.put("vqOtherCharges", oldVq.get("vqOtherCharges"));
			vqEntity.put("unitCost", oldVq.get("unitCost"));
			vqEntity.put("totalComponentCosts", oldVq.get("totalComponentCosts"));
			vqEntity.put("totalAdditionalCosts", oldVq.get("totalAdditionalCosts"));
			vqEntity.put("totalOtherCharges", oldVq.get("totalOtherCharges"));
			vqEntity.put("totalCost", oldVq.get("totalCost"));
		}
		
		
		return vqEntity;
	}

	private DynamicEntity reloadDoc(DynamicEntity doc) throws ActionException {
		// Loads the Vq at the entity version of the document being edited, by its id.
		LoadDocWorkerAction loadDocWorkerAction = new LoadDocWorkerAction("Vq", doc.getEntityVersion().intValue(), doc.getId());
		loadDocWorkerAction.execute();
		DynamicEntity entity = loadDocWorkerAction.getEntity();
		// Call DocReadMark Worker Action
		DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(entity);
		docReadMarkWorkerAction.execute();
		return entity;
	}

}
