/*
 * Reload-document action whose context is a Quoted built from the datasource entity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.Quoted;

public class QuotedAction extends AbstractReloadDocAction<Quoted> {

    @Override
    protected Quoted buildContext(DynamicEntity datasource) {

        return new Quoted(datasource);
    }

}
