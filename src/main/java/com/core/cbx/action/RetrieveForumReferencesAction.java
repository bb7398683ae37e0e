/*
 * Lists the ForumReference records of one forum thread, matched by threadId, as "resultSet". A
 * null or blank thread ID skips the query and returns an empty list, and a data error becomes code
 * 110062 with the thread ID in the message.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RetrieveForumReferences;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RetrieveForumReferencesAction extends BaseAction<RetrieveForumReferences> {

    @Override
    protected void process(RetrieveForumReferences actionContext) throws ActionException {
        String threadId = actionContext.getThreadId();
        // Starting with an empty list means the result is a list even when no query runs.
        List<DynamicEntity> forumReferences = new ArrayList<DynamicEntity>();

        if (StringUtils.isNotBlank(threadId)) {
            try {
                Criterion criterion = new Criterion("ForumReference");
                criterion.addRestriction(Restriction.eq("threadId", threadId));
                // The empty default is replaced by whatever findEntities returns for this thread.
                forumReferences = DynamicEntityModel.findEntities(criterion, false);
            } catch (DataException e) {
                throw new ActionException("110062", "Fail to load forumReferences of thread : " + threadId, e);
            }
        }

        actionContext.setResult("resultSet", forumReferences);
    }

}
