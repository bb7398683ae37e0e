/*
 * Holds a UI definition loader from the factory, a lookup window transformer and a label injector,
 * all set when the action is constructed; execute returns null and does not read the context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.loader.UiDefinitionLoader;
import com.core.cbx.ui.loader.UiDefinitionLoaderFactory;
import com.core.cbx.ui.zk.transformer.PopupLookupWinTransformer;
import com.core.cbx.ui.zk.util.LabelInjector;

import java.util.Map;

/**
 * Customized popupLookup button UI action class
 */
public class PopupLookupAction implements UIAction {
    
    private final UiDefinitionLoader definitionLoader = UiDefinitionLoaderFactory.getUiDefinitionLoader();
    
    /**
     * Final and assigned in the constructor, so each action instance gets its own transformer.
     */
    private final PopupLookupWinTransformer popupLookupWinTransformer;
    
    private final LabelInjector labelInjector = new LabelInjector();
    
    public PopupLookupAction(){
        this.popupLookupWinTransformer = new PopupLookupWinTransformer();
    }

    @Override
    public Object execute(Map<String, Object> actContext) {
        return null;
    }

}
