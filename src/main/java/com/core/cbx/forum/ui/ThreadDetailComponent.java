/*
 * Builds the detail view of one forum thread: a header with priority, subject, subject type and
 * references, and below it a listbox of the thread's messages, newest first. The thread's creator
 * can edit the references in place. "Done" echoes an onUpdateReferences event, which saves the
 * thread under a document lock. "Cancel" puts back the reference list captured when the component
 * was built. The "Reply to original message" button and each message row's Reply button both start
 * NewReplyMessageAction, and the listbox attributes carry the thread and composer to the rows.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LockDoc;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.actionContext.UnlockDocByCurrUser;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.action.NewReplyMessageAction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.SeeOriginalMessage;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zkex.zul.Columnchildren;
import org.zkoss.zkex.zul.Columnlayout;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Vlayout;

public class ThreadDetailComponent extends Vlayout {

    private static final long serialVersionUID = 1L;

    private static final CNTLogger LOGGER = LogFactory.getLogger(ThreadDetailComponent.class);

    /**
     * The thread entity is edited in place by the reference editor and is saved as a whole by
     * onUpdateReferences.
     */
    private final DynamicEntity thread;

    private final GenericComposer composer;

    private Listbox messages;

    /**
     * A copy of the reference list taken at construction; Cancel restores the thread from it.
     */
    private final List<DynamicEntity> originForumReferences;

    public ThreadDetailComponent(final DynamicEntity thread, final GenericComposer composer) {
        super();
        this.thread = thread;
        this.composer = composer;

        // A new ArrayList is made so that later changes to the thread's own list do not change
        // this snapshot; the entities inside are the same objects.
        originForumReferences = new ArrayList<DynamicEntity>(thread
                .getEntityCollection("forumReferences"));

        setVflex("1");
        setClass("cbx-threadDetail");
        // The header is built before the message list, so it sits above the list in this Vlayout.
        renderThreadHeader();
        renderThreadMessages();
    }

    private void renderThreadHeader() {
        final Vlayout header = new Vlayout();
        header.setParent(this);
        header.setWidth("100%");
        header.setSclass("cbx-threadDetail-header");

        final Div line1 = new Div();
        line1.setParent(header);
        line1.setSclass("cbx-threadDetail-title");

        final Long priorityVal = thread.getLong("priority");
        // The high-priority icon is shown only for a positive priority; null or 0 shows none.
        if (priorityVal != null && priorityVal.intValue() > 0) {
            final Image priority = new Image(IconConstants.ICON_PRIORITY_HIGH);
            priority.setParent(line1);
            priority.setSclass("cbx-threadDetail-priority");
        }

        final Label subject = new Label(thread.getString("subject"));
        subject.setParent(line1);
        final DynamicEntity stc = thread.getEntity("subjectType");
        // The subject type is an entity here and its name is shown in brackets, e.g. "[General]".
        if (stc != null) {
            final String stl = stc.getString("name");
            final Label subjectType = new Label("[" + stl + "]");
            subjectType.setStyle("padding-left:5px;");
            subjectType.setParent(line1);
        }

        // Threading References
        final Columnlayout line2 = new Columnlayout();
        line2.setParent(header);

        final Columnchildren c1 = new Columnchildren();
        c1.setHflex("1");
        c1.setParent(line2);
        final Div forumReferencesEl = new Div();
        forumReferencesEl.setParent(c1);
        forumReferencesEl.setHflex("1");
        @SuppressWarnings("unchecked")
        final List<DynamicEntity> frs = (List<DynamicEntity>) thread
                .getEntityCollection("forumReferences");
        final ForumReferenceComponent forumReferences = new ForumReferenceComponent(
                forumReferencesEl);
        // The reference component starts read-only with links shown; the Edit button below
        // switches it to edit mode.
        forumReferences.setDisplayLink(true);
        forumReferences.setComposer(composer);
        forumReferences.setValue(frs);

        final Columnchildren c2 = new Columnchildren();
        c2.setWidth("100px");
        c2.setParent(line2);
        // Reference Action
        if (StringUtils.equals(thread.getString("createUser"), AuthenticationUtil.getUser()
                .getUsername())) {
            final Div buttonGroup = new Div();
            buttonGroup.setSclass("cbx-threadDetail-ref-btngrp");
            buttonGroup.setParent(c2);
            final Button edit = new Button(CbxUiUtils.getLabel("lbl.forum.edit"));
            edit.setMold("trendy");
            final Button done = new Button(CbxUiUtils.getLabel("lbl.forum.done"));
            done.setMold("trendy");
            done.setVisible(false);
            final Button cancel = new Button(CbxUiUtils.getLabel("lbl.forum.cancel"));
            cancel.setMold("trendy");
            cancel.setVisible(false);

            buttonGroup.appendChild(edit);
            buttonGroup.appendChild(done);
            buttonGroup.appendChild(cancel);

            edit.addEventListener(Events.ON_CLICK, new EventListener<MouseEvent>() {
                @Override
                public void onEvent(final MouseEvent event) {
                    // Edit mode is switched on and then render() is called again, because
                    // setEditable alone does not redraw the list.
                    forumReferences.setEditable(true);
                    edit.setVisible(false);
                    done.setVisible(true);
                    cancel.setVisible(true);
                    forumReferences.render();
                }
            });

            done.addEventListener(Events.ON_CLICK, new EventListener<MouseEvent>() {
                @Override
                public void onEvent(final MouseEvent event) {
                    forumReferences.setEditable(false);
                    edit.setVisible(true);
                    done.setVisible(false);
                    cancel.setVisible(false);
                    forumReferences.render();
                    // The save is not run inline: echoEvent sends onUpdateReferences back to this
                    // component, and ZK runs it in a later event through the method of that name.
                    Events.echoEvent("onUpdateReferences", ThreadDetailComponent.this, null);
                }
            });

            cancel.addEventListener(Events.ON_CLICK, new EventListener<MouseEvent>() {
                @Override
                public void onEvent(final MouseEvent event) {
                    // References flagged as deleted while editing are undeleted first, because the
                    // snapshot holds the same entity objects as the edited list.
                    for (final DynamicEntity ofr : originForumReferences) {
                        if (ofr.isDeletedEntity()) {
                            ofr.setUnDeleted();
                        }
                    }
                    // A fresh copy of the snapshot goes back on the thread and into the component,
                    // so a later edit cannot change the snapshot itself; references added while
                    // editing are dropped.
                    final List<DynamicEntity> cfr = new ArrayList<DynamicEntity>(
                            originForumReferences);
                    thread.put("forumReferences", cfr);
                    forumReferences.setEditable(false);
                    forumReferences.setValue(cfr);
                    edit.setVisible(true);
                    done.setVisible(false);
                    cancel.setVisible(false);
                    forumReferences.render();
                }
            });
        }

        final Div line3 = new Div();
        line3.setSclass("cbx-threadDetail-acts clearfix");
        final Button rtom = new Button(CbxUiUtils.getLabel("lbl.forum.replyToOriginalMessage"));
        rtom.setMold("trendy");
        rtom.addEventListener(Events.ON_CLICK, new EventListener<MouseEvent>() {

            @Override
            public void onEvent(final MouseEvent event) {
                replyToOriginalMessage();
            }

        });
        rtom.setParent(line3);
        final SeeOriginalMessage som = new SeeOriginalMessage(CbxUiUtils
                .getLabel("lbl.forum.seeOriginalMessage"));
        som.setStyle("line-height:22px");
        som.setSclass("right");
        som.setParent(line3);
        // line3 is attached last, so the reply and see-original controls appear below the
        // references line.
        line3.setParent(header);
    }

    /**
     * Saves the thread's current references under a lock: lock, then save, then unlock. A failed
     * lock skips the save and the unlock; once locked, the unlock runs even if the save fails. An
     * exception is rethrown through the UI handler.
     */
    public void onUpdateReferences() {
        try {
            // The lock and the unlock both use the thread id.
            final LockDoc lockDoc = new LockDoc(thread.getId(), "forum");
            final SaveDoc saveDoc = new SaveDoc(thread);
            final UnlockDocByCurrUser unlockDocByCurrUser = new UnlockDocByCurrUser(thread.getId());
            ActionDispatcher.execute(lockDoc);
            try {
                ActionDispatcher.execute(saveDoc);
            } finally {
                ActionDispatcher.execute(unlockDocByCurrUser);
            }
        } catch (final ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

    private void renderThreadMessages() {
        @SuppressWarnings("unchecked")
        final List<DynamicEntity> forumMessages = (List<DynamicEntity>) thread
                .getEntityCollection("forumMessages");

        // Sorted by createdOn in descending order, so the newest message is the first row; each
        // message needs a createdOn for the comparison.
        Collections.sort(forumMessages, new Comparator<DynamicEntity>() {
            @Override
            public int compare(final DynamicEntity o1, final DynamicEntity o2) {
                final DateTime t1 = o1.getDateTime("createdOn");
                final DateTime t2 = o2.getDateTime("createdOn");
                return t2.compareTo(t1);
            }
        });

        messages = new Listbox();
        // MessageItemRenderer's Reply button reads these two attributes back from the listbox.
        messages.setAttribute("thread", thread);
        messages.setAttribute("composer", composer);
        messages.setVflex(true);
        messages.setOddRowSclass("cbx-threadDetail-odd");
        messages.setSclass("cbx-threadDetail-msgs");
        messages.setItemRenderer(new MessageItemRenderer<DynamicEntity>());
        // The model wraps the sorted list, so rows appear in the sorted order.
        messages.setModel(new ListModelList<DynamicEntity>(forumMessages));
        appendChild(messages);
    }

    private void replyToOriginalMessage() {
        final Map<String, Object> actCtx = new HashMap<String, Object>();
        actCtx.put("composer", composer);
        actCtx.put("thread", thread);
        // Passes on whatever was stored under "docEntity" on this component, or null if nothing
        // was.
        actCtx.put("docEntity", getAttribute("docEntity"));

        final String originalMessageId = thread.getString("originalMessageId");
        LOGGER.debug("originalMessageId: " + originalMessageId);
        // Finds the message whose id equals the thread's originalMessageId. If none matches, the
        // context has no "replyMessage" entry and the action runs without a message to quote.
        for (final DynamicEntity fm : thread.getEntityCollection("forumMessages")) {
            LOGGER.debug("forumMessage: " + fm.getId());
            if (StringUtils.equals(originalMessageId, fm.getId())) {
                actCtx.put("replyMessage", fm);
                break;
            }
        }
        MainWin.getCurrent().doUiAction(NewReplyMessageAction.class.getName(), null, actCtx);
    }
}
