/*
 * Opens an existing spec from an item overview row in a popup, with a Close button that pushes
 * edits back into the main window's itemSpec grid before closing. The row supplies the doc to show
 * and its id, which later selects the grid row to update. Nothing is written back when the popup's
 * datasource is null or has no id, or when the grid is absent; the window closes either way.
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
import org.zkoss.zul.ListModelList;

/**
 * 
 *@description itemOverview Tab 页面点击 spec 弹出修改页面
 */
public class ItemPopupSpecOpenDocWin extends PopupOpenDocWin{
	
	private static final long serialVersionUID = 1L;

	public ItemPopupSpecOpenDocWin(Map<String, Object> rowEntity){
		
		Map<String,Object> actContext = new HashMap<String,Object>();
		
		MainWin win = (MainWin) Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
		
		actContext.put("entityName", "Spec");
		actContext.put("moduleId", "spec");
		actContext.put("id", "itemPopupSpecOpenDoc");
		
		// The row's doc is shown as given, without reloading.
		actContext.put("doc", rowEntity.get("doc"));
		//doc 的id，用于匹配 grid 中要更新的行
		final String docId = (String) rowEntity.get("id");
		
		
		Map<String,Object> buttonMap = new HashMap<String,Object>();
		final Button close = new Button();
		buttonMap.put("Close", close);
		actContext.put("buttons", buttonMap);
		
		createWin(actContext);
		close.addEventListener("onClick", new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {
				Component sepcForm = ItemPopupSpecOpenDocWin.this.getFirstChild();
			
				BaseFormComposer composePopup = (BaseFormComposer) sepcForm.getAttribute("$c");
				
				DynamicEntity datasourcePopup =  (DynamicEntity)composePopup.getDatasource();
				
				//更新 grid 数据
				if(datasourcePopup != null && datasourcePopup.getId() != null){
					CbxFormGrid specGrid = (CbxFormGrid) win.getFellowIfAny("itemSpec");
					
					if(specGrid != null){
						MainWin win1 = win;
						BaseFormComposer composerParent = (BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
						
						DynamicEntity entity = (DynamicEntity) composerParent.getDatasource();
						
						ListModelList specList = (ListModelList) specGrid.getListModel();
						
						// Read once before the loop, so every row sees the same flag.
						Object isDefault  = datasourcePopup.get("isDefault");
						
						// If the edited spec is default, each pass sets it as the item's specId,
						// rebinds the main composer and refreshes the grid, and no row is merged.
						// Otherwise only the row whose id equals docId receives the popup's values
						// through putAll; a blank docId matches nothing.
						for(Object eachEntity:specList){
							String eachId = ((DynamicEntity)eachEntity).getId();
							if (Boolean.TRUE.equals(isDefault)) {
								entity.putValue("specId", datasourcePopup);
								composerParent.dataBinding();
								specGrid.refresh();
							}else{
								if(StringUtils.isNotEmpty(docId) && StringUtils.equals(docId, eachId)){
									((DynamicEntity)eachEntity).putAll(datasourcePopup);
								}
							}
						}
						//重置model
						specGrid.setModel(specList);
					}
				}
				
				//关闭本窗口
				ItemPopupSpecOpenDocWin.this.onClose();
			}
		});
	}

}
