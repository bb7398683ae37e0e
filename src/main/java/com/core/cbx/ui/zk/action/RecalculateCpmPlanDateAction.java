/*
 * Initialises CPM for the document open in a form, using the first matching template. It finds
 * CpmTempl entities for the document's module and domain and stops if the document is already
 * assigned. It then lists the templates available at the first found template's applyLevel and
 * dispatches InitializeCpm with the first of them. On success a message is shown, and its listener
 * runs RefreshDocAction to reload the form. ActionException and DataException both go through
 * UIExceptionHandler, and the method returns null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.InitializeCpm;
import com.core.cbx.action.actionContext.IsCpmDocAssigned;
import com.core.cbx.action.actionContext.ListAvailableCpmTemplates;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class RecalculateCpmPlanDateAction implements UIAction{

	private final static String KEY_INITIALISE_CPM_SUCCESS = "lbl.cpm.initialise.success";
	
	@Override
	public Object execute(final Map<String, Object> actContext) {
		
		final BaseFormComposer composer = (BaseFormComposer)actContext.get("$composer");
		final DynamicEntity datasource = (DynamicEntity)composer.getDatasource();
		MainWin mainWin = (MainWin)Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
		
		try{
			// The module code, derived from the entity name, and the document's domainId narrow
			// the template search; with no match the action stops with ActionException 010031
			// before anything is dispatched.
			String moduleCode = EntityDefManager.getModuleCodeByEntityName(datasource.getEntityName());
			Criterion criterion = new Criterion("CpmTempl");
			criterion.addRestriction(Restriction.eq("applyModule", moduleCode));
			criterion.addRestriction(Restriction.eq("domainId", datasource.get("domainId")));
			
			List<DynamicEntity> templ = DynamicEntityModel.findEntities(criterion, false);
			if(templ == null || templ.isEmpty()){
				throw new ActionException("010031");
			}
			
			//Check if the Doc is assigned
			IsCpmDocAssigned findContext = new IsCpmDocAssigned(datasource);
			ActionDispatcher.execute(findContext);
			Boolean result = (Boolean)findContext.getResultValue("result");
			
			// An already assigned document stops the action before any template is listed.
			if(result){
				throw new ActionException("010032");
			}

			// Only the first search result's applyLevel is used, even when several templates were
			// found.
			ListAvailableCpmTemplates listContext = new ListAvailableCpmTemplates(datasource, (String)templ.get(0).get("applyLevel"));
			List<DynamicEntity> cpmTemplates = new ArrayList<>();
			
			ActionDispatcher.execute(listContext);
			cpmTemplates = (List<DynamicEntity>)listContext.getResultValue("result");
			if(cpmTemplates == null || cpmTemplates.isEmpty()){
				throw new ActionException("010029");
			}
			
			// When several templates are available, the first one in the returned list is applied.
			DynamicEntity cpmTemplate = cpmTemplates.get(0);
			
	        InitializeCpm initializeContext = new InitializeCpm(datasource, cpmTemplate.getId());
	        ActionDispatcher.execute(initializeContext);
	        
			// The refresh runs inside the message's listener, so the form reloads only when that
			// event fires, not right after initialisation.
			MessageUtil.info(CbxUiUtils.getLabel(KEY_INITIALISE_CPM_SUCCESS), new EventListener() {

	            @Override
	            public void onEvent(Event event) throws Exception {
	                // refresh datasource
	            	Map<String, Object> actCtx = new HashMap<String, Object>();
	            	// RefreshDocAction reads its composer from "$composer", so a fresh map
	            	// carrying only that key is enough.
	            	actCtx.put("$composer", composer);
	                ActionExecutor.execute("RefreshDocAction", null, actCtx);

	                if(datasource.isNewEntity()){
	                	DynamicEntity savedEntity = (DynamicEntity)composer.getDatasource();
	                }
	            }
	        });    
			
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		} catch (DataException e) {				
			throw UIExceptionHandler.getInstance().handle(e);
		}

		return null;
	}
}
