/*
 * Action context that uses the no-argument base constructor and keeps its own document, which the
 * getDoc override returns and setDoc replaces.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class RetrieveRelatedModules extends BaseActionContext {

    private DynamicEntity doc;

    public RetrieveRelatedModules(DynamicEntity doc) {
        this.doc = doc;
    }

    @Override
    public DynamicEntity getDoc() {
        return doc;
    }

    public void setDoc(DynamicEntity doc) {
        this.doc = doc;
    }

}
