/*
 * Opens a popup for a cost sheet tied to a parent document. The constructor fills the caller's
 * context map with the entity, module and window id, checks the parentDoc and doc entries, adds a
 * params map and Save/Update buttons, then passes the map to createWin. When a button is clicked,
 * the first child of the window that carries a GenericComposer runs the action name stored on that
 * button. On close, the composer of the form that opened the popup is rebound before the base
 * close runs.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;

public class CostSheetPopupWin extends PopupOpenDocWin{
	public static final String CONSTANT_PARENT_DOC = "parentDoc";
	
	private static final long serialVersionUID = 8987471719308776981L;
	private BaseFormComposer vqFormComposer = null;

	/**
	 * The caller's map is changed in place. If parentDoc is missing, the constructor returns
	 * before createWin. If doc is missing, it shows a warning and returns, so no window content is
	 * built in either case.
	 */
	public CostSheetPopupWin(Map<String,Object> context) throws ActionException {
		//初始化context参数
		initContext(context);
		
		DynamicEntity doc = (DynamicEntity)context.get(CostSheetPopupWin.CONSTANT_PARENT_DOC);	// 获取Item
		// Read before the parentDoc check, so onClose can still rebind the opener when no window
		// is built.
		vqFormComposer = (BaseFormComposer)context.get("$composer");	// 获取父节点的controller
		if(doc == null){
			return;
		}

		DynamicEntity costSheet = (DynamicEntity) context.get("doc");
		if(costSheet != null){
			context.put("doc", costSheet);
		}else{
			MessageUtil.warning(CbxUiUtils.getLabel("lbl.vq.error.nomatchcostTempl"));
			return;
		}
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put(CostSheetPopupWin.CONSTANT_PARENT_DOC, doc);
		context.put("params", params);
		
		Map<String,Object> buttonMap = new HashMap<String,Object>();
		buttonMap.put("Save", uiActionButton("SaveCostSheetAction"));
		buttonMap.put("Update", uiActionButton("UpdateCostSheetAction"));
		context.put("buttons", buttonMap);
		
		createWin(context);
	}
	
	/**
	 * A button running the UI action on the cost sheet form of this window.
	 */
	private Button uiActionButton(String uiAction) {
		final Button button = new Button();
		button.setAttribute(GenericComposer.UI_ACTION, uiAction);
		button.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				// Only the first child whose composer attribute is a GenericComposer runs the
				// action; if none has one, the click does nothing.
				for (Component child : getChildren()) {
					if (child.getAttribute(GenericComposer.COMPOSER_ATTR) instanceof GenericComposer) {
						((GenericComposer) child.getAttribute(GenericComposer.COMPOSER_ATTR)).runUiAction(button, null);
						return;
					}
				}
			}
		});
		return button;
	}

	private void initContext(Map<String, Object> context) {
		context.put("entityName", "CostSheet");
		context.put("moduleId", "cost");
		context.put("id", "costSheetPopupWin");
	}

	/**
	 * Runs LoadCostSheet for the context's parentDoc entry and returns the cost sheet it yields;
	 * the constructor reads the doc entry instead.
	 */
	@Deprecated
	protected DynamicEntity loadDoc(Map<String, Object> context)
	throws ActionException {
		DynamicEntity doc = (DynamicEntity)context.get(CONSTANT_PARENT_DOC);	// 获取Item
		LoadCostSheet loadCostSheet = new LoadCostSheet(doc);
		ActionDispatcher.execute(loadCostSheet);
		return loadCostSheet.getCostSheet();
	}
	
	@Override
	public void onClose() {
		if(vqFormComposer != null) {
			this.vqFormComposer.dataBinding();
		}
		super.onClose();
	}
	
}
