/*
 * Opens a popup form for creating a Spec document for the document open in the main panel, and on
 * close pushes the saved Spec back into that parent form. The constructor reads the parent's
 * datasource through the composer stored as the "$c" attribute. If the parent has an itemId
 * entity, that item's id becomes the popup's default itemId. Otherwise the parent is flagged with
 * needSaveSpecToItem, and onClose then appends the new spec to the parent's cached "spec" dropdown
 * store instead of reloading it. onClose then selects the spec in the appliedSpecification
 * combobox, hides appliedSpecificationNew, stores specId and rebinds the parent.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * Popup window to quickly create and assign a specification
 *
 */
public class PopupBriefNewSpecDocWin extends PopupNewDocWin {

    private static final long serialVersionUID = 1L;
    /**
     * Serves both as the key of the parent's dropdown store and as the module id passed to
     * loadDoc.
     */
    private static final String SPEC_DROPDOWN_STORE_ID = "spec";

    public PopupBriefNewSpecDocWin(){
        Map<String,Object> actContext=new HashMap<String,Object>();

        // The parent form's composer is kept as the "$c" attribute of the main panel, and its
        // datasource is the document being edited there.
        BaseFormComposer composerParent = (BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity entity = (DynamicEntity) composerParent.getDatasource();
        if (entity != null ) {
            DynamicEntity item = (DynamicEntity)entity.getEntity("itemId");
            if (item != null) {
                Map<String, Object> defaultValue = new HashMap<String, Object>();
                defaultValue.put("itemId", item.get("id"));
                actContext.put("defaultValue", defaultValue);
            }
            else {
            	// Read back in onClose to choose between appending to the cached dropdown store
            	// and reloading it.
            	entity.putValue("needSaveSpecToItem", "YES");
            }
        }
        
        actContext.put("entityName", "Spec");
        actContext.put("moduleId", "spec");
        actContext.put("id", "popupBriefNewSpecDoc");
        actContext.put("docStatus", "active");
        actContext.put("editingStatus", "draft");

        // When the parent has no datasource, createWin is not called and no form is built inside
        // this window.
        if (entity!=null) {
            Map<String, Object> buttonMap = new HashMap<String, Object>();
            // An empty button map is passed, so no extra buttons are registered for the popup.
            actContext.put("buttons", buttonMap);
            createWin(actContext);
        }
        
    }

    @Override
    public void onClose(){
        super.onClose();

        // The first child is the form built by createWin, and its "$c" composer holds the popup's
        // own datasource.
        Component sepcForm = getFirstChild();
        BaseFormComposer composePopup = (BaseFormComposer)sepcForm.getAttribute("$c");
        DynamicEntity datasourcePopup=(DynamicEntity)composePopup.getDatasource();

        // A non-null id means the popup document was saved; an unsaved popup leaves the parent
        // untouched.
        if (datasourcePopup.getId()!=null) {
            BaseFormComposer composerParent=(BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
            DynamicEntity datasource=(DynamicEntity)composerParent.getDatasource();
            try {
                DynamicEntity spec = loadDoc(datasourcePopup.getId(), datasourcePopup.getEntityVersion(),
                        SPEC_DROPDOWN_STORE_ID);

                Object briefNeedSaveSpecToItem = datasource.get("needSaveSpecToItem");
                // On the "YES" path the loaded spec is added to the existing cached list, which is
                // created and registered first if absent. Any other value reloads the whole store.
                if ("YES".equals(briefNeedSaveSpecToItem)) {

                    Map<String, List<Object>> ds = composerParent.getDropdownStores();
                    List<Object> specList = ds.get(SPEC_DROPDOWN_STORE_ID);
                    if (specList == null) {
                        specList = new ArrayList<Object>();
                        ds.put(SPEC_DROPDOWN_STORE_ID, specList);
                    }
                    specList.add(spec);
                }
                else {
                    // refresh dropdown list 
                    composerParent.reloadDropdownStore(SPEC_DROPDOWN_STORE_ID);
                }
                
                CbxCombobox combobox = (CbxCombobox)composerParent.getView().getFellowIfAny("appliedSpecification");
                if (combobox != null) {
                	// The combobox is given the spec's version converted to a String.
                	combobox.setValue(String.valueOf(spec.get("version")));
                	
                	// Set visibility of the popup button if needed (specification new doc)
                	Component appliedSpecificationNew = (Component)composerParent.getView().getFellowIfAny("appliedSpecificationNew");
                	if(appliedSpecificationNew != null) {
                		appliedSpecificationNew.setVisible(false);
                	}
                	
                	//set specId
                	datasource.putValue("specId", spec); 
                }
                
                // Rebinding makes the parent view show the changed datasource and dropdown values.
                composerParent.dataBinding();

            } catch (ActionException e) {
                // An ActionException from loadDoc is converted by the UI handler and rethrown.
                throw UIExceptionHandler.getInstance().handle(e);
            }
        }

    }
}
