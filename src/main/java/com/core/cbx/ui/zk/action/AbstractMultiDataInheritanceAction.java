/*
 * Builds a new document from the form on the main panel by running a chain of data inheritances,
 * then opens that document in a new form. The source entity is the datasource of the composer
 * stored on the main panel. Subclasses fill inheritanceIdList, and each ID runs in list order with
 * the previous result as its destination, so later inheritances build on what earlier ones
 * produced. The final entity becomes a new document, is passed to afterInheritance, and is
 * rendered with the form definition for its module and version.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Executions;

/**  
 * This abstract class implements Action to provide data inheritance  
 * for multiple records. 
 * Override setInheritanceIdList() to add inheritance IDs.   
 *  
 */
abstract class AbstractMultiDataInheritanceAction extends FormUIAction {
	
	/**
	 * IDs run in list order, and a duplicate ID runs that inheritance twice on the growing result.
	 */
	protected List<String> inheritanceIdList = new ArrayList<>();
	private final CNTLogger logger = LogFactory.getLogger(AbstractMultiDataInheritanceAction.class);
	
	/*
	 	每次只执行一种数据继承
	 */
	private DynamicEntity inheritanceToDest(
			Map<String, Object> actContext, 
			DynamicEntity destEntity, String inheritanceId) throws ActionException {
		// Each step reads the source again from the main panel's "$c" composer, so every
		// inheritance in the chain takes the same form datasource as its source.
		BaseFormComposer composerParent=(BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
		DynamicEntity srcEntity = (DynamicEntity) composerParent.getDatasource();
		
		DataInheritance inheritanceCtx = new DataInheritance();			
		InheritanceTask task = null;
		// The destination is null only for the first ID. Its result entity then becomes the
		// destination passed for the next ID.
		if (destEntity == null) {
			task = new InheritanceTask(inheritanceId, srcEntity, null, true);
		} else {
			task = new InheritanceTask(inheritanceId, srcEntity, destEntity, true);
		}
		
		inheritanceCtx.addInheritanceTask(task);
		logger.debug("Begin inheritance, ID: " + inheritanceId);
		// The result is read right after dispatch, so an ActionException here stops the chain and
		// reaches the handler in process.
		ActionDispatcher.execute(inheritanceCtx);
		logger.debug("End of inheritance, ID: " + inheritanceId);
		return task.getResultEntity();
	}

	@Override
	@SuppressWarnings({"unchecked" })
	public void process(Map<String, Object> actionContext) 
			throws ActionException {
		try {
			BaseFormComposer composerParent=(BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
			DynamicEntity srcEntity = (DynamicEntity) composerParent.getDatasource();
			// This call must come before the loop. If the list is empty, destEntity stays null and
			// NewDocWorkerAction is given null.
			setInheritanceIdList();
			
			DynamicEntity destEntity = null;
			for (String inheritanceId : inheritanceIdList) {
				destEntity = inheritanceToDest(actionContext, destEntity, inheritanceId);
			}
		
			//create new doc
			NewDocWorkerAction newDocWorkerAction = new NewDocWorkerAction(destEntity);
			// The document returned by execute replaces destEntity, and it is that document which
			// afterInheritance and the new form receive.
			newDocWorkerAction.execute();
			destEntity = newDocWorkerAction.getDoc();
			
			afterInheritance(srcEntity, destEntity);
			
			//create new form
			ZKFormEngine formEngine = new ZKFormEngine();
			MainWin win = MainWin.getCurrent();
			// A form opens only for a non-null document; otherwise the action ends without
			// changing the view.
			if(null != destEntity)
			{
				Map<String, Object> arg = new HashMap<String, Object>();
				// A missing entity version falls back to form version "1"; for example, version 3
				// gives "3".
				String formVersion  = destEntity.getEntityVersion() == null ? "1" : String.valueOf(destEntity.getEntityVersion());
	 			String moduleId = EntityDefManager.getModuleCodeByEntityName(destEntity.getEntityName());		
	 			arg.put("doc", destEntity);
	 			arg.put("module", moduleId);
	 			FormDef formDef = formEngine.loadFormConf(moduleId, formVersion, destEntity);
	 			arg.put("formConf", formDef);	 		
	 			logger.debug("Go to target module: " + moduleId);
	 			// Navigation switches to the target module before the form is rendered.
	 			CbxUiUtils.updateNaviModule(moduleId);
	 			win.renderForm(Executions.createComponentsDirectly(
	 				formEngine.transform(moduleId, formVersion, formDef), 
				"zul", null, arg));
			}
	 	} catch(ActionException e) {
	 			// Both checked exception types are converted by the UI handler into the exception
	 			// that is thrown.
	 			throw UIExceptionHandler.getInstance().handle(e);
	 	} catch (DataException e) {
	 			throw UIExceptionHandler.getInstance().handle(e);
	 	}
	}
	
	protected void afterInheritance(DynamicEntity srcEntity, DynamicEntity destEntity) throws ActionException {
	}
	
	abstract protected void setInheritanceIdList();
	
	/**
	 * This action always returns true; a subclass can override it.
	 */
	protected boolean needCheckDocModify(){
		return true;
	}
	
}
