/*
 * Renders one forum message as a listbox row: the author and creation time on top, then the quoted
 * reply text if there is one and the message body, then its attachments, the parties notified and
 * a Reply button. The row reads its fields from a DynamicEntity. The Reply button reads the
 * "composer" and "thread" attributes from the owning Listbox; ThreadDetailComponent sets them
 * before it assigns this renderer. It then starts NewReplyMessageAction with this message as the
 * one being replied to.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.action.NewReplyMessageAction;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.util.FormatUtil;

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
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Vlayout;

public class MessageItemRenderer<T> implements ListitemRenderer<T> {

    @Override
    public void render(final Listitem item, final T data, final int index) throws Exception {

        // Keeps the row's source object on the Listitem under "data", so code that only holds the
        // item can get back to the entity.
        item.setAttribute("data", data);

        // The cast fails with ClassCastException if the model holds anything other than
        // DynamicEntity, whatever T is declared as.
        final DynamicEntity entity = (DynamicEntity) data;

        final Listcell cell = new Listcell();
        cell.setParent(item);

        final Vlayout layout = new Vlayout();
        layout.setParent(cell);
        layout.setSclass("message-block");

        final Div line1 = new Div();
        line1.setClass("clearfix");
        layout.appendChild(line1);

        final Label createUser = new Label(entity.getString("createUserName"));
        line1.appendChild(createUser);

        // A message with no createdOn gets an empty label instead of a formatted date, so the
        // header line still lays out.
        String lco = "";
        final DateTime cov = entity.getDateTime("createdOn");
        if (cov != null) {
            lco = cov.format(FormatUtil.getInternalDateTimeFormat());
        }
        final Label createdOn = new Label(lco);
        createdOn.setSclass("right");
        line1.appendChild(createdOn);

        final Div line2 = new Div();
        layout.appendChild(line2);
        line2.setSclass("line2");

        // The quoted text appears only when it has non-whitespace content; the message body label
        // is added in every case, even when its text is null.
        final String replyMessage = entity.getString("replyMessage");
        if (StringUtils.isNotBlank(replyMessage)) {
            final Label replyMessageEl = new Label(replyMessage);
            replyMessageEl.setSclass("cbx-reply-msg");
            line2.appendChild(replyMessageEl);
        }

        final String msg = entity.getString("message");
        final Label msgEl = new Label(msg);
        msgEl.setSclass("msg");
        line2.appendChild(msgEl);

        final Columnlayout line3 = new Columnlayout();
        layout.appendChild(line3);

        final Columnchildren c31 = new Columnchildren();
        line3.appendChild(c31);
        c31.setWidth("20px");
        // The attachment icon sits in a fixed 20px column, and the attachment list fills the rest
        // of the width through hflex 1.
        final Image attachEl = new Image(IconConstants.ICON_ATTACHMENT);
        c31.appendChild(attachEl);
        final Columnchildren c32 = new Columnchildren();
        c32.setHflex("1");
        line3.appendChild(c32);
        final Div forumAttachmentsEl = new Div();
        c32.appendChild(forumAttachmentsEl);
        // ForumAttachmentComponent draws into the Div it is given, so the Div must already be in
        // the layout before setValue is called.
        final ForumAttachmentComponent fap = new ForumAttachmentComponent(forumAttachmentsEl);
        @SuppressWarnings("unchecked")
        final
        List<DynamicEntity> fas = (List<DynamicEntity>) entity.getEntityCollection("forumAttachments");
        fap.setValue(fas);

        final Columnlayout line4 = new Columnlayout();
        layout.appendChild(line4);

        final Columnchildren c41 = new Columnchildren();
        c41.setHflex("min");
        c41.setStyle("text-align:right");
        line4.appendChild(c41);
        final Label notified = new Label(CbxUiUtils.getLabel("lbl.forum.notified") + ":");
        c41.appendChild(notified);

        final Columnchildren c42 = new Columnchildren();
        c42.setHflex("1");
        line4.appendChild(c42);
        // The notified parties are handed to ForumNotifyPartyComponent in the same way as the
        // attachments, between a label column and the Reply button column that each shrink to fit
        // their content.
        @SuppressWarnings("unchecked")
        final List<DynamicEntity> fnps = (List<DynamicEntity>) entity.getEntityCollection("forumNotifyParties");
        final Div forumNotifyPartiesEl = new Div();
        c42.appendChild(forumNotifyPartiesEl);
        final ForumNotifyPartyComponent fnpp = new ForumNotifyPartyComponent(forumNotifyPartiesEl);
        fnpp.setValue(fnps);

        final Columnchildren c43 = new Columnchildren();
        c43.setHflex("min");
        line4.appendChild(c43);

        final Button reply = new Button(CbxUiUtils.getLabel("lbl.forum.reply"));
        reply.setMold("trendy");
        reply.addEventListener(Events.ON_CLICK, new EventListener<MouseEvent>() {
            @Override
            public void onEvent(final MouseEvent event) {
                // The Listbox is looked up when the button is clicked, not when the row is
                // rendered, so the item must still be attached to its listbox then.
                final Listbox parent = item.getListbox();
                final Map<String, Object> actCtx = new HashMap<String, Object>();
                // These two attributes are copied from the Listbox;
                // ThreadDetailComponent.renderThreadMessages sets them. If they were never set,
                // null is passed on to the action.
                actCtx.put("composer", parent.getAttribute("composer"));
                actCtx.put("thread", parent.getAttribute("thread"));
                // The captured entity of this row becomes the message being replied to.
                actCtx.put("replyMessage", entity);
                MainWin.getCurrent().doUiAction(NewReplyMessageAction.class.getName(), null,
                        actCtx);

            }
        });
        c43.appendChild(reply);
    }
}
