/*
 * Opens a popup form for a new Rfq document in module "rfq" with version "1", with one Close
 * button that just closes the popup.
 */
package com.core.cbx.ui.zk.component;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;

public class PopupRfqNewDocWin extends PopupNewDocWin {

    private static final long serialVersionUID = 1L;
    private static final String MODULE_ID="rfq";
    
    public PopupRfqNewDocWin(){
        Map<String,Object> actContext=new HashMap<String,Object>();
        
        actContext.put("entityName","Rfq");
        actContext.put("moduleId",MODULE_ID);
        
        actContext.put("id","popupRfqNewDoc");
        actContext.put("version","1");
        
        Map<String, Object> buttonMap = new HashMap<String, Object>();
        // The button is created before createWin so it can be passed in the buttons map under
        // "Close". Its listener is attached after the window is built.
        Button close = new Button();
        buttonMap.put("Close", close);
        actContext.put("buttons", buttonMap);
        createWin(actContext);
        
        close.addEventListener("onClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                onClose();
                
            }
        });
    }
}
