/*
 * Opens a popup Spec form prefilled from the item open in the main panel and merges the saved spec
 * back into that item on close. The prefill sets itemNo, itemDesc and isDefault true, plus itemId
 * when the item has a non-empty id. onClose loads the saved spec, stores it as specId, updates the
 * matching itemSpec entry by id or appends it, and rebinds the parent. It then shows the
 * specificationNew button only while specId is empty.
 */
package com.core.cbx.ui.zk.component;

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

public class PopupItemNewSpecDocWin extends PopupNewDocWin {
    
    private static final long serialVersionUID = 1L;
    
    public PopupItemNewSpecDocWin(){
        
        Map<String,Object> defaultValue=new HashMap<String,Object>();
        Map<String,Object> actContext=new HashMap<String,Object>();
        final MainWin win=(MainWin)Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
        
        BaseFormComposer composerParent=(BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity entity=(DynamicEntity)composerParent.getDatasource();
        
        actContext.put("entityName","Spec");
        actContext.put("moduleId","spec");
        actContext.put("id","popupItemNewSpecDoc");
        
        // Without a parent datasource no form is created, so the window stays empty.
        if(entity!=null){
            // An item without an id gets no itemId default, but its number and description are
            // still copied.
            if (StringUtils.isNotEmpty(entity.getId())) {
                defaultValue.put("itemId", entity.getId());
            }
            defaultValue.put("itemNo", entity.getString("itemNo"));
            defaultValue.put("itemDesc", entity.getString("itemDesc"));
            defaultValue.put("isDefault", Boolean.TRUE);
            actContext.put("defaultValue",defaultValue);
            
            Map<String, Object> buttonMap = new HashMap<String, Object>();
            actContext.put("buttons", buttonMap);
            createWin(actContext);
        }
        
      
    }
    
    @Override
    public void onClose(){
        super.onClose();
        // The main window is looked up by the id "mainWin" on the desktop's first page and used at
        // the end to find the specificationNew button.
        MainWin win=(MainWin)Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
        
        Component sepcForm = getFirstChild();
        BaseFormComposer composePopup = (BaseFormComposer)sepcForm.getAttribute("$c");
        DynamicEntity datasourcePopup=(DynamicEntity)composePopup.getDatasource();
        
        BaseFormComposer composerParent=(BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity datasource=(DynamicEntity)composerParent.getDatasource();

        // Only a saved popup document, one with an id, is merged into the item.
        if(datasourcePopup.getId()!=null){
            try {
                DynamicEntity spec = loadDoc(datasourcePopup.getId(), datasourcePopup.getEntityVersion(), "spec");
                datasource.putValue("specId", spec);
                
                final String specId = spec.getId();
                // A missing list is replaced by a new one, which is stored back by putValue below.
                List<DynamicEntity> itemSpecs = (List<DynamicEntity>) datasource.get("itemSpec");
                if (itemSpecs == null) {
                    itemSpecs = new ArrayList<DynamicEntity>();
                }
                
                boolean foundSpec = false;
                // Entries are matched by id with null-safe equality, so only the first match is
                // updated. The matched entry keeps its place and gets the spec's fields through
                // putAll.
                for (DynamicEntity itemSpec : itemSpecs) {
                    final String itemSpecId = itemSpec.getId();
                    if ( StringUtils.equals(specId, itemSpecId)) {
                        itemSpec.putAll(spec);
                        foundSpec = true;
                        break;
                    }
                }
                // With no match, the loaded spec itself is appended as a new entry.
                if (foundSpec == false) {
                    itemSpecs.add(spec);
                }
                // Storing the list back covers the case where it was newly created above.
                datasource.putValue("itemSpec", itemSpecs);
              
            } catch (ActionException e) {
                throw UIExceptionHandler.getInstance().handle(e);
            }
            // The parent is rebound only when a spec was merged.
            composerParent.dataBinding();
        }
        
        
        Component specificationNew =(Component)win.getFellowIfAny("specificationNew");
        if(specificationNew != null){
            // Runs even when nothing was saved: the button is hidden once specId holds a value and
            // shown while it is null.
            if(datasource.get("specId") != null){
                specificationNew.setVisible(false);
            }else{
                specificationNew.setVisible(true);
            }
        }

    }

}
