/*
 * Renders one thread in the forum thread list as a three-line listbox row. The first line has the
 * subject and subject type on the left and the priority icon and last update time on the right.
 * The second line has a shortened reference list on the left and the attachment icon and last
 * updater on the right. The third line shows the latest message. All values come from fields of a
 * DynamicEntity.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.util.FormatUtil;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Vlayout;

public class ThreadItemRenderer<T> implements ListitemRenderer<T> {

    /**
     * Longest reference text shown before it is cut at a comma boundary.
     */
    private static final int DEFAULT_REF_CHAR_LIMIT = 30;

    @Override
    public void render(final Listitem item, final T data, final int index) throws Exception {

        // Keeps the row's source object on the Listitem under "data", so code that only holds the
        // item can get back to the entity.
        item.setAttribute("data", data);

        final DynamicEntity entity = (DynamicEntity) data;

        // The cell and layout are built detached and attached to the item only at the end.
        final Listcell cell = new Listcell();

        final Vlayout layout = new Vlayout();
        layout.setClass("cbx-forum-thread-item");
        layout.setWidth("100%");
        final Hlayout line1 = new Hlayout();

        line1.setParent(layout);
        final Div left = new Div();
        left.setSclass("left");
        // Left and right parts split each line in a 5:3 ratio through hflex.
        left.setHflex("5");
        left.setParent(line1);
        final Label subject = new Label(entity.getString("subject"));
        subject.setParent(left);
        subject.setClass("subject");
        // Here the subject type is a plain string field; it is shown in brackets only when it is
        // not blank.
        final String st = entity.getString("subjectType");
        if (StringUtils.isNotBlank(st)) {
            final Label subjectType = new Label("[" + st + "]");
            subjectType.setClass("subjectType");
            subjectType.setParent(left);
        }

        final Div right = new Div();
        right.setSclass("halign-right");
        right.setHflex("3");
        right.setParent(line1);
        final Long priorityVal = entity.getLong("priority");
        if (priorityVal != null && priorityVal.intValue() > 0) {
            final Image high = new Image(IconConstants.ICON_PRIORITY_HIGH);
            high.setSclass("priority");
            high.setAlign("absmiddle");
            high.setParent(right);
        }
        // A thread with no updatedOn shows an empty time label.
        String lblUpdatedOn = "";
        final DateTime updatedOnVal = entity.getDateTime("updatedOn");
        if (updatedOnVal != null) {
            lblUpdatedOn = updatedOnVal.format(FormatUtil.getInternalDateTimeFormat());
        }
        final Label updatedOn = new Label(lblUpdatedOn);
        updatedOn.setSclass("updatedOn");
        updatedOn.setParent(right);

        final Hlayout line2 = new Hlayout();
        line2.setParent(layout);
        final Div left2 = new Div();
        left2.setSclass("left");
        left2.setHflex("5");
        left2.setParent(line2);
        String refLabel = entity.getString("references");
        // Example: "PO-1001, PO-1002, PO-1003, PO-1004" has 34 characters; the first 30 end in
        // "PO-", cutting at the last comma leaves three ids, and the label becomes "PO-1001,
        // PO-1002, PO-1003,...". If the first 30 characters have no comma, all 30 are kept before
        // ",...".
        if (StringUtils.isNotBlank(refLabel) && refLabel.length() > DEFAULT_REF_CHAR_LIMIT) {
            refLabel = StringUtils.substringBeforeLast(refLabel.substring(0, DEFAULT_REF_CHAR_LIMIT),
                    ",")
                    + ",...";
        }
        final Label references = new Label(refLabel);
        references.setSclass("references");
        references.setParent(left2);

        final Div right2 = new Div();
        right2.setSclass("halign-right");
        right2.setHflex("3");
        right2.setParent(line2);
        final Long av = entity.getLong("attachments");
        // Only a positive attachment count shows the icon; null or 0 shows none.
        if (av != null && av.intValue() > 0) {
            final Image attach = new Image(IconConstants.ICON_ATTACHMENT);
            attach.setAlign("absmiddle");
            attach.setSclass("attachments");
            attach.setParent(right2);
        }
        final Label updateUser = new Label(entity.getString("updateUserName"));
        updateUser.setClass("updateUser");
        updateUser.setParent(right2);

        final Div line3 = new Div();
        line3.setClass("clearfix");
        line3.setParent(layout);

        final String lmv = entity.getString("latestMessage");
        final Label latestMessage = new Label(lmv);
        latestMessage.setSclass("latestMessage");
        latestMessage.setParent(line3);
        // The layout is attached to the cell and the cell to the item only after all three lines
        // are built.
        layout.setParent(cell);
        cell.setParent(item);
    }

}
