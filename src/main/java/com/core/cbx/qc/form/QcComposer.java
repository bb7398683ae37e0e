/*
 * Rebuilds a QC document's checklist rows when the user picks an item checklist template. After
 * composition, an onChange listener on the itemCheckList selection box pushes form values into the
 * datasource and clears the current qcCheckList rows. It then copies the chosen template's rows
 * through an inheritance action and reloads the form. The binder save must come first and the load
 * last, so user edits are kept and the new rows appear. The other lifecycle overrides only
 * delegate to the superclass.
 */
package com.core.cbx.qc.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class QcComposer extends BaseFormComposer {

    private static final long serialVersionUID = 1L;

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
        Component itemCheckListBox = comp.getFellowIfAny("itemCheckList");  
        // The listener is attached only when the fellow is a Selectionbox; with any other
        // component or none, selecting a template leaves the rows untouched.
        if (itemCheckListBox instanceof Selectionbox) { 
            itemCheckListBox.addEventListener("onChange", new EventListener<Event>() { 
 
                @Override 
                public void onEvent(Event evt) throws Exception { 
                    // Writes the bound form values into the datasource first, so edits made before
                    // the selection survive the reload at the end.
                    binder.saveAll(); 
                    // The event data carries the selected template entity, or null when the
                    // selection is cleared; in the null case the rows are only cleared.
                    DynamicEntity itemCheckListEntity = (DynamicEntity) evt.getData();
                    DynamicEntity qc = (DynamicEntity) QcComposer.this.getDatasource();
                    //remove item check list
                    Collection<DynamicEntity> qcItemCheckLists = BusinessUtil.getList(qc, "qcCheckList");
                    Collection<DynamicEntity> qcItemCheckListsRemove = new ArrayList<DynamicEntity>();
                    // Rows that already have an id are marked deleted rather than removed, so the
                    // deletion can reach storage on save. Rows with an empty id were never stored,
                    // so they are collected here and dropped after the loop instead of during it.
                    for (DynamicEntity qcCheckList:qcItemCheckLists) {
                        if (StringUtils.isNotEmpty(qcCheckList.getId())) {
                            qcCheckList.setDeletedEntity();
                        } else {
                            qcItemCheckListsRemove.add(qcCheckList);
                        }
                    }
                    if (CollectionUtils.isNotEmpty(qcItemCheckListsRemove)) {
                        qcItemCheckLists.removeAll(qcItemCheckListsRemove);
                    }
                     
                    if (itemCheckListEntity != null) {
                        DynamicEntity resultEntityQc = processByInheritance(itemCheckListEntity.getId());
                        //Merge item check list
                        Collection<DynamicEntity> qcCheckLists = BusinessUtil.getList(resultEntityQc, "qcCheckList");
                        // Template rows are appended after the deleted-marked rows, and the
                        // collection is put back under qcCheckList only when the template yields
                        // at least one row.
                        if (CollectionUtils.isNotEmpty(qcCheckLists)) {
                            qcItemCheckLists.addAll(qcCheckLists);
                            qc.put("qcCheckList", qcItemCheckLists);
                        }
                    }
                    
                    binder.loadAll(); 
                } 

                
                // Runs one inheritance task that builds a QC entity from the template id with
                // QcSelectItemCheckListAction and returns its result entity; an ActionException is
                // rethrown as an unchecked UIException.
                private DynamicEntity processByInheritance(String tmplId) { 
                    DataInheritance inheritanceCtx = new DataInheritance(); 
                    InheritanceTask task = new InheritanceTask("QcSelectItemCheckListAction", tmplId, "QcChecklistTemplate", -1); 
                    inheritanceCtx.addInheritanceTask(task); 
                    try { 
                        ActionDispatcher.execute(inheritanceCtx); 
                    } catch (ActionException e) { 
                        throw new UIException("Copy Error", e); 
                    } 
                    return task.getResultEntity(); 
                } 
 
            }); 
        } 
    } 
}
