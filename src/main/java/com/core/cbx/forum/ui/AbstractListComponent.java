/*
 * Base for the forum list widgets. The constructor places a container div and a hidden "Clear"
 * link under the root element, and subclasses fill the container in render(). setValue must run
 * before add, clear or delete, because it creates the model they use; until then model is null.
 * Deleting removes new entities from the model outright but keeps persisted ones, flagged deleted,
 * so every render implementation skips flagged items.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.A;
import org.zkoss.zul.Div;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.impl.XulElement;

public abstract class AbstractListComponent {

    protected final XulElement rootEl;

    protected boolean editable;

    protected final Div containerEl;

    protected XulElement clearEl = null;

    protected XulElement clearWrapper = null;

    protected ListModelList<DynamicEntity> model;

    public AbstractListComponent(XulElement rootEl) {
        this.rootEl = rootEl;

        rootEl.setSclass("cbx-forum-ref-ct clearfix");

        containerEl = new Div();
        containerEl.setSclass("cbx-forum-ref");

        clearWrapper = new Div();
        clearWrapper.setVisible(false);
        clearWrapper.setSclass("cbx-ref-act");

        clearEl = new A("Clear");
        clearEl.addEventListener("onClick", new EventListener() {

            @Override
            public void onEvent(Event event) throws Exception {
                clear();
                render();
            }
        });
        clearEl.setParent(clearWrapper);

        rootEl.appendChild(containerEl);
        rootEl.appendChild(clearWrapper);
    }

    public void setValue(List<DynamicEntity> value) {
        // The live flag makes the model a view over the given list, so later adds and removals
        // also change the caller's list.
        this.model = new ListModelList<DynamicEntity>(value, true);
        render();
    }

    public abstract void render();

    public abstract void add(Set<DynamicEntity> items);

    public void clear() {
        // New entities are collected first and removed after the loop, because removing them from
        // the model during the iteration would break it.
        List<DynamicEntity> removeList = new ArrayList<DynamicEntity>();
        for (DynamicEntity item : this.model) {
            if (item.isNewEntity()) {
                removeList.add(item);
            } else {
                item.setDeletedEntity();
            }
        }
        this.model.removeAll(removeList);
    }

    public void delete(DynamicEntity item) {
        if (item != null) {
            if (item.isNewEntity()) {
                model.remove(item);
            } else {
                item.setDeletedEntity();
            }
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return this.editable;
    }
}
