/*
 * Refreshes a SKU document through RefreshSkuDoc and puts the returned docEntity into the form.
 * When the first dispatch returns code "1", a Yes/No confirmation is shown. Only on Yes is a
 * second RefreshSkuDoc with delete confirmed dispatched and its result bound; No leaves the form
 * unchanged. Any other code binds the first result directly.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RefreshSkuDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;

public class RefreshSkuDocAction extends FormUIAction{
	
	private static final String CONFIRM_MESSAGE_CONTENT = "lbl.msg.skudeleteconfirmed.content";

    private static final String CONFIRM_MESSAGE_TITLE = "lbl.msg.skudeleteconfirmed.title";
    
    
	/**
	 * Returns false; process rebinds the composer itself in every branch that changes the
	 * datasource.
	 */
	@Override
	protected boolean isFormReloadRequired() {
        return false;
    }

	@Override
	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		BaseFormComposer composer = (BaseFormComposer) actionContext.get("$composer");
	    DynamicEntity datasource = (DynamicEntity)composer.getDatasource();
		
		RefreshSkuDoc refreshSkuDoc = new RefreshSkuDoc(datasource);
	    // Only this first context is stored under actionLayerContext; the confirmed one created in
	    // the listener is not.
	    actionContext.put("actionLayerContext", refreshSkuDoc);

	    ActionDispatcher.execute(refreshSkuDoc);
	   String returnCode = (String) refreshSkuDoc.getResultValue("returnCode");
	   // "1".equals also handles a null returnCode, which falls to the else branch.
	   if("1".equals(returnCode)){
		   Messagebox.show(CbxUiUtils.getLabel(CONFIRM_MESSAGE_CONTENT), CbxUiUtils.getLabel(CONFIRM_MESSAGE_TITLE),
	                Messagebox.YES | Messagebox.NO, Messagebox.EXCLAMATION, new EventListener() {
	                    @Override
	                    public void onEvent(Event evt) throws InterruptedException {
	                        if ((evt.getName()).equals(Messagebox.ON_YES)) {
	                        	// A new context is built rather than reusing the first, and
	                        	// setDeleteConfirmed(true) marks the user's consent.
	                        	RefreshSkuDoc refreshSkuDoc=new RefreshSkuDoc(datasource);
	                        	refreshSkuDoc.setDeleteConfirmed(true);
	                        	try {
	                				ActionDispatcher.execute(refreshSkuDoc);
	                			} catch (ActionException e) {
	            	                // onEvent may throw only InterruptedException, so the checked
	            	                // ActionException is converted by UIExceptionHandler.
	            	                throw UIExceptionHandler.getInstance().handle(e);
	            				}
	                            DynamicEntity returnDoc = (DynamicEntity) refreshSkuDoc.getResultValue("docEntity");
		                        composer.setDatasource(returnDoc);
		                        composer.dataBinding();
	                        }
	                    }
	            });
	   }else{
		   DynamicEntity returnDoc = (DynamicEntity) refreshSkuDoc.getResultValue("docEntity");
	       composer.setDatasource(returnDoc);
	       composer.dataBinding();
	   }
	   
		
	}

	

}
