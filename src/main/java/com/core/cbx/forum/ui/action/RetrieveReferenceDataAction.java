/*
 * Supplies the rows for the reference search grid. The grid view's simple search field is used as
 * the query, and the module chosen in the "moduleFilter" combobox, if any, is used as a filter.
 * Both go to a CbxReferenceDataRetriever, and a "NONE" placeholder reference is placed at the head
 * of the returned list.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.reference.CbxReferenceDataRetriever;
import com.core.cbx.forum.reference.ReferenceDataRetriever;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.UIAction;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.List;
import java.util.Map;

import org.zkoss.zul.Combobox;

public class RetrieveReferenceDataAction implements UIAction{
    private static final CNTLogger log = LogFactory.getLogger(RetrieveReferenceDataAction.class);
    private final ReferenceDataRetriever referenceDataRetriever = new CbxReferenceDataRetriever();
    @Override
    public Object execute(Map<String, Object> actContext) {
        List<DynamicEntity> result = null;
        String module = null;
        ViewGrid viewGrid = (ViewGrid) actContext.get("$target");
        ViewDefinition view = viewGrid.getView();
        Map<String,Object> params  = (Map<String, Object>) actContext.get("viewParams");
        String query = view.getViewSearching().getSimpleSearchField();
       
        Combobox combobox =  (Combobox) viewGrid.getFellowIfAny("moduleFilter");
        // A selected index of 0 or -1 (nothing selected) leaves module null, so the retriever runs
        // without a module. Any later index reads the "module" value of that model entry.
        if(combobox.getSelectedIndex() > 0){
        	DynamicEntity entry = (DynamicEntity) combobox.getModel().getElementAt(combobox.getSelectedIndex());
        	module = (String) entry.get("module");
        }
        
        result = referenceDataRetriever.retrieve(module, query);
        addNoneReference(result);
        
        return result;
    }
    
    /**
     * Builds a "ForumReference" document through the action dispatcher and fills its id, module,
     * number and object with NONE markers at version 1. It then inserts the document at index 0,
     * so [a, b] becomes [NONE, a, b]. The list must be non-null and modifiable.
     */
    private void addNoneReference(List<DynamicEntity> result){
    	 NewDoc actionContext = new NewDoc("ForumReference"); 
         try {
			ActionDispatcher.execute(actionContext);
			 DynamicEntity ref = actionContext.getDoc();
			 ref.put("referenceId", "NONE");
			 ref.put("referenceVersion", 1);
			 ref.put("referenceModule", "NONE");
			 ref.put("referenceNo", "<NONE>");
			 ref.put("referenceObject", "<NONE>");
			 result.add(0, ref);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
    }

    /**
     * Returns the retriever created with the action; the field is final and cannot be replaced.
     */
    public ReferenceDataRetriever getReferenceDataRetriever() {
        return referenceDataRetriever;
    }
}
