/*
 * List widget for the documents a forum message refers to. add merges chosen references into the
 * model and re-renders. render draws each reference that is not flagged deleted as its reference
 * number; it becomes a link that opens the referred document when displayLink is set, and gets a
 * delete mark when editable. setComposer wires the add icon to open the reference-picking popup.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.zk.composer.AbstractMessageComposer;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.zk.action.OpenDocAction;
import com.core.cbx.ui.zk.action.OpenPopupWinAction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.A;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Span;
import org.zkoss.zul.impl.XulElement;

public class ForumReferenceComponent extends AbstractListComponent {

    /**
     * When true, references to a module other than NONE are drawn as links; it must be set before
     * render to take effect.
     */
    private boolean displayLink;

    private XulElement addEl = null;

    private XulElement addWrapper = null;

    private DynamicEntity noneRef;

    public ForumReferenceComponent(XulElement rootEl) {
        super(rootEl);

        addWrapper = new Div();
        addWrapper.setVisible(false);
        addWrapper.setSclass("cbx-ref-act");

        // No click listener is attached here; the add icon does nothing until setComposer is
        // called.
        addEl = new A(null, IconConstants.ICON_ADD);
        addEl.setParent(addWrapper);

        rootEl.appendChild(addWrapper);
    }
        
    @Override
    public void add(Set<DynamicEntity> refs) {
        for (DynamicEntity newRef : refs) {
            // Adding a reference whose module is not "NONE" (case-insensitive) first deletes every
            // existing NONE entry. The loop runs over a copy because delete removes new entities
            // from the model itself.
            if (!StringUtils.equalsIgnoreCase(newRef.getString("referenceModule"), "NONE")) {
                for (DynamicEntity ref : new ArrayList<DynamicEntity>(this.model.getInnerList())) {
                    if (StringUtils.equalsIgnoreCase(ref.getString("referenceModule"), "NONE")) {
                        delete(ref);
                    }
                }
            }
            // Duplicates are found by referenceId. A match that was flagged deleted is restored,
            // and only unmatched references are appended.
            boolean exist = false;
            for (DynamicEntity ref : this.model.getInnerList()) {
                if (StringUtils
                        .equals(newRef.getString("referenceId"), 
                                ref.getString("referenceId"))) {
                    exist = true;
                    if (ref.isDeletedEntity()) {
                        ref.setUnDeleted();
                    }
                    break;
                }
            }
            if (!exist) {
                this.model.add(newRef);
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

        // Shows the add icon when editable; otherwise its visibility is left unchanged.
        if (editable) {
            addWrapper.setVisible(true);
        }

        if (editable && this.model.size() > 0) {
            clearWrapper.setVisible(true);
        } else {
            clearWrapper.setVisible(false);
        }

        for (int i = 0; i < this.model.size(); i++) {
            final DynamicEntity ref = this.model.get(i);
            if (ref.isDeletedEntity()) {
                continue;
            }

            // A blank reference number is shown as "EMPTY".
            String label = StringUtils.defaultIfBlank(ref.getString("referenceNo"), "EMPTY");

            final Div item = new Div();
            // A comma follows every label but the last one not flagged deleted. A one-element
            // model gets none.
            if (model.size() > 1 && hasVisibleAfter(i)) {
                label = label + ",";
            }

            item.setSclass("cbx-ref-item");
            String moduleId = ref.getString("referenceModule");
            // A reference whose module is NONE, or any reference while displayLink is false, is
            // drawn as a plain label.
            if (displayLink && !StringUtils.equalsIgnoreCase(moduleId, "NONE")){
                A refEl = new A(label);
                refEl.addEventListener("onClick", new EventListener() {

                    @Override
                    public void onEvent(Event event) throws Exception {
                        // The open-document action receives the module, document id and version
                        // taken from the reference.
                        Map<String, Object> actContext = new HashMap<String, Object>();
                        actContext.put("moduleId",
                                ref.getString("referenceModule"));
                        actContext.put("docId", ref.getString("referenceId"));
                        actContext.put("docVersion",
                                ref.getString("referenceVersion"));

                        MainWin.getCurrent().doUiAction(OpenDocAction.class.getSimpleName(), null, actContext);
                    }
                });
                // The tooltip text is the label found under the key "lbl." plus the module id.
                refEl.setTooltiptext(CbxUiUtils.getLabel("lbl." + moduleId));
                item.appendChild(refEl);
            } else {
                Label refEl = new Label(label);
                item.appendChild(refEl);
            }

            if (editable) {

                Span del = new Span();
                del.setSclass("cbx-ref-item-del");
                item.appendChild(del);

                del.addEventListener("onClick", new EventListener() {
                    @Override
                    public void onEvent(Event event) {
                        // delete flags or removes the reference, and only this item is detached
                        // from the container without a full redraw.
                        ForumReferenceComponent.this.delete(ref);
                        item.detach();
                    }
                });
            }
            containerEl.appendChild(item);
        }
    }

    /**
     * Adds a click listener to the add icon that opens the popup "popupRetrieveReference" through
     * OpenPopupWinAction. It passes the composer, this component and, for an
     * AbstractMessageComposer, that composer's document entity. Each call adds another listener to
     * the same icon.
     */
    public void setComposer(GenericComposer composer) {
        if (addEl != null) {
            addEl.addEventListener("onClick", new EventListener() {

                @Override
                public void onEvent(Event event) throws Exception {
                    Map<String, Object> actContext = new HashMap<String, Object>();
                    actContext.put("$composer", composer);
                    actContext.put("ForumReferenceComponent", ForumReferenceComponent.this);

                    if (composer instanceof AbstractMessageComposer) {
                        actContext.put("docEntity",
                                ((AbstractMessageComposer) composer).getDocEntity());
                    }
                    actContext.put("winId", "popupRetrieveReference");

                    MainWin.getCurrent().doUiAction(OpenPopupWinAction.class.getSimpleName(), null, actContext);

                }
            });
        }
    }

    /**
     * Checks only the deleted flag: it is true when some later entry is not flagged deleted.
     * Example: entries [a, b deleted, c] give true for a and false for c.
     */
    private boolean hasVisibleAfter(int index) {
        for (int j = index + 1; j < model.size(); j++) {
            if (!model.get(j).isDeletedEntity()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDisplayLink() {
        return displayLink;
    }

    public void setDisplayLink(boolean displayLink) {
        this.displayLink = displayLink;
    }

}
