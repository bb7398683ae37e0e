/*
 * After the base load, fills each task row of a CPM template with an events string. For every task
 * it runs a named query with the template id and task name, then joins the returned event names
 * with a comma and a space. A query failure aborts the load.
 */
package com.core.cbx.cpmtempl.action;

import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class LoadDocAction extends com.core.cbx.action.LoadDocAction {
    private static final String FREEMAKER_QUERY_ID = "listEventsByCpmTemplateId";
    private static final String FREEMAKER_DOC_ID = "cpmTemplateId";
    private static final String FREEMAKER_CPM_TASK_NAME = "cpmTaskName";
    private static final char ONE_SPACE = ' ';
    private static final String EVENTS = "events";


    @Override
    public void process(LoadDoc actionContext) throws ActionException {
        super.process(actionContext);
        DynamicEntity doc = actionContext.getDoc();
        String cpmTemplateId = doc.getId();
        Collection<DynamicEntity> cpmTemplTasks = doc.getEntityCollection("cpmTemplTasks");
        // One map is reused for every task; both keys are overwritten on each iteration, so no
        // value carries over from the previous task.
        Map<String, Object> queryParams = new HashMap<String, Object>();
        if (CollectionUtils.isNotEmpty(cpmTemplTasks)) {
            for (DynamicEntity cpmTemplTask : cpmTemplTasks) {
                String cpmTaskName = cpmTemplTask.getString("taskName");
                queryParams.put(FREEMAKER_DOC_ID, cpmTemplateId);
                queryParams.put(FREEMAKER_CPM_TASK_NAME, cpmTaskName);
                try {
                    List<DynamicEntity> cpmTaskEvents = DynamicEntityModel.findByQuery(FREEMAKER_QUERY_ID, queryParams);
                    StringBuilder events = new StringBuilder();
                    if (CollectionUtils.isNotEmpty(cpmTaskEvents)) {
                        for (DynamicEntity cpmTaskEvent : cpmTaskEvents) {
                            String name = cpmTaskEvent.getString("name");
                            // A separator goes before every name but the first, e.g. A, B, C.
                            if (events.length() > 0) {
                                events.append(",").append(ONE_SPACE);
                            }
                            events.append(name);
                        }
                        String eventsStr = events.toString();
                        // Set only when the query returned rows, so a task without events keeps
                        // its existing value instead of getting an empty string.
                        cpmTemplTask.putValue(EVENTS, eventsStr);
                    }
                } catch (DataException e) {
                    // Wraps the DataException with the template's entity name; tasks after the
                    // failing one are not processed.
                    throw new ActionException("010001", "Fail to load doc entityName=[" + doc.getEntityName() + "]", e);
                }
            }
        }
    }

}
