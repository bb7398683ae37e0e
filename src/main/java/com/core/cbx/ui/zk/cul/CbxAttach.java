package com.core.cbx.ui.zk.cul;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DownloadAttachment;
import com.core.cbx.action.actionContext.UploadAttachment;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.zkoss.util.media.Media;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zk.ui.ext.Disable;
import org.zkoss.zul.A;
import org.zkoss.zul.Hlayout;

/**
 * A file field holding an attachment record, or an image record (entity name "Image") whose
 * original is the attachment: a link that downloads the file, an uploader that stores a new file
 * and a link that clears it. A changed value fires "onSetCompValue" and "onChange".
 */
public class CbxAttach extends Hlayout implements Disable {

	private static final long serialVersionUID = 1L;

	private DynamicEntity value;
	private final A file = new A();
	private final Uploader uploader = new Uploader(IconConstants.ICON_ADD);
	private final A clear = new A("x");
	private boolean disabled;
	private String entityName = "Attachment";

	public CbxAttach() {
		// the name stays on one line, as the grid's cells keep theirs
		file.setStyle("white-space: nowrap");
		appendChild(file);
		appendChild(uploader);
		appendChild(clear);
		uploader.addEventListener(Events.ON_UPLOAD, new EventListener<UploadEvent>() {
			public void onEvent(UploadEvent event) {
				upload(event.getMedia());
			}
		});
		clear.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				changeValue(null);
			}
		});
		file.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				if (file.getParent() == CbxAttach.this) {
					downloadAttach();
				}
			}
		});
		show();
	}

	private void upload(Media media) {
		UploadAttachment upload = new UploadAttachment(media.getName());
		upload.setData(media.isBinary() ? media.getStreamData() : IOUtils.toInputStream(media.getStringData()));
		try {
			ActionDispatcher.execute(upload);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		} finally {
			IOUtils.closeQuietly(upload.getData());
		}
		DynamicEntity attachment = (DynamicEntity) upload.getResultValue("docEntity");
		if ("Image".equals(entityName)) {
			try {
				DynamicEntity image = DynamicEntityModel.createDefaultEntity(entityName);
				image.put("original", attachment);
				attachment = image;
			} catch (DataException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
		changeValue(attachment);
	}

	/**
	 * The attachment record of the value: the original of an image.
	 */
	private DynamicEntity getAttachment() {
		return value != null && "Image".equals(value.getEntityName()) ? value.getEntity("original") : value;
	}

	private void changeValue(DynamicEntity newValue) {
		setValue(newValue);
		Events.postEvent(new Event("onSetCompValue", this, newValue));
		Events.postEvent(new Event(Events.ON_CHANGE, this, newValue));
	}

	/**
	 * Sends the attachment's file to the browser.
	 */
	public void downloadAttach() {
		DynamicEntity attachment = getAttachment();
		if (attachment == null) {
			return;
		}
		DownloadAttachment download = new DownloadAttachment(attachment);
		try {
			ActionDispatcher.execute(download);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		String fileName = attachment.getString("fileName");
		org.zkoss.zul.Filedownload.save((InputStream) download.getResultValue("fileContent"),
				CbxUiUtils.getContentType(fileName), fileName);
	}

	public DynamicEntity getValue() {
		return value;
	}

	public void setValue(DynamicEntity value) {
		this.value = value;
		show();
	}

	/**
	 * The link of the file.
	 */
	public A getFile() {
		return file;
	}

	private void show() {
		file.setLabel(getAttachment() == null ? "" : getAttachment().getString("fileName"));
		uploader.setVisible(!disabled);
		clear.setVisible(!disabled && value != null);
	}

	/**
	 * The entity of the values: "Attachment" (the default) or "Image".
	 */
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	@Override
	public boolean isDisabled() {
		return disabled;
	}

	@Override
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
		show();
	}
}
