/*
 * Opens a popup form for a new Vq document in module "vq" and wires its Close button. When the
 * popup's document has been saved, the button loads the quote, puts it into the parent document's
 * vqId field and rebinds the parent form. The popup then closes in either case. The parent is
 * reached through the "$c" composer attribute of the main panel.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;

public class PopupCreateQuoteWin extends PopupNewDocWin {
    
    private static final long serialVersionUID = 1L;
    private static final String MODULE_ID="vq";
    
    public PopupCreateQuoteWin(){
        Map<String,Object> defaultValue=new HashMap<String,Object>();
        Map<String,Object> actContext=new HashMap<String,Object>();
        final MainWin win=(MainWin)Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
        
        BaseFormComposer composerParent=(BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
        DynamicEntity entity=(DynamicEntity)composerParent.getDatasource();
        
        actContext.put("entityName","Vq");
        actContext.put("moduleId",MODULE_ID);
        actContext.put("id","popupCreateQuote");
        // The new document is requested with version "1".
        actContext.put("version","1");
        
        Map<String, Object> buttonMap = new HashMap<String, Object>();
        // The button is created before createWin so it can be handed over in the buttons map under
        // "Close". Its listener is attached after the window is built.
        Button cancel = new Button();
        
        buttonMap.put("Close", cancel);
        actContext.put("buttons", buttonMap);
        createWin(actContext);
        
        cancel.addEventListener("onClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                
                
                Component quoteForm = getFirstChild();
                BaseFormComposer composePopup = (BaseFormComposer)quoteForm.getAttribute("$c");
                DynamicEntity datasourcePopup=(DynamicEntity)composePopup.getDatasource();
        
                // A null id means the popup document was never saved, so the parent is not
                // changed.
                if (datasourcePopup.getId()!=null) {
                    BaseFormComposer composerParent=(BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
                    DynamicEntity datasource=(DynamicEntity)composerParent.getDatasource();

                    DynamicEntity quote = loadDoc(datasourcePopup.getId(), datasourcePopup.getEntityVersion(), MODULE_ID);
                    datasource.putValue("vqId", quote);
                    composerParent.dataBinding();
                    
                }
                
                // Closing runs whether or not the parent was updated.
                onClose();
            }
        });
    }

}
