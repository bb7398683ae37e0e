/*
 * A UI action whose execute does nothing and returns null. Each instance creates a UI definition
 * loader from the factory and a label injector.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.loader.UiDefinitionLoader;
import com.core.cbx.ui.loader.UiDefinitionLoaderFactory;
import com.core.cbx.ui.zk.util.LabelInjector;

import java.util.Map;

public class AddExtItemAction implements UIAction {

    private final UiDefinitionLoader definitionLoader = UiDefinitionLoaderFactory.getUiDefinitionLoader();
    private final LabelInjector labelInjector = new LabelInjector();

    @Override
    public Object execute(Map<String, Object> actContext) {
        return null;
    }
}
