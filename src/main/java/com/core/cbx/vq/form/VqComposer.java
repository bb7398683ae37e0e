/*
 * Drives the quotation form. Before binding, a new quotation has its images synchronised through a
 * dispatched action. After composing, the form shows the spec icon only when a specId is set,
 * hands its image grid field names to a shared utility, and applies CpoComposer's read-only setup.
 * It also ties the unitCost field's disabled state to the openCosting checkbox. A vendor change
 * saves the vendor field into the binder and loads the full vendor document. The factory field is
 * filled only when exactly one of that vendor's factories is latest and active; otherwise it is
 * cleared. The datasource and binder fields come from the base composer.
 */
package com.core.cbx.vq.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.actionContext.VqSyncImage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.cpo.form.CpoComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.Disable;
import org.zkoss.zul.Checkbox;

public class VqComposer extends BaseFormComposer {

   public static final String CONSTANT_PARENT_DOC = "parentDoc";

   public static final String VQ_MOUDLE = "vq";

   public static final String RE_SPEC_ICON = "reqSpecIcon";

   @Override
   protected void beforeDataBinding() {
      super.beforeDataBinding();
      try {
         // Only new entities are synchronised; a failing action is turned into a UI exception by
         // the shared handler and thrown.
         if (((DynamicEntity) datasource).isNewEntity()) {
            VqSyncImage synchro = new VqSyncImage((DynamicEntity) datasource);
            ActionDispatcher.execute(synchro);
         }
      } catch (ActionException e) {
         throw UIExceptionHandler.getInstance().handle(e);
      }
   }

   @Override
   public void initDataSource() {
      super.initDataSource();
   }

   @Override
   public void initDropdownStores() {
      super.initDropdownStores();
   }

   @Override
   public void doAfterCompose(Component comp) throws Exception {
      super.doAfterCompose(comp);
      Component img = comp.getFellowIfAny(RE_SPEC_ICON);
      if (img != null) {
         if (datasource.get("specId") == null) {
            img.setVisible(false);
         } else {
            img.setVisible(true);
         }
      }

      addEventListenerToVendorSelectionField(comp);
      updateDefaultImageWhenChange(comp);
      DynamicEntity vqEntity = (DynamicEntity) datasource;
      CpoComposer.setCompReadonly(comp, vqEntity);

      setVendorNameVisible(comp, vqEntity);
      // The openCosting checkbox may be absent, in which case the listener method does nothing.
      addEventListenerToOpenCostingCheckbox(comp.getFellowIfAny("openCosting"));
      setVisibilityOfUnitCost(comp, vqEntity.getBoolean("openCosting"));
   }

   private void addEventListenerToVendorSelectionField(final Component comp) {
      final Component vendorSelection = comp.getFellowIfAny("vendorId");
      if (vendorSelection instanceof Selectionbox) {
         vendorSelection.addEventListener(Events.ON_CHANGE, new EventListener<Event>() {
            @Override
            public void onEvent(Event event) throws Exception {
               // The new vendor is written into the datasource before the factory field is
               // updated.
               binder.saveComponent(vendorSelection);
               Component factorySelection = comp.getFellowIfAny("factoryId");
               DynamicEntity vendor = (DynamicEntity) ((Selectionbox) vendorSelection).getValues();
               DynamicEntity factory = null;
               // Clearing the vendor leaves factory null, which also clears the factory field.
               if (vendor != null) {
                  factory = getFactoryFrom(vendor);
               }
               if (factorySelection instanceof Selectionbox) {
                  ((Selectionbox) factorySelection).setValues(factory);
               }
            }
         });
      }
   }

   /**
    * Example: factories A (latest, active), B (latest, inactive) and C (not latest, active) leave
    * only A, so A is returned; if B were active too, two would qualify and null would be returned.
    */
   private DynamicEntity getFactoryFrom(final DynamicEntity vendor) {
      String vendorId = vendor.getId();
      int vendorEntityVersion = vendor.getEntityVersion();
      // The vendor document is loaded at the selected entity version so that its facts collection
      // can be read.
      DynamicEntity fullVendor = loadVendor(vendorId, vendorEntityVersion);
      Collection<DynamicEntity> vendorFactories = fullVendor.getEntityCollection("facts");
      List<DynamicEntity> latestFactories = new ArrayList<DynamicEntity>();
      DynamicEntity factory = null;
      for (DynamicEntity vendorFactory : vendorFactories) {
         factory = vendorFactory.getEntity("factId");
         if (BooleanUtils.isTrue(factory.getBoolean("isLatest"))
               && StringUtils.equals(factory.getString("docStatus"), "active")) {
            latestFactories.add(factory);
         }
      }
      if (latestFactories.size() == 1) {
         return latestFactories.get(0);
      }
      return null;
   }

   /**
    * The int version is boxed for LoadDoc; a failing load is rethrown as a UIException with code
    * 000001.
    */
   private DynamicEntity loadVendor(String vendorId, Integer vendorEntityVersion) {
      LoadDoc vendorDoc = new LoadDoc(vendorId, vendorEntityVersion, "vendor");
      try {
         ActionDispatcher.execute(vendorDoc);
      } catch (ActionException e) {
         throw new UIException("000001", "Can not get vendor doc", e);
      }
      return (DynamicEntity) vendorDoc.getResultValue("docEntity");

   }

   private static void setVendorNameVisible(Component comp, DynamicEntity datasource) {
      if (comp.getFellowIfAny("vendorId") != null && (comp.getFellowIfAny("vendorId") instanceof Selectionbox)) {
         if (datasource.getEntity("vendorId") != null) {
         }
      }
   }

   /**
    * Packs the image grid's field and component ids, together with the datasource, into a context
    * map for the shared utility.
    */
   private void updateDefaultImageWhenChange(Component comp) {
      Map<String, Object> actContext = new HashMap<String, Object>();
      actContext.put("component", comp);
      actContext.put("headerImageField", "fileId");
      actContext.put("imageGridField", "fileId");
      actContext.put("imageGridId", "vqImage");
      actContext.put("defaultFieldId", "defaultFlag");
      actContext.put("datasource", getDatasource());
      BusinessUtil.updateImageGridDefaultImage(actContext);
   }

   /**
    * The same checkbox is later passed to setVisibilityOfUnitCost, which finds unitCost through
    * the ID space that the checkbox shares with its fellows.
    */
   private void addEventListenerToOpenCostingCheckbox(final Component comp) {
      if (comp != null) {
         comp.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
            @Override
            public void onEvent(Event event) throws Exception {
               // Only clicks whose target is a Checkbox change the unitCost state.
               if (event.getTarget() instanceof Checkbox) {
                  setVisibilityOfUnitCost(comp, ((Checkbox) event.getTarget()).isChecked());
               }
            }
         });
      }
   }

   /**
    * Despite the parameter name, true disables unitCost and false enables it, so a ticked
    * openCosting box disables the field; components not implementing Disable are left alone.
    */
   private void setVisibilityOfUnitCost(Component comp, boolean visible) {
      Component unitCost = comp.getFellowIfAny("unitCost");
      if (unitCost != null && unitCost instanceof Disable) {
         ((Disable) unitCost).setDisabled(visible);
      }
   }

}
