/*
 * Creates a new quote from the brief in the current form by running a data inheritance chain. The
 * first task maps the brief using this class's inheritance ID. When the brief references a spec, a
 * specToQuotation task for that spec is added to the same chain. The method returns the chain's
 * result entity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

public class BriefCreateQuoteAction extends AbstractDataInheritanceAction {

	/**
	 * get inheritanceId 
	 * @return the inheritance id for a new quote
	 */
	@Override
	public String getInheritanceId() {
		return "briefNewQuote";
	}

	/**
	 * initialize quotebean. 
	 */
	@Override
	protected DynamicEntity inheritanceToDest(Map<String, Object> actContext)
			throws ActionException {
		
		GenericComposer composer = (GenericComposer) actContext
				.get("$composer");

		DynamicEntity srcEntity = (DynamicEntity) composer.getDatasource();
		
		// chain: brief
		InheritanceTaskChain taskChain = new InheritanceTaskChain();
		
		DataInheritance inheritanceCtx = new DataInheritance();
		InheritanceTask task = new InheritanceTask(this.getInheritanceId(), srcEntity);
		taskChain.addTaskToChain(task);
		// chain: brief -> spec
		if(srcEntity.getEntity("specId") != null){
			String specId = srcEntity.getEntity("specId").getId();
			InheritanceTask taskForSpec = new InheritanceTask("specToQuotation", specId, "Spec", -1);
			taskChain.addTaskToChain(taskForSpec);
		}
		
		inheritanceCtx.addInheritanceTaskChain(taskChain);
		
		// A failure is thrown to the caller as ActionException, as the method signature declares.
		ActionDispatcher.execute(inheritanceCtx);
		DynamicEntity result = taskChain.getResultEntity();
		return result;
	}

}
