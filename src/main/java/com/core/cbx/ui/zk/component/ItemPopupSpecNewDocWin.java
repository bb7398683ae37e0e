/*
 * Opens a new-spec popup for the item currently shown on the main panel, prefilling itemId, and
 * adds a Close button that feeds the saved spec back. On Close, the popup form's datasource is
 * read through its $c composer. If it has an id, it is added to the main window's itemSpec grid,
 * and if it is flagged default it also becomes the item's specId and the main composer rebinds.
 * The window then closes.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;

/**
 * 
 *@description itemHeader Tab 页面点击按钮 弹出新建页面
 */
public class ItemPopupSpecNewDocWin extends PopupNewDocWin{
	
	private static final long serialVersionUID = 1L;

	public ItemPopupSpecNewDocWin(){
		Map<String,Object> defaultValue = new HashMap<String,Object>();
		Map<String,Object> actContext = new HashMap<String,Object>();		
		
		MainWin win = (MainWin) Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
		
		BaseFormComposer composerParent = (BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
		
		DynamicEntity entity = (DynamicEntity) composerParent.getDatasource();
		
		actContext.put("entityName", "Spec");
		actContext.put("moduleId", "spec");
		actContext.put("id", "itemPopupSpecNewDoc");
		
		// When the item is null or has an empty id, no window is built and no Close listener is
		// added.
		if(entity != null && StringUtils.isNotEmpty(entity.getId())){
			defaultValue.put("itemId", entity.getId());
			actContext.put("defaultValue", defaultValue);
			Map<String,Object> buttonMap = new HashMap<String,Object>();
			final Button close = new Button();
			buttonMap.put("Close", close);
			actContext.put("buttons", buttonMap);
			
			createWin(actContext);
			// The listener is added after createWin. It captures win, entity and composerParent
			// from the constructor, so it acts on the main panel as it was when the popup opened.
			close.addEventListener("onClick", new EventListener() {
				
				@Override
				public void onEvent(Event arg0) throws Exception {
					Component sepcForm = ItemPopupSpecNewDocWin.this.getFirstChild();
				
					BaseFormComposer composePopup = (BaseFormComposer) sepcForm.getAttribute("$c");
					
					DynamicEntity datasourcePopup =  (DynamicEntity)composePopup.getDatasource();
					
					if(datasourcePopup != null && datasourcePopup.getId() != null){
						CbxFormGrid specGrid = (CbxFormGrid) win.getFellowIfAny("itemSpec");
						
						if(specGrid != null){
							specGrid.addItem(datasourcePopup);
						}
						
						// Boolean.TRUE.equals treats null or a non-Boolean value as not default.
						if(Boolean.TRUE.equals(datasourcePopup.get("isDefault"))){
							entity.putValue("specId", datasourcePopup);
							composerParent.dataBinding();
						}
					}
					//关闭本窗口
					ItemPopupSpecNewDocWin.this.onClose();
				}
			});
		}
	}
}
