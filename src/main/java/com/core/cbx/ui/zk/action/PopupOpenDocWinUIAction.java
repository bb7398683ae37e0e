/*
 * Opens the document referenced by a grid row in a popup window, and writes the edited document
 * back into the main form when the window closes. execute reads the row from "rowData" and stores
 * moduleId, fieldId and gridId from the context in fields. It then loads the document through the
 * row's field entity id and version, and creates the window with an empty button map. onClose
 * needs those stored fields, so execute must run before the window can close usefully. onClose
 * replaces every main-form grid row reference whose id matches the popup document.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.component.PopupOpenDocWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class PopupOpenDocWinUIAction extends PopupOpenDocWin implements UIAction {
    
    private static final long serialVersionUID = 1L;
    /**
     * These three fields carry state from execute to onClose.
     */
    private String gridId;
    private String fieldId;
    private String moduleId;

    @Override
    public Object execute(Map<String, Object> actContext) {
       DynamicEntity rowEntity = (DynamicEntity) actContext.get("rowData");
       setUpParameters(actContext);
       
       // The row's value under fieldId must be a DynamicEntity; its id and entity version are
       // passed to loadDoc along with the module id.
       DynamicEntity destEntity = (DynamicEntity) rowEntity.get(this.getFieldId());
       
       DynamicEntity doc = null;
       try {
           doc = loadDoc(this.getModuleId(), destEntity.getId(), destEntity.getEntityVersion());
       } catch (ActionException e) {
           UIExceptionHandler.getInstance().handle(e);
           return null;
       }
       
       Map<String, Object> winActContext = new HashMap<String, Object>();
       winActContext.put("moduleId", this.getModuleId());
       winActContext.put("doc", doc);
       winActContext.put("buttons", new HashMap<String, String>());
       
       createWin(winActContext);
       
        return null;
    }

    private void setUpParameters(Map<String, Object> actContext) {
        // isParametersNotNull either returns true or throws UIException 000013, so all three
        // fields are set or none are.
        if(isParametersNotNull(actContext)){
            this.setModuleId((String) actContext.get("moduleId"));
            this.setFieldId((String) actContext.get("fieldId"));
            this.setGridId((String) actContext.get("gridId"));
        }
    }

    private boolean isParametersNotNull(Map<String, Object> actContext) {
        if (actContext.get("gridId") == null || actContext.get("moduleId") == null || actContext.get("fieldId") == null) {
            throw new UIException("000013","Exist Null Parameter!");
        }
        return true;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onClose() {
       // After the superclass closes the window, the first child is the popup form, and its "$c"
       // attribute holds the composer whose datasource is the edited document.
       super.onClose(); 
       Component baseForm = this.getFirstChild();
       
       BaseFormComposer composePopup = (BaseFormComposer) baseForm.getAttribute("$c");
       DynamicEntity datasourcePopup = (DynamicEntity) composePopup.getDatasource();
        
       BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
       DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
       
       // replace the grid rows' references to the edited document with the popup's copy
       if(!StringUtils.isEmpty(this.getGridId())){
           // Rows whose field value is null are skipped. Ids are compared ignoring case, so a row
           // holding "ab12" is replaced when the popup document's id is "AB12".
           Collection <DynamicEntity> gridRecodeEntityList = BusinessUtil.getList(datasource, this.getGridId());
           for(DynamicEntity recodeEntity : gridRecodeEntityList){
               Object o = recodeEntity.get(this.getFieldId());
               if(o!=null && StringUtils.equalsIgnoreCase(((DynamicEntity)o).getId(), datasourcePopup.getId())){
                  recodeEntity.putValue(this.getFieldId(), datasourcePopup);
               }
           }
           // The main form is rebound only when gridId is non-empty; otherwise onClose changes
           // nothing in the main form.
           composerParent.dataBinding();
       }
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

}
