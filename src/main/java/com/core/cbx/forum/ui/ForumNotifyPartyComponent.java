/*
 * List widget for the parties notified of a forum message, shown as comma-separated names with
 * optional delete marks. add merges chosen parties into the model, creating ForumNotifyParty
 * documents for any that are not one already, and then re-renders. delete and clear come from the
 * base class.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Span;
import org.zkoss.zul.impl.XulElement;

public class ForumNotifyPartyComponent extends AbstractListComponent {

    public ForumNotifyPartyComponent(XulElement rootEl) {
        super(rootEl);
    }

    @Override
    public void add(Set<DynamicEntity> ugs) {
        for (DynamicEntity ug : ugs) {
            boolean exist = false;
            // An entry already in the model matches when its partyId equals the candidate's id or
            // the candidate's own partyId, so both plain entities and existing ForumNotifyParty
            // entities are recognised. A match that was flagged deleted is restored instead of
            // being added a second time.
            for (DynamicEntity np : model.getInnerList()) {
                if (StringUtils.equals(np.getString("partyId"), ug.getId())
                        || StringUtils.equals(np.getString("partyId"),
                                ug.getString("partyId"))) {
                    exist = true;
                    if (np.isDeletedEntity()) {
                        np.setUnDeleted();
                    }
                }
            }
            if (!exist) {
                // An entity that is already a ForumNotifyParty goes in as is. Anything else is
                // wrapped in a new ForumNotifyParty document that copies its id, partyName and
                // partyType.
                if ("ForumNotifyParty".equals(ug.getEntityName())) {
                    this.model.add(ug);
                } else {
                    NewDoc actionContext = new NewDoc("ForumNotifyParty");
                    try {
                        ActionDispatcher.execute(actionContext);
                        DynamicEntity newParty = actionContext.getDoc();
                        newParty.put("partyId", ug.getId());
                        newParty.put("partyName", ug.getString("partyName"));
                        newParty.put("partyType", ug.getLong("partyType"));
                        this.model.add(newParty);
                    } catch (ActionException e) {
                        throw UIExceptionHandler.getInstance().handle(e);
                    }
                }
            }
        }

        this.render();
    }

    @Override
    public void render() {
        if (this.model == null) {
            return;
        }

        Components.removeAllChildren(containerEl);

        // The size counts entries flagged deleted too, so the clear link may show when no name is
        // drawn.
        if (editable && this.model.size() > 0) {
            clearWrapper.setVisible(true);
        } else {
            clearWrapper.setVisible(false);
        }

        // Index of the last entry not flagged deleted, or -1 when every entry is flagged. Example:
        // entries [a, b, c deleted] give 1, so a is drawn as "a," and b as "b".
        int lastVisible = -1;
        for (int j = 0; j < this.model.size(); j++) {
            if (!this.model.get(j).isDeletedEntity()) {
                lastVisible = j;
            }
        }

        for (int i = 0; i < this.model.size(); i++) {
            final DynamicEntity np = this.model.get(i);
            if (np.isDeletedEntity()) {
                continue;
            }
            
            String label = np.getString("partyName");

            // No comma is added after the last entry that is not deleted.
            if (i != lastVisible) {
                label += ",";
            }

            Div item = new Div();
            item.setSclass("cbx-ref-item");

            Label partyEl = new Label(label);

            item.appendChild(partyEl);

            if (editable) {
                Span del = new Span();
                del.setSclass("cbx-ref-item-del");
                item.appendChild(del);

                del.addEventListener("onClick", new EventListener() {
                    @Override
                    public void onEvent(Event event) {
                        ForumNotifyPartyComponent.this.delete(np);
                        item.detach();
                    }
                });
            }

            containerEl.appendChild(item);
        }
    }
}
