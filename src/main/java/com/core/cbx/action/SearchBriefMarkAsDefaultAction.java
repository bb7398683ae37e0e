package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchBriefMarkAsDefault;
import com.core.cbx.brief.action.actionContext.BriefMarkAsDefault;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark As Default commands on a search result set..
 */
public class SearchBriefMarkAsDefaultAction extends BatchAction<SearchBriefMarkAsDefault, BriefMarkAsDefault> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected BriefMarkAsDefault buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate BriefMarkAsDefault context; none is shared.
        return new BriefMarkAsDefault(doc);
    }
}
