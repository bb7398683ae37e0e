/*
 * Plugs a SetBriefToShortlisted context, built from the current datasource entity, into the
 * AbstractReloadDocAction flow.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SetBriefToShortlisted;
import com.core.cbx.data.entity.DynamicEntity;

public class SetBriefToShortlistedAction extends AbstractReloadDocAction<SetBriefToShortlisted> {
    @Override
    protected SetBriefToShortlisted buildContext(DynamicEntity datasource) {
        return new SetBriefToShortlisted(datasource);
    }
}
