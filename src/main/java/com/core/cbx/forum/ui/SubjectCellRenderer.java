/*
 * Renders a grid cell as a link showing the message subject. Clicking the link opens the thread
 * through OpenForumAction, passing the row object and its message and thread ids.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.action.OpenForumAction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.A;
import org.zkoss.zul.Cell;

public class SubjectCellRenderer extends AbstractCellRenderer {

    @Override
    public void render(final Cell cell, final BaseColumn column, final Object data) {

        // The subject comes from the column's configured field, and the ids come straight from the
        // entity, so the row data must be a DynamicEntity.
        final String subject = (String) getFieldValue(column, data);

        final DynamicEntity entity = (DynamicEntity) data;

        // The ids are read once at render time, and the click handler uses these captured values.
        final String messageId = entity.getId();

        final String threadId = entity.getString("threadId");

        final A subjectLink = new A(subject);
        subjectLink.addEventListener(Events.ON_CLICK, new EventListener() {
            @Override
            public void onEvent(final Event event) throws Exception {
                final Map<String, Object> actContext = new HashMap<String, Object>();
                // The whole row object is passed as "doc" along with the two ids it was read from.
                actContext.put("doc", data);
                actContext.put("messageId", messageId);
                actContext.put("threadId", threadId);
                MainWin.getCurrent().doUiAction(OpenForumAction.class.getName(), null, actContext);
            }
        });

        cell.appendChild(subjectLink);
    }

}
