/*
 * Form composer for the customer invoice header that guards changes to the selected customer.
 * After the base composition, it stores the current custId value in the datasource under a backup
 * key. If the custId fellow is a Selectionbox, it also listens for changes there. On each change
 * it saves the binder and checks the backed-up customer against the live invoice items' CPO
 * customers. It then either accepts the new customer or restores the backup, refreshes the backup,
 * and runs a customer inheritance task that copies six commercial fields into the header. Finally
 * it reloads the binder, so the backup key is state shared between setup and every later change
 * event.
 */
package com.core.cbx.custinv.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.constants.CustInv;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Collection;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * @desc Customer Invoice header composer class
 */
public class CustInvComposer extends BaseFormComposer {
    
    private static final long serialVersionUID = 1L;

    /**log member*/
    private final CNTLogger log = LogFactory.getLogger(CustInv.class);
    
    /**
     * This override and the initDataSource and initDropdownStores overrides below only delegate to
     * the base composer.
     */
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
        // Runs only after the base composition, reading the custId fellow and the custId
        // datasource value.
        processCustField(comp);
    }
    
    private void  backUpCustFieldData(Object data){
        // The key cloneCustInvCustId holds the customer last accepted for the header; the change
        // listener reads it to decide whether to revert, and both listener branches rewrite it.
        datasource.put("cloneCustInvCustId", data);
    }
    
    private void processCustField(Component comp){
        // getFellowIfAny yields null when no fellow has this id, and instanceof is false for null,
        // so no listener is added in that case.
        Component customerBox = comp.getFellowIfAny("custId");
        // The backup is taken even when no listener gets attached, so the key always exists after
        // composition.
        backUpCustFieldData(datasource.get("custId"));
        if(customerBox instanceof Selectionbox){
            // Each change follows a fixed order: save the binder, check the backup, put custId,
            // refresh the backup, run inheritance, then reload the binder.
            customerBox.addEventListener("onChange",new EventListener<Event>() {
                
                @Override
                public void onEvent(Event event) throws Exception {
                    //do save all for the other value in the header form
                    binder.saveAll();
                    //get the value you selected (modified) "customer id"
                    DynamicEntity customer = (DynamicEntity)event.getData();
                    //get the backed-up customer
                    DynamicEntity custCloned = (DynamicEntity)datasource.get("cloneCustInvCustId");
                    
                  //After the verification customer
                  if(isDeleteableCustomer(custCloned)){
                      log.debug("Customer Invoice Header -> Company Name can be updated.");
                      //allow do inheritance by customer
                      datasource.put("custId", customer);
                      //now the new customer cloned
                      backUpCustFieldData(customer);
                      //do inheritance by customer
                      doInheritanceByCust(customer);
                      
                  }else{
                      log.debug("Customer Invoice Header -> Company Name cann't be updated.");
                      // The selected customer is dropped and the backed-up one is put back, so the
                      // inheritance below re-copies the header fields from the old customer.
                      datasource.put("custId", custCloned);
                      //not change customer
                      backUpCustFieldData(custCloned);
                      doInheritanceByCust(custCloned);
                      
                  }
                  // Pushes custId and the inherited fields back to the components, so a rejected
                  // selection visibly reverts on screen.
                  binder.loadAll();
                }
                /**
                 * Business logic check, the customer can't be changed when a live CustInv item refers to a CPO
                 * whose customer code matches the cloned customer.
                 * @param customerCloned:The clone customer data
                 * @return true = allow do inheritance by customer, false = keep (clone customer) data in the custInv header
                 */
                @SuppressWarnings("unchecked")
                private boolean isDeleteableCustomer(DynamicEntity customerCloned) {
                    // Assumes the datasource is itself a DynamicEntity, the invoice header whose
                    // custInvItem list is checked.
                    DynamicEntity custInv = (DynamicEntity)datasource;
                    // With no backed-up customer, for example when custId was empty at
                    // composition, any new selection is accepted.
                    if(customerCloned ==  null){
                        log.debug("The cloned customer is null,Customer Invoice Header -> Company Name can be updated.");
                        return true;
                    }
                    Collection<DynamicEntity> custInvItemList = BusinessUtil.getList(custInv, "custInvItem");

                    for(DynamicEntity custInvItem : custInvItemList){
                        // Items marked deleted cannot block the change.
                        if(custInvItem.isDeletedEntity()){
                            log.debug("The deleted item dosen't need to check, Item id = "+ custInvItem.getId());
                            continue;
                        }
                        
                        DynamicEntity cpoEntity = (DynamicEntity)custInvItem.get("cpoId");
                        // An item without a CPO, or with a CPO that has no customer, counts as
                        // passing.
                        if(cpoEntity == null){
                            log.debug("cpoId is null.Verified pass.");
                            continue; //pass
                        }
                        DynamicEntity cpoCustId = (DynamicEntity)cpoEntity.get("custId");
                        if(cpoCustId == null){
                            log.debug("cpoCustId is null.Verified pass.");
                            continue;
                        }
                        // Both codes must be present; the comparison ignores case, so a backed-up
                        // code "ab01" and a CPO code "AB01" match and block the change.
                        if (customerCloned.get("custCode") != null && cpoCustId.get("custCode") != null) {
                            String custCodeCloned = (String) customerCloned.get("custCode");
                            String custCode = (String) cpoCustId.get("custCode");
                            if (custCodeCloned.equalsIgnoreCase(custCode)) {
                                log.debug("Cann't pass verified :" + custCodeCloned + "!=" + custCode);
                                MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.custInv.infoChangeCust"));
                                // The first matching item shows the warning and stops the scan, so
                                // the warning appears at most once per change.
                                return false;
                             }
                        }
                    }
                    // Reached when no live item matched, including when the item list is empty.
                    return true;
                }

                /**
 * do inheritance by customer
 * 
 * @param customer
 */
                @SuppressWarnings("unchecked")
                private void doInheritanceByCust(DynamicEntity customer) {
                    // Called with the backup in the reject branch, so a null backup or a null
                    // selection leaves the header fields untouched.
                    if(customer == null){
                        log.debug("Nothing need to do!");
                        return;
                    }
                    DataInheritance inheritanceCtx = new DataInheritance();
                    // The task is built from the customer's id and entity version under the task
                    // name custInvAddCust with source type Cust; its result is read from the task
                    // after dispatch.
                    InheritanceTask task = new InheritanceTask("custInvAddCust",
                            customer.getId(), "Cust",
                            customer.getEntityVersion().intValue());
                    inheritanceCtx.addInheritanceTask(task);
                    try {
                        ActionDispatcher.execute(inheritanceCtx);
                        DynamicEntity resultEntity = task.getResultEntity();
                        // Only these six header fields are overwritten; other header values stay
                        // as they were.
                        if (resultEntity != null) {
                            // set value
                            ((DynamicEntity) datasource).putValue("currency",
                                    resultEntity.get("currency"));
                            ((DynamicEntity) datasource).putValue("paymentTerm",
                                    resultEntity.get("paymentTerm"));
                            ((DynamicEntity) datasource).putValue("paymentInstructions",
                                    resultEntity.get("paymentInstructions"));
                            ((DynamicEntity) datasource).putValue("incoterm",
                                    resultEntity.get("incoterm"));
                            ((DynamicEntity) datasource).putValue("paymentMethod",
                                    resultEntity.get("paymentMethod"));
                            ((DynamicEntity) datasource).putValue("customerType",
                                    resultEntity.get("customerType"));
                        }else {
                            log.debug("Inheritance passed. Nothing return.Customer id = "+ customer.getId());
                        }
                    }catch (ActionException e) {
                        // On failure the error goes to the UI handler, but custId and the backup
                        // have already been updated, and loadAll still runs afterwards.
                        UIExceptionHandler.getInstance().handle(e);
                     }
                }
            });
        }
    }
    
    

}
