/*
 * Controls which fields of the brief form are shown, hidden or disabled, based on the form's
 * datasource. doAfterCompose first shows the spec icon only when specId is set. It then calls
 * setCompVisible, which toggles the item-related fields by whether itemId is set and passes that
 * same flag to setCompReadonly to disable the people pickers. Next it decides the visibility of
 * the "appliedSpecificationNew" button, and last it wires the appliedSpecification combobox so
 * that a selection writes the chosen spec into specId and rebinds the form.
 */
package com.core.cbx.brief.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.HclGroup;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModel;

/**
 * 简述表单容器
 */

public class BriefComposer extends BaseFormComposer {

    /** 图标组件 */
    public static final String APPLIED_SPECIFICATION_ICON = "appliedSpecificationIcon";
    
    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

    @Override
    public void initDataSource() {
        super.initDataSource();
    }

    @Override
    public void initDropdownStores() {
        super.initDropdownStores();
    }

    /**
     * 初始化事件
     *
     * @param comp
     * @throws Exception
     */
    @Override
    public void doAfterCompose(final Component comp) throws Exception {
        super.doAfterCompose(comp);
    	// getFellowIfAny returns null when no component has that id, so every lookup in this class
    	// is guarded before use.
    	Component img = comp.getFellowIfAny(APPLIED_SPECIFICATION_ICON);
    	if(img != null){
    		if(datasource.get("specId")==null){
    			img.setVisible(false);
    		}else{
    			img.setVisible(true);
    		}
    	}
        // The cast requires the composer's datasource to be a DynamicEntity, because
        // setCompVisible needs isNewEntity and the entity getters.
        DynamicEntity entity = (DynamicEntity)datasource;
        setCompVisible(comp, entity);
        
        // This runs after setCompVisible, so its choice replaces the one setCompVisible made for
        // the same button. For example, with three spec entries, specId null and an editable form,
        // setCompVisible hides the button and this block shows it again.
        Component openNewSpecBtn = comp.getFellowIfAny("appliedSpecificationNew");
        // BooleanUtils.isTrue treats a null flag as false, so a form config with no readonly value
        // counts as editable.
        Boolean isReadonly = ((FormDef)this.getArg("formConf")).isReadonly();
        if(openNewSpecBtn!=null){
        	if(datasource.get("specId")==null && !BooleanUtils.isTrue(isReadonly)){
        		openNewSpecBtn.setVisible(true);
        	}else{
        		openNewSpecBtn.setVisible(false);
        	}
        }
        
		final Component appliedSpecification =
				comp.getFellowIfAny("appliedSpecification");
		
        if (appliedSpecification != null) {
			appliedSpecification.addEventListener("onSelect",
					new EventListener() {

						public void onEvent(Event event) throws Exception {
							// The bindings are saved first so that edits already made in other
							// fields are in the datasource before specId changes and the form is
							// rebound from it.
							BriefComposer.this.binder.saveAll();
							((SelectEvent<Comboitem, Object>) event).getSelectedItems();
							// The spec is read from the combobox's current selection, and each
							// item's value is expected to be the spec entity itself.
							Comboitem selItems1 = ((CbxCombobox)appliedSpecification).getSelectedItem();
							DynamicEntity ds =
									(DynamicEntity) BriefComposer.this.getDatasource();
							
							// Any value that is not a DynamicEntity, such as an item with no
							// entity behind it, clears specId instead of storing the value.
							if(selItems1.getValue() instanceof DynamicEntity){
								DynamicEntity eachSpec = (DynamicEntity)selItems1.getValue();
								ds.putValue("specId", eachSpec);
							}else{
								ds.putValue("specId", null);
								
							}
							// Rebinding pushes the updated specId and the other saved values back
							// into the form components.
							BriefComposer.this.dataBinding();
							
						}
			});
		}
    }

    /**
     * Static, so it takes the root component and entity as arguments. The presence of itemId
     * drives most fields: with an item, the editable description and file fields are hidden, their
     * readonly twins are shown and the pickers are disabled; without an item, the reverse.
     * itemNoSelect follows only isNewEntity.
     */
    public static void setCompVisible(Component comp, DynamicEntity datasource){
    	 Component itemDesc = comp.getFellowIfAny("itemDesc");
    	 Component itemDescReadonly = comp.getFellowIfAny("itemDescReadonly");
    	 Component appliedSpecificationNew = comp.getFellowIfAny("appliedSpecificationNew");
    	 Component itemNoSelect = comp.getFellowIfAny("itemNoSelect");
    	 Component newItemLabel = comp.getFellowIfAny("newItemLabel");
         Component fileId = comp.getFellowIfAny("fileId");
         Component fileIdReadonly = comp.getFellowIfAny("fileIdReadonly");
         
         DynamicEntity item = (DynamicEntity)datasource.get("itemId");
         boolean hideNewSpecBtn =false;
         
         // The cast requires any component with this id to be a CbxCombobox, or a
         // ClassCastException is thrown.
         CbxCombobox combobox = (CbxCombobox) comp.getFellowIfAny("appliedSpecification");
         if(combobox!=null){
        	 @SuppressWarnings("rawtypes")
			ListModel listModel =  combobox.getModel();
        	// The new-spec button is hidden only when the model holds more than one entry. A model
        	// of size 1 keeps it visible, size 2 hides it, and a missing model keeps it visible.
        	if(listModel !=null && listModel.getSize() >1){
        		hideNewSpecBtn=true;
        	}
         }
         if(appliedSpecificationNew!=null){
	         if(hideNewSpecBtn){
	        	 appliedSpecificationNew.setVisible(false);
	         }else{
	        	 appliedSpecificationNew.setVisible(true);
	         }
         }
         if(newItemLabel !=null){
        	 if(item!=null){
        		 newItemLabel.setVisible(false);
        	 }else{
        		 newItemLabel.setVisible(true);
        	 }
         }
         if(itemNoSelect!=null){
        	 // The item number selector depends only on whether the entity is new, not on whether
        	 // an item is already chosen.
        	 if(datasource.isNewEntity()){
        		 itemNoSelect.setVisible(true);
        	 }else{
        		 itemNoSelect.setVisible(false);
        	 }
         }
         if(itemDesc !=null){
        	 if(item!=null){
        		 itemDesc.setVisible(false);
        	 }else{
        		 itemDesc.setVisible(true);
        	 }
         }
         if(itemDescReadonly !=null){
        	 if(item!=null){
        		 itemDescReadonly.setVisible(true);
        	 }else{
        		 itemDescReadonly.setVisible(false);
        	 }
         }
         if(fileId !=null){
        	 if(item!=null){
        		 fileId.setVisible(false);
        	 }else{
        		 fileId.setVisible(true);
        	 }
         }
         if(fileIdReadonly != null){
        	 if(item!=null){
        		 fileIdReadonly.setVisible(true);
        	 }else{
        		 fileIdReadonly.setVisible(false);
        	 }
         }
         
         //改变几个字段的disable状态
        if(item!=null){
         	// The same itemId test decides the disabled state: choosing an item locks the
         	// hierarchy and people fields.
         	setCompReadonly(comp, true);
         }else{
         	setCompReadonly(comp, false);
         }
    }
    
    /**
     * Applies one disabled flag to the merchandise hierarchy group and to up to ten people
     * pickers. Each component is skipped when absent from the form.
     */
    public static void setCompReadonly(Component comp, boolean isReadonly){
    	Component hierarchy = comp.getFellowIfAny("merchandiseHierarchy");
    	Component buyer = comp.getFellowIfAny("buyer");
    	Component planner = comp.getFellowIfAny("planner");
    	Component productDeveloper = comp.getFellowIfAny("productDeveloper");
    	Component designStylist = comp.getFellowIfAny("designStylist");
    	Component technicalDesigner = comp.getFellowIfAny("technicalDesigner");
    	Component artworkDesigner = comp.getFellowIfAny("artworkDesigner");
    	Component seniorMerchandiser = comp.getFellowIfAny("seniorMerchandiser");
    	Component merchandiser = comp.getFellowIfAny("merchandiser");
    	Component qaOfficer = comp.getFellowIfAny("qaOfficer");
    	Component inspector = comp.getFellowIfAny("inspector");
    	
    	if(hierarchy!=null){
    		// Unlike the pickers below, there is no type check here, so a component with this id
    		// must be an HclGroup.
    		HclGroup group = (HclGroup)hierarchy;
    		group.setDisabled(isReadonly);
    	}
    	// Each picker is changed only when it is a Selectionbox, and invalidate makes it redraw so
    	// the new disabled state shows in the browser.
    	if(buyer!=null && buyer instanceof Selectionbox){
    		((Selectionbox)buyer).setDisabled(isReadonly);
    		((Selectionbox)buyer).invalidate();
    	}
    	if(planner!=null && planner instanceof Selectionbox){
    		((Selectionbox)planner).setDisabled(isReadonly);
    		((Selectionbox)planner).invalidate();
    	}
    	if(productDeveloper!=null && productDeveloper instanceof Selectionbox){
    		((Selectionbox)productDeveloper).setDisabled(isReadonly);
    		((Selectionbox)productDeveloper).invalidate();
    	}
    	if(designStylist!=null && designStylist instanceof Selectionbox){
    		((Selectionbox)designStylist).setDisabled(isReadonly);
    		((Selectionbox)designStylist).invalidate();
    	}
    	if(technicalDesigner!=null && technicalDesigner instanceof Selectionbox){
    		((Selectionbox)technicalDesigner).setDisabled(isReadonly);
    		((Selectionbox)technicalDesigner).invalidate();
    	}
    	if(artworkDesigner!=null && artworkDesigner instanceof Selectionbox){
    		((Selectionbox)artworkDesigner).setDisabled(isReadonly);
    		((Selectionbox)artworkDesigner).invalidate();
    	}
    	if(seniorMerchandiser!=null && seniorMerchandiser instanceof Selectionbox){
    		((Selectionbox)seniorMerchandiser).setDisabled(isReadonly);
    		((Selectionbox)seniorMerchandiser).invalidate();
    	}
    	if(merchandiser!=null && merchandiser instanceof Selectionbox){
    		((Selectionbox)merchandiser).setDisabled(isReadonly);
    		((Selectionbox)merchandiser).invalidate();
    	}
    	if(qaOfficer!=null && qaOfficer instanceof Selectionbox){
    		((Selectionbox)qaOfficer).setDisabled(isReadonly);
    		((Selectionbox)qaOfficer).invalidate();
    	}
    	if(inspector!=null && inspector instanceof Selectionbox){
    		((Selectionbox)inspector).setDisabled(isReadonly);
    		((Selectionbox)inspector).invalidate();
    	}
    	
    }
}
