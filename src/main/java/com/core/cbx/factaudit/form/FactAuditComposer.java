/*
 * Drives a ZK form whose datasource entity holds three child collections: requirements, result
 * summaries and result labels. After composing, it turns the last label entity into a map of up to
 * ten result-column headers. It uses that map to show, relabel or hide the requirement grid's
 * result columns. When the template selection box changes, it asks for confirmation if a template
 * was already set, then saves the choice and marks every existing child entity deleted. It then
 * copies requirements and summaries from the chosen template through the inheritance action and
 * adds one new label entity built from the summaries. The map field is shared between these steps
 * and is rebuilt before the grids are reloaded.
 */
package com.core.cbx.factaudit.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Messagebox;

public class FactAuditComposer extends BaseFormComposer {
    
    /**
     * Summary field whose value picks which resultNLabel key the summary's result text fills on
     * the new label item.
     */
    public static final String LABEL_SEQ_NO = "labelSeqNo";
    
    /**
     * With AVAILABLE, frames a per-item flag name such as isResult3Available, the same name the
     * radio cell renderer checks.
     */
    public static final String IS_RESULT = "isResult";
    
    public static final String AVAILABLE = "Available";
    
    /**
     * Prefix of result column ids and label keys, compared case-insensitively with a column id's
     * first six characters; it is also the summary field that holds a column's header text.
     */
    public static final String RESULT = "result";
    
    /**
     * Suffix of label keys, so column result3 looks up result3Label.
     */
    public static final String LABEL = "Label";

    private static final long serialVersionUID = 1L;

    /**
     * LabelMap
     */
    private Map<String, String> map;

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

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        // The datasource holds the form's header entity; its label collection decides which result
        // columns the requirement grid shows.
        DynamicEntity doc = (DynamicEntity) datasource;
        this.addListenerForTemplateSelectionField(comp);
        Collection<DynamicEntity> factAuditRequirementLabels = doc.getEntityCollection("factoryAuditResultLabels");
        BaseGrid factAuditRequirementGrid = (BaseGrid) comp.getFellowIfAny("factoryAuditRequirements");
        // Kept in the field so that a later template change can rebuild the same grid with a new
        // or null map.
        map = getMapFromLabelTable(factAuditRequirementLabels);
        // Runs once at load so the result columns match the saved labels before any template
        // change.
        reBuildFactAuditRequirementTable(map, factAuditRequirementGrid);
    }

    /**
     * @param component
     */
    private void addListenerForTemplateSelectionField(Component component) {
        final Component factAuditTmplBox = component.getFellowIfAny("factoryAuditTemplateId");
        if (factAuditTmplBox instanceof Selectionbox) {
            factAuditTmplBox.addEventListener(Events.ON_CHANGE, new EventListener<Event>() {
                @Override
                public void onEvent(final Event event) throws Exception {
                    // The binder has not yet saved the new selection, so this reads the template
                    // held before the change; with none, the switch goes ahead without asking.
                    if (datasource.get("factoryAuditTemplateId") == null){
                        FactAuditComposer.this.processUpdateTemplateSelectionField(factAuditTmplBox, event);
                        binder.loadComponent(factAuditTmplBox);
                    } else {
                        // A template is already set, and replacing it drops the current
                        // requirements, summaries and labels, so the user confirms first.
                        Messagebox.show(CbxUiUtils.getLabel("lbl.message.common.factAudit.factoryAuditTemplateSelection")
                                , CbxUiUtils.getLabel("lbl.popup.message.warnTitle"),
                                Messagebox.YES + Messagebox.NO, Messagebox.EXCLAMATION, new EventListener() {
                                    @Override
                                    public void onEvent(final Event evt) throws InterruptedException, ActionException {
                                        // Only Yes applies the change; the outer change event is
                                        // passed on because its data carries the newly selected
                                        // template.
                                        if (evt.getName().equals("onYes")) {
                                            FactAuditComposer.this.processUpdateTemplateSelectionField(factAuditTmplBox,
                                                    event);
                                        }
                                        // Reloaded on either answer, so after No the box shows the
                                        // datasource's template again instead of the unsaved pick.
                                        binder.loadComponent(factAuditTmplBox);
                                    }
                                });
                    }
                    
                    
                }
            });
        }
    }

    /**
     * @param map
     * @param factAuditRequirementGrid
     */
    private static void reBuildFactAuditRequirementTable(Map<String, String> map, BaseGrid factAuditRequirementGrid) {
        // Touches only columns whose id starts with result: with map {result1Label=Pass}, column
        // result1 gets header Pass and is shown, result2 is hidden, and a column named status is
        // left as it is.
        Columns columns = factAuditRequirementGrid.getColumns();
        List<Component> columnList = columns.getChildren();
        if (CollectionUtils.isNotEmpty(columnList)) {
            // MapUtils.isEmpty is also true for null, which is passed when the template is
            // cleared, so then every result column is hidden.
            if (MapUtils.isEmpty(map)) {
              for (Component column : columnList) {
                String fieldId = column.getId();
                // Needs at least one character after the six-letter prefix, so a column named
                // exactly result is never touched.
                if (fieldId.length() > 6  
                        && fieldId.substring(0, 6).equalsIgnoreCase(RESULT)){
                  column.setVisible(false);
                }
              }
            } else {
              Set<String> columnLabelMapKeys = map.keySet();
              for (Component column : columnList) {
                String fieldId = column.getId();
                if (fieldId.length() > 6  
                        && fieldId.substring(0, 6).equalsIgnoreCase(RESULT)){
                    // The key is the column id plus Label, matching the keys getMapFromLabelTable
                    // builds for result1 to result10.
                    if (columnLabelMapKeys.contains(fieldId + LABEL)) {
                      String label = map.get(fieldId + LABEL);
                        // The template's label replaces the column's own header text.
                        ((Column) column).setLabel(label);
                        
                      column.setVisible(true);
                    } else {
                      // A result column whose label is absent or empty in the label item is
                      // hidden.
                      column.setVisible(false);
                    } 
                }    
              }
            }
          }
    }

    /**
     * Builds the label map from the last item of the label collection.
     *
     * @param label
     * @return Map
     */
    public static Map<String,String> getMapFromLabelTable(Collection<DynamicEntity> label){
        // Returns an empty map when the collection is null or empty or the last item is marked
        // deleted.
        Map<String,String> map = new HashMap<String,String>();
        if (CollectionUtils.isNotEmpty(label)){
            DynamicEntity labelItem = null;
            // Walks to the end because only the last item counts: doInheritanceByTemplate appends
            // the new label item after the old ones, which stay in the collection marked deleted.
            for (DynamicEntity factAuditRequirementLabel : label){
                          labelItem = factAuditRequirementLabel;
                    }
            if (!labelItem.isDeletedEntity()){         
                // Fixed range of ten keys, result1Label to result10Label; other keys on the item,
                // such as result11Label, are ignored.
                for (int i = 1; i <= 10; i++){
                    String isRequired1Label = labelItem.getString(RESULT + i + LABEL);
                    // Null or empty labels are left out, so their columns count as absent and get
                    // hidden.
                    if (StringUtils.isNotEmpty(isRequired1Label)){
                        map.put(RESULT + i + LABEL, isRequired1Label);
                    }  
                }   
            }
        }    
        
        return map;
    }
    /**
     * 
     * @param factAuditTmplBox
     * @param event
     * @throws ActionException
     */
    @SuppressWarnings("unchecked")
    private void processUpdateTemplateSelectionField(Component factAuditTmplBox, Event event) throws ActionException { 
        // Saves the box into the datasource first, so the new template id is stored before the
        // child collections are replaced.
        binder.saveComponent(factAuditTmplBox);
        // A null template here is treated as a cleared selection: the map is reset and every
        // result column hides.
        DynamicEntity factAuditTmplEntity = (DynamicEntity) event.getData();
        Component comp = view;
        BaseGrid factAuditRequirementGrid = (BaseGrid) comp.getFellowIfAny("factoryAuditRequirements");
        BaseGrid factAuditResultSummaryGrid = (BaseGrid) comp.getFellowIfAny("factoryAuditResultSummary");
        Collection<DynamicEntity> factAuditRequirements = ((DynamicEntity) datasource).getEntityCollection(
                "factoryAuditRequirements");
        // Existing children are marked deleted rather than removed, so they stay in the
        // collection, which is put back under the same key.
        if (CollectionUtils.isNotEmpty(factAuditRequirements)){
            for (DynamicEntity factAuditRequirementItem : factAuditRequirements){
                factAuditRequirementItem.setDeletedEntity();
            }
            datasource.put("factoryAuditRequirements", factAuditRequirements);
        }

        Collection<DynamicEntity> factAuditRequirementLabels = ((DynamicEntity) datasource).getEntityCollection(
                "factoryAuditResultLabels");
        if (CollectionUtils.isNotEmpty(factAuditRequirementLabels)){
            for (DynamicEntity factAuditRequirementLabelItem : factAuditRequirementLabels){
                factAuditRequirementLabelItem.setDeletedEntity();
            }
            datasource.put("factoryAuditResultLabels", factAuditRequirementLabels);
        }

        Collection<DynamicEntity> factAuditResultSummarys = ((DynamicEntity) datasource).getEntityCollection(
                "factoryAuditResultSummary");
        if (CollectionUtils.isNotEmpty(factAuditResultSummarys)){
            for (DynamicEntity factAuditResultSummaryItem : factAuditResultSummarys){
                factAuditResultSummaryItem.setDeletedEntity();
            }
            datasource.put("factoryAuditResultSummary", factAuditResultSummarys);
        }
        
        // With a template, doInheritanceByTemplate appends the template's rows and resets map from
        // a new label item; without one, the null map hides every result column.
        if(factAuditTmplEntity != null){
            this.doInheritanceByTemplate(factAuditTmplEntity);
        } else {
            this.map = null;
        }    
        // Rebuilt before the grids reload so the refreshed rows render under the new headers and
        // visibility.
        FactAuditComposer.reBuildFactAuditRequirementTable(this.map, factAuditRequirementGrid);        
        // Each reload pushes a changed datasource collection back into its component, so deleted
        // and inherited rows show.
        binder.loadComponent(factAuditRequirementGrid);
        binder.loadComponent(factAuditResultSummaryGrid);
        binder.loadComponent(comp.getFellowIfAny("factoryAuditResultLabels"));
    }

    /**
     * @param template
     * @throws ActionException
     */
    @SuppressWarnings("unchecked")
    private void doInheritanceByTemplate(DynamicEntity template) throws ActionException{
        // A null template does nothing and leaves map as it was.
        if (template == null){
            return ;
        }
        
        DataInheritance inheritanceCtx = new DataInheritance();
        // The task carries the template's id, entity name and version number;
        // ActionDispatcher.execute runs it and task.getResultEntity then returns the inherited
        // entity.
        InheritanceTask task = new InheritanceTask("factoryAuditSelectTemplate", 
                template.getId(),  
                "FactoryAuditTemplate", 
                template.getEntityVersion().intValue());
        inheritanceCtx.addInheritanceTask(task);
        try {
            ActionDispatcher.execute(inheritanceCtx);
            DynamicEntity resultEntity = task.getResultEntity();
            // A null result leaves the datasource and map untouched, so the caller's rebuild uses
            // the previous map.
            if (resultEntity != null) {
                Collection<DynamicEntity> factAuditRequirementEntityCollection = ((DynamicEntity) datasource).getEntityCollection(
                        "factoryAuditRequirements");
                Collection<DynamicEntity> factAuditResultSummaryEntityCollection = ((DynamicEntity) datasource).getEntityCollection(
                        "factoryAuditResultSummary");
                Collection<DynamicEntity> factAuditRequirementLabelList = ((DynamicEntity) datasource).getEntityCollection(
                        "factoryAuditResultLabels");
                Collection<DynamicEntity> factAuditRequirementResultCollection = resultEntity.getEntityCollection("factoryAuditRequirements");
                Collection<DynamicEntity> factAuditSummaryResultCollection = resultEntity.getEntityCollection("factoryAuditResultSummary");
                // Template requirement rows are appended after the existing ones, which were
                // already marked deleted.
                if (!CollectionUtils.isEmpty(factAuditRequirementResultCollection)){
                    for (DynamicEntity factAuditRequirementItem : factAuditRequirementResultCollection){
                        factAuditRequirementEntityCollection.add(factAuditRequirementItem);
                    }
                }
                
                // One new label item collects every column header that the template's summaries
                // define.
                DynamicEntity newLabelItem = BusinessUtil.createNewItem("FactoryAuditResultLabel");              
                if (!CollectionUtils.isEmpty(factAuditSummaryResultCollection)){
                    for (DynamicEntity factAuditResultSummaryItem : factAuditSummaryResultCollection){
                        factAuditResultSummaryEntityCollection.add(factAuditResultSummaryItem);
                        // Each summary with a labelSeqNo names one result column: labelSeqNo 3
                        // with result Pass sets result3Label to Pass; a summary without labelSeqNo
                        // is only copied.
                        if(StringUtils.isNotEmpty(factAuditResultSummaryItem.getString(LABEL_SEQ_NO))){
                            newLabelItem.putValue(RESULT + factAuditResultSummaryItem.getString(LABEL_SEQ_NO) + LABEL, 
                                    factAuditResultSummaryItem.get(RESULT));

                        }      
                        
                    }
                }
                
                if(CollectionUtils.isNotEmpty(factAuditRequirementLabelList)) {
                    for (DynamicEntity factAuditRequirementLabelItem : factAuditRequirementLabelList){
                        factAuditRequirementLabelItem.isDeletedEntity();
                    }    
                } else{
                    // With no label collection yet, a new list is made so the new item can still
                    // be added and stored.
                    factAuditRequirementLabelList = new ArrayList<DynamicEntity>();
                }

                // Added last so getMapFromLabelTable, which reads only the last item, picks up
                // these headers.
                factAuditRequirementLabelList.add(newLabelItem);
                datasource.put("factoryAuditRequirements", factAuditRequirementEntityCollection);
                datasource.put("factoryAuditResultSummary", factAuditResultSummaryEntityCollection);
                datasource.put("factoryAuditResultLabels", factAuditRequirementLabelList);
                // Labels with a labelSeqNo above 10 stay on the item but do not enter map, because
                // only result1Label to result10Label are read.
                this.map = FactAuditComposer.getMapFromLabelTable(factAuditRequirementLabelList);
            }
        } catch (ActionException e) {
            // A failed inheritance is reported through the UI handler and not rethrown, so map
            // keeps its previous value.
            UIExceptionHandler.getInstance().handle(e);
        }
    }
 
}
