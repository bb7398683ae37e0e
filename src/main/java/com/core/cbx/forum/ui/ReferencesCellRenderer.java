/*
 * Fills a grid cell with the references of a forum thread. For each row it dispatches a
 * RetrieveForumReferences action keyed by the row's threadId and lists the results separated by
 * commas. A reference whose module is not "NONE" becomes a link that opens the referenced document
 * through OpenDocAction. Any other reference is plain text. Action failures are passed to the UI
 * exception handler and rethrown.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RetrieveForumReferences;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.OpenDocAction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.A;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;

public class ReferencesCellRenderer extends AbstractCellRenderer {

    @Override
    public void render(final Cell cell, final BaseColumn column, final Object data) {

        final String threadId = ((DynamicEntity) data).getString("threadId");

        // A backend action is dispatched for every cell rendered, so each visible row costs one
        // lookup.
        final RetrieveForumReferences actionContext = new RetrieveForumReferences(threadId);
        try {
            ActionDispatcher.execute(actionContext);
            @SuppressWarnings("unchecked")
            final List<DynamicEntity> result = (List<DynamicEntity>) actionContext.getResultValue("resultSet");
            // A null or empty result set leaves the cell without children.
            if (CollectionUtils.isNotEmpty(result)) {
                final Div container = new Div();
                for (int i = 0; i < result.size(); i++) {
                    final DynamicEntity ref = result.get(i);
                    // A reference with a blank number is still listed, under the text "EMPTY", so
                    // the comma count stays right.
                    final String label = StringUtils.defaultIfBlank(
                            ref.getString("referenceNo"), "EMPTY");
                    // The separator goes before every entry except the first: three references
                    // give "A, B, C".
                    if (i > 0) {
                        container.appendChild(new Label(", "));
                    }
                    final String moduleId = ref.getString("referenceModule");
                    // The comparison ignores case, so "none" or "None" also give plain text; a
                    // null module id is not equal to "NONE", so it gets a link.
                    if (!StringUtils.equalsIgnoreCase(moduleId, "NONE")) {
                        final A refEl = new A(label);
                        refEl.addEventListener(Events.ON_CLICK, new EventListener() {

                            @Override
                            public void onEvent(final Event event) throws Exception {
                                // The document id and version are read from the reference when the
                                // link is clicked, not when the cell is rendered.
                                final Map<String, Object> actContext = new HashMap<String, Object>();
                                actContext.put("moduleId", moduleId);
                                actContext
                                        .put("docId", ref.getString("referenceId"));
                                actContext.put("docVersion",
                                        ref.getString("referenceVersion"));
                                // This action is looked up by its simple class name, while the
                                // other actions in these files pass the fully qualified name.
                                MainWin.getCurrent().doUiAction(
                                        OpenDocAction.class.getSimpleName(), null, actContext);
                            }

                        });
                        // The tooltip key is built from the module id, e.g. a module "invoice"
                        // looks up "lbl.invoice".
                        refEl.setTooltiptext(CbxUiUtils.getLabel("lbl." + moduleId));
                        container.appendChild(refEl);
                    } else {
                        final Label refEl = new Label(label);
                        container.appendChild(refEl);
                    }
                }
                cell.appendChild(container);
            }
        } catch (final ActionException e) {
            // The handler's result is thrown, so the exception ends rendering of this cell instead
            // of leaving it half filled.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

}
