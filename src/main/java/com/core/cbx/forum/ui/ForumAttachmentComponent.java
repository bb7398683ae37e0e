/*
 * List widget for forum attachments that can upload, download and remove files. An upload event
 * runs add(Media) under the busy indicator. That method sends the file through UploadAttachment,
 * creates a new ForumAttachment document holding the stored file entity under "attachment", and
 * passes it to add(Set), which appends it to the model and re-renders. render draws one item for
 * each model entry that is not flagged deleted and has an attachment. Clicking a name fetches the
 * content through loadAttachContent and starts a browser download. The upload and delete controls
 * appear only when editable is set before render.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DownloadAttachment;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.UploadAttachment;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.DefaultBusyMessageHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.Uploader;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.A;
import org.zkoss.zul.Div;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Span;
import org.zkoss.zul.impl.XulElement;

public class ForumAttachmentComponent extends AbstractListComponent {

    private final Uploader uploader;

    /**
     * Holds the upload button; it stays hidden until render finds the component editable.
     */
    private XulElement uploaderWrapper = null;

    public ForumAttachmentComponent(XulElement rootEl) {
        super(rootEl);

        uploaderWrapper = new Div();
        uploaderWrapper.setVisible(false);
        uploaderWrapper.setSclass("cbx-ref-act");

        rootEl.appendChild(uploaderWrapper);

        this.uploader = new Uploader(IconConstants.ICON_ADD);
        uploaderWrapper.appendChild(uploader);

        uploader.addEventListener("onUpload", new EventListener<UploadEvent>() {
            @SuppressWarnings("deprecation")
            public void onEvent(UploadEvent event) throws Exception {
                Media media = event.getMedia();

                // The upload work runs inside showBusy, so the busy message shows while the file
                // is stored and the attachment document is created.
                MainWin.getCurrent().showBusy(new DefaultBusyMessageHandler() {
                    public void inBusy() {
                        ForumAttachmentComponent.this.add(event.getMedia());
                    }
                });
            }
        });
    }

    @Override
    public void add(Set<DynamicEntity> datas) {
        for (DynamicEntity data : datas) {
            this.model.add(data);
        }

        this.render();
    }

    public void add(Media media) {
        Set<DynamicEntity> datas = new HashSet<DynamicEntity>();
        UploadAttachment actionContext = new UploadAttachment(media.getName());

        // Text media becomes a stream through IOUtils.toInputStream, which uses the platform
        // default encoding.
        if (media.isBinary()) {
            actionContext.setData(media.getStreamData());
        } else {
            actionContext.setData(IOUtils.toInputStream(media.getStringData()));
        }

        try {
            ActionDispatcher.execute(actionContext);
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        } finally {
            // The data stream is closed whether or not the upload action succeeds.
            IOUtils.closeQuietly(actionContext.getData());
        }

        try {
            NewDoc actionContext2 = new NewDoc("ForumAttachment");

            ActionDispatcher.execute(actionContext2);
            DynamicEntity forumAttachment = actionContext2.getDoc();
            // Links the new attachment document to the stored file entity that the upload action
            // returned as "docEntity".
            forumAttachment.put("attachment",
                    actionContext.getResultValue("docEntity"));
            datas.add(forumAttachment);

        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }

        this.add(datas);
    }

    @Override
    public void render() {
        if (this.model == null) {
            return;
        }

        Components.removeAllChildren(containerEl);

        if (editable) {
            uploaderWrapper.setVisible(true);
        } else {
            uploaderWrapper.setVisible(false);
        }

        // The size counts every model entry, including those flagged deleted, so the clear link
        // can show even when no item is drawn.
        if (editable && this.model.size() > 0) {
            clearWrapper.setVisible(true);
        } else {
            clearWrapper.setVisible(false);
        }

        for (int i = 0; i < this.model.size(); i++) {
            DynamicEntity attach = this.model.get(i);
            if (attach.isDeletedEntity()) {
                continue;
            }
            
            // load attachment
            final DynamicEntity attachEntity = attach.getEntity("attachment");
            if (attachEntity != null) {
                final String fileName = attachEntity.getString("fileName");

                String label = fileName;

                // A comma follows every label except the last one that is drawn.
                if (hasVisibleAfter(i)) {
                    label += ",";
                }

                final Div item = new Div();
                item.setSclass("cbx-ref-item");

                A refEl = new A(label);
                // Content is fetched only on click, so rendering loads no file data.
                refEl.addEventListener("onClick", new EventListener<Event>() {

                    @Override
                    public void onEvent(Event event) throws Exception {
                        InputStream fileContent = loadAttachContent(attachEntity);
                        if (fileContent != null && fileName != null) {
                            Filedownload.save(fileContent, CbxUiUtils.getContentType(fileName), fileName);
                        }
                    }
                });

                item.appendChild(refEl);

                if (editable) {
                    Span del = new Span();
                    del.setSclass("cbx-ref-item-del");
                    item.appendChild(del);

                    final int index = i;
                    // delete flags or removes the entity, and only this item is detached without a
                    // full redraw, so the other labels and their commas stay as drawn.
                    del.addEventListener("onClick", new EventListener<Event>() {
                        @Override
                        public void onEvent(Event event) {
                            ForumAttachmentComponent.this.delete(attach);
                            item.detach();
                        }
                    });
                }

                containerEl.appendChild(item);
            }
        }
    }
    
    /**
     * Tells whether any later entry will be drawn, using the same tests as render: not flagged
     * deleted and holding an attachment. Example: for entries [a, b deleted, c with no
     * attachment], the call for a returns false, so a gets no comma.
     */
    private boolean hasVisibleAfter(int index) {
        for (int j = index + 1; j < this.model.size(); j++) {
            DynamicEntity next = this.model.get(j);
            if (!next.isDeletedEntity() && next.getEntity("attachment") != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches DownloadAttachment for the entity and returns the stream the action leaves under
     * "fileContent"; the click handler passes it to Filedownload.save.
     */
    public InputStream loadAttachContent(DynamicEntity attachEntity) {
        InputStream fileContent = null;
        DownloadAttachment actionContext = new DownloadAttachment(attachEntity);
        try {
            ActionDispatcher.execute(actionContext);
            fileContent = (InputStream) actionContext.getResultMap().get("fileContent");
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
        return fileContent;
    }

}
