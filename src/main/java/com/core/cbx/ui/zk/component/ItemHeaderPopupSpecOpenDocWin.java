/*
 * Opens a spec from a row of the item header in a popup and, when it closes, writes the spec back
 * into the item on the main panel. The constructor builds a fresh context and uses the row's doc
 * as is when it has no id; otherwise it loads the doc through loadDoc. It then calls createWin
 * with no buttons. onClose reads the popup form's composer through the $c attribute, reloads the
 * saved spec, sets it as the item's specId, replaces or appends it in the itemSpec list and
 * rebinds the main panel's composer.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;

/**
 * 
 *@description itemHeader Tab 页面点击 spec 弹出修改页面
 */
public class ItemHeaderPopupSpecOpenDocWin extends PopupOpenDocWin{
	
	private static final long serialVersionUID = 1L;

	public ItemHeaderPopupSpecOpenDocWin(Map<String, Object> rowEntity){
		
		Map<String,Object> actContext = new HashMap<String,Object>();
		actContext.put("entityName", "Spec");
		actContext.put("moduleId", "spec");
		actContext.put("id", "popupItemOpenSpecDoc");
		DynamicEntity spec = (DynamicEntity) rowEntity.get("doc");
		// With no doc in the row, the constructor builds nothing.
		if(spec != null){
			try {
				if(spec.getId() == null){
					actContext.put("doc", spec);
				}else{
					DynamicEntity fullSpec = loadDoc("spec", spec.getId(), spec.getEntityVersion().intValue());
					actContext.put("doc", fullSpec);
				}
			} catch (ActionException e) {
				// The handler's result is thrown from a constructor that declares no checked
				// exception, so a failed load aborts construction instead of opening a partial
				// window.
				throw UIExceptionHandler.getInstance().handle(e);
			}
			
			Map<String,Object> buttonMap = new HashMap<String,Object>();
			actContext.put("buttons", buttonMap);
			createWin(actContext);
		}
	}

	@Override
	public void onClose() {
		super.onClose();
		MainWin win = (MainWin) Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
		
		Component sepcForm = this.getFirstChild();

		BaseFormComposer composePopup = (BaseFormComposer) sepcForm.getAttribute("$c");
		
		DynamicEntity datasourcePopup =  (DynamicEntity)composePopup.getDatasource();
		
		BaseFormComposer composerParent = (BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
		
		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
		
		// A popup entity without an id was never saved, so the item is neither changed nor
		// rebound.
		if(datasourcePopup.getId() != null){
			DynamicEntity spec;
			try {
				spec = loadDoc(datasourcePopup.getId(), datasourcePopup.getEntityVersion().intValue(), "spec");
				String specId = spec.getId();
				datasource.putValue("specId", spec);
				List<DynamicEntity> itemSpecs = (List<DynamicEntity>) datasource.get("itemSpec");
				// A null list is replaced by a new one, which putValue below stores on the item.
				if(itemSpecs == null){
					itemSpecs = new ArrayList<DynamicEntity>();
				}
				boolean foundSpec = false;
				int index = -1;
				// Matching is by id with StringUtils.equals. For example, with ids [a, b, c] and a
				// reloaded spec b, index becomes 1 and the list ends as [a, b', c], keeping row
				// order. An unmatched spec is appended at the end.
				for(int i=0; i<itemSpecs.size(); i++){
					if (StringUtils.equals(specId, itemSpecs.get(i).getId())) {
						index = i;
						foundSpec = true;
						break;
					}
				}
				if(!foundSpec){
					itemSpecs.add(spec);
				}else{
					itemSpecs.remove(index);
					itemSpecs.add(index, spec);
				}
				datasource.putValue("itemSpec", itemSpecs);				
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
			composerParent.dataBinding();
		}
	}
	
	/**
	 * Runs the LoadDoc action and returns its docEntity result, or null if the result map has
	 * none. Arguments are id, version, then module code.
	 */
	protected DynamicEntity loadDoc(String docId,int entityVersion,String moduleCode) throws ActionException{
		LoadDoc loadDoc = new LoadDoc(docId, entityVersion,moduleCode);
		ActionDispatcher.execute(loadDoc);
		Map<String, Object> resultMap = loadDoc.getResultMap();
		DynamicEntity doc = (DynamicEntity) resultMap.get("docEntity");
		return doc;
	}

}
