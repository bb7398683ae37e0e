/*
 * Sends an RFQ. Before the normal save-and-confirm, it creates a brief for any RFQ line that has
 * an item but no brief, and marks the RFQ requested by the current user. It also confirms each
 * linked specification and moves briefs still in status new to sourcing, saving each under a
 * document lock. After the save it mails every vendor line that has an email address through a
 * notification profile from system configuration, attaching the RFQ's stored file and, when
 * requested, a quote spreadsheet exported for that vendor. postprocess then sends the saved
 * document and unlocks it if it has a locking status.
 */
package com.core.cbx.rfq.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.SaveAndConfirmAction;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.ExportQuoteWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.SendDocumentWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.attachment.file.FileManager;
import com.core.cbx.attachment.file.FileManagerFactory;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.notification.NotificationModel;
import com.core.cbx.security.AuthenticationUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * RfqSendAction class.
 */
public class RfqSendAction extends SaveAndConfirmAction {

  private static final CNTLogger LOGGER = LogFactory.getLogger(RfqSendAction.class);

  /**
   * System configuration key, read per domain, whose value is the notification profile id; a blank
   * value disables mailing.
   */
  private static final String PROPERTY_NOTIFICATION_RFQ_SEND_TEMPLATE = "notification.rfq.send.template";

  /**
   * Parameter keys under which each vendor's name and code, and the sender's name, are passed to
   * the notification.
   */
  private static final String TEMPLATE_VENDOR_NAME = "vendorName";
  private static final String TEMPLATE_VENDOR_CODE = "vendorCode";
  private static final String TEMPLATE_SENDER = "sender";

  @SuppressWarnings("unchecked")
  @Override
  protected void process(SaveAndConfirm actionContext) throws ActionException {
    try {
      DynamicEntity rfq = actionContext.getDoc();
      // Runs first so that the briefs it creates, stored on each line with status new, are moved
      // to sourcing by the loop below in this same call.
      autoGenBrief(rfq);
      // set the status to requested
      rfq.putValue("status", "requested");
      // set RFQ's Requested Information.
      rfq.putValue("requestedBy", AuthenticationUtil.getUser().getDisplayUsername());
      rfq.putValue("requestedOn", DateTime.now());
      // set related specification confirmed, Brief New -> Sourcing
      List<DynamicEntity> rfqItemList = (List<DynamicEntity>) rfq.get("rfqItem");
      // Each linked document is locked only around its own save and unlocked in finally, so a
      // failed save does not leave it locked.
      if (rfqItemList != null) {
        for (DynamicEntity rfqItem : rfqItemList) {
          DynamicEntity spec = (DynamicEntity) rfqItem.get("specId");
          if (spec != null) {
            spec.putValue("editingStatus", "confirmed");
            lockDoc(spec);
            try {
              SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(spec);
              saveDocWorkerAction.execute();
            } finally {
              unlockDoc(spec);
            }
          }

          DynamicEntity brief = (DynamicEntity) rfqItem.get("briefId");
          // Only briefs in status new move to sourcing; briefs in any other status are neither
          // changed nor saved.
          if (brief != null && "new".equals(brief.getString("status"))) {
            lockDoc(brief);
            try {
              BusinessUtil.updateEntityStatusAndVersion(brief, "sourcing");
              SaveDocWorkerAction saveDoc = new SaveDocWorkerAction(brief);
              saveDoc.execute();
            } finally {
              unlockDoc(brief);
            }
          }
        }
      }

      // save and confirm the rfq
      lockDoc(rfq);
      try {
        // The lock is held only around the parent save-and-confirm. The notification is sent after
        // the unlock, and only when that save returned without throwing.
        super.process(actionContext);
      } finally {
        unlockDoc(rfq);
      }
      // send as notification mail
      sendNotification(rfq);
    } catch (DataException e) {
      // DataException and IOException from any step, including loading the mail attachment, are
      // rethrown as ActionException with the same code.
      throw new ActionException("100003", "Error in send RFQ", e);
    } catch (IOException e) {
      throw new ActionException("100003", "Error in send RFQ", e);
    }
  }

  @Override
  protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
    // Sends the entity stored under the result value docEntity, then releases its lock only when
    // its lockingStatus is set.
    super.postprocess(actionContext);
    DynamicEntity doc = (DynamicEntity) actionContext.getResultValue("docEntity");
    // send the document
    SendDocumentWorkerAction sendDocumentWorker = new SendDocumentWorkerAction(doc);
    sendDocumentWorker.execute();

    if (doc.get("lockingStatus") != null) {
      UnlockDocWorkerAction unlockDocWorker = new UnlockDocWorkerAction(doc);
      unlockDocWorker.execute();
    }

  }

  @SuppressWarnings("unchecked")
  private void sendNotification(DynamicEntity rfq) throws DataException, IOException,
      ActionException {

    // The profile id is looked up for the current user's domain. Without it no vendor is mailed,
    // and the send itself still succeeds.
    String domainId = AuthenticationUtil.getUser().getDomainId();
    String notificationProfileId =
        SystemConfigManager.getInstance().getConfigValue(PROPERTY_NOTIFICATION_RFQ_SEND_TEMPLATE,
            domainId);
    if (StringUtils.isBlank(notificationProfileId)) {
      LOGGER.warn("Notify fail", "can not load " + PROPERTY_NOTIFICATION_RFQ_SEND_TEMPLATE
          + " from system configuration.");
      return;
    }

    // Every mail references the RFQ as its only reference document.
    List<DynamicEntity> refDocs = new ArrayList<DynamicEntity>();
    refDocs.add(rfq);

    // find all attachments
    Map<String, byte[]> rfqAttachments = loadAttachmentsForEmail(rfq);

    // Null flags count as false through BooleanUtils.toBoolean. The sender is first and last name
    // joined by a space; ObjectUtils.toString turns a missing part into an empty string, so a
    // first name A with no last name gives "A ".
    boolean sentWithRfqExcel = BooleanUtils.toBoolean((Boolean) rfq.get("sentWithRfqExcel"));
    boolean copyEmailToMyself = BooleanUtils.toBoolean((Boolean) rfq.get("copyEmailToMyself"));
    DynamicEntity userEntity = AuthenticationUtil.getUser().getUserEntity();
    String ccEmail = ObjectUtils.toString(userEntity.get("email"));
    String sender =
        ObjectUtils.toString(userEntity.get("firstName")) + " "
            + ObjectUtils.toString(userEntity.get("lastName"));

    List<DynamicEntity> rfqVendorList = (List<DynamicEntity>) rfq.get("rfqVendor");
    if (CollectionUtils.isNotEmpty(rfqVendorList)) {
      for (DynamicEntity rfqVendor : rfqVendorList) {
        DynamicEntity vendor = (DynamicEntity) rfqVendor.get("vendorId");
        String email = ObjectUtils.toString(rfqVendor.get("email"));
        // Lines without a vendor or with a blank email are skipped without logging.
        if (vendor == null || StringUtils.isBlank(email)) {
          continue;
        }

        String vendorName = ObjectUtils.toString(vendor.get("businessName"));
        String vendorCode = ObjectUtils.toString(vendor.get("vendorCode"));

        Map<String, Object> params = new HashMap<String, Object>();
        // Built fresh for each vendor, so one vendor's quote spreadsheet never reaches another. It
        // stays null when there is nothing to attach, and null is then passed on to the
        // notification.
        Map<String, byte[]> attachments = null;

        params.put("toEmail", email);
        if (copyEmailToMyself) {
          params.put("ccEmail", ccEmail);
        }
        params.put(TEMPLATE_VENDOR_NAME, vendorName);
        params.put(TEMPLATE_VENDOR_CODE, vendorCode);
        params.put(TEMPLATE_SENDER, sender);

        // The RFQ's stored file, if any, is copied into every vendor's map.
        if (rfqAttachments != null) {
          if (attachments == null) {
            attachments = new HashMap<String, byte[]>();
          }
          attachments.putAll(rfqAttachments);
        }

        if (sentWithRfqExcel) {
          // Exports a spreadsheet for this vendor alone. Both maps are keyed by file name, so a
          // quote file named like the stored attachment replaces it.
          Map<String, byte[]> rfqExcel = loadRfqExcelForEmail(rfq, rfqVendor);
          if (rfqExcel != null) {
            if (attachments == null) {
              attachments = new HashMap<String, byte[]>();
            }
            attachments.putAll(rfqExcel);
          }
        }

        // A failure for one vendor is logged and the loop moves on, so the remaining vendors are
        // still mailed.
        try {
          NotificationModel.sendNotification(notificationProfileId, rfq, refDocs, attachments,
              params);
        } catch (DataException e) {
          LOGGER.warn("Notify fail", "Fail to notify. (notificationProfile.id="
              + notificationProfileId + ")");
        }
      }
    }
  }

  /**
   * Runs the quote export for a one-element vendor list and reads the single produced file into a
   * map keyed by its file name. Any other count of exported files, none or several, is logged and
   * yields an empty map, never null.
   */
  private Map<String, byte[]> loadRfqExcelForEmail(DynamicEntity rfq, DynamicEntity rfqVendor)
      throws ActionException {
    Map<String, byte[]> quoteMap = new HashMap<String, byte[]>();
    List<DynamicEntity> listVendor = new ArrayList<DynamicEntity>();
    FileInputStream is = null;
    listVendor.add(rfqVendor);

    ExportQuoteWorkerAction action = new ExportQuoteWorkerAction(rfq, listVendor);
    try {
      action.execute();
      List<String> exportedQuoteFileList = action.getExportedQuotesList();
      if (exportedQuoteFileList != null && exportedQuoteFileList.size() == 1) {
        String sWorkingPath = action.getWorkingPath();

        String filename = exportedQuoteFileList.get(0);
        // The path is formed by appending the file name directly to the working path, with no
        // separator inserted.
        File file = new File(sWorkingPath + filename);
        if (file != null) {
          is = new FileInputStream(file);
          quoteMap.put(filename, inputStreamToByte(is));
          is.close();
        }
      } else {
        logger.error("Null exportedQuoteFileList returned.", "loadRfqExcelForEmail()");
      }
    } catch (ActionException e) {
      // FileNotFoundException must be caught before IOException, its superclass. Export and
      // missing-file failures share code 110036; other read failures use 110037.
      throw new ActionException("110036", e);
    } catch (FileNotFoundException e) {
      throw new ActionException("110036", e);
    } catch (IOException e) {
      throw new ActionException("110037", e);
    } finally {
      // Closes the stream if reading threw before the explicit close.
      IOUtils.closeQuietly(is);
    }
    return quoteMap;

  }

  /**
   * Storage protocol comes from the domain's protocol setting, defaulting to DB when blank.
   * Returns a one-entry map of file name to bytes. It returns null instead of an empty map when
   * the RFQ has no fileId entity, no stream is resolved, or the file name is blank.
   */
  private Map<String, byte[]> loadAttachmentsForEmail(DynamicEntity rfq) throws DataException,
      IOException {
    String protocol =
        StringUtils.defaultIfBlank(SystemConfigManager.getInstance().getConfigValue("protocol",
            AuthenticationUtil.getUser().getDomainId()), "DB");
    FileManager filemanager = FileManagerFactory.getInstance().getFileManager(protocol);

    Map<String, byte[]> attachments = null;
    DynamicEntity attachemnt = (DynamicEntity) rfq.get("fileId");
    if (attachemnt == null) {
      return attachments;
    }

    InputStream is = null;
    try {
      is = filemanager.resolveFile(ObjectUtils.toString(attachemnt.get("filePath")));
      if (is == null) {
        return attachments;
      }

      byte[] data = inputStreamToByte(is);
      String fileName = ObjectUtils.toString(attachemnt.get("fileName"));
      if (data != null && StringUtils.isNotBlank(fileName)) {
        if (attachments == null) {
          attachments = new HashMap<String, byte[]>();
        }
        attachments.put(fileName, data);
      }
    } finally {
      IOUtils.closeQuietly(is);
    }

    return attachments;
  }

  /**
   * Copies the stream one byte at a time until end of stream; an empty stream yields a zero-length
   * array. The input stream is not closed here, so callers close it themselves.
   */
  private byte[] inputStreamToByte(InputStream is) throws IOException {
    // this dynamically extends to take the bytes you read
    ByteArrayOutputStream bytestream = new ByteArrayOutputStream();

    try {
      int ch;
      while ((ch = is.read()) != -1) {
        bytestream.write(ch);
      }

      byte[] data = bytestream.toByteArray();
      bytestream.close();
      return data;
    } finally {
      IOUtils.closeQuietly(bytestream);
    }
  }

  /**
   * Handles each RFQ line that has an item but no brief. It builds a brief from the item through
   * inheritance; saves, reloads and marks it read; links it on both the RFQ line and the item; and
   * saves the item. Lines that already have a brief, or have no item, are left alone.
   */
  private void autoGenBrief(DynamicEntity rfq) throws ActionException {
    Collection<DynamicEntity> itemList = BusinessUtil.getList(rfq, "rfqItem");
    SaveDocWorkerAction saveDocWorkerAction = null;
    DynamicEntity savedEntity = null;
    LoadDocWorkerAction loadDocWorkerAction = null;
    DynamicEntity loadedEntity = null;
    DocReadMarkWorkerAction docReadMarkWorkerAction = null;
    for (DynamicEntity rfqItem : itemList) {
      DynamicEntity item = (DynamicEntity) rfqItem.get("itemId");
      DynamicEntity brief = (DynamicEntity) rfqItem.get("briefId");
      // If brief is empty and there is a base item
      if (brief == null && item != null) {
        // create brief from item
        DynamicEntity newBrief = inheritanceToDest(item);
        // set default brief item
        newBrief.putValue("isDefaultItem", "true");
        // set status to new
        newBrief.putValue("status", "new");
        // set version to 0
        newBrief.putValue("version", 0);
        // The reloaded entity replaces newBrief so the links set below point at the stored
        // document. If a step throws before that, the finally unlocks the object that was built
        // before the save.
        lockDoc(newBrief);
        try {
          saveDocWorkerAction = new SaveDocWorkerAction(newBrief);
          saveDocWorkerAction.execute();
          savedEntity = saveDocWorkerAction.getEntity();
          loadDocWorkerAction = new LoadDocWorkerAction(savedEntity);
          loadDocWorkerAction.execute();
          loadedEntity = loadDocWorkerAction.getEntity();
          docReadMarkWorkerAction = new DocReadMarkWorkerAction(loadedEntity);
          docReadMarkWorkerAction.execute();
          newBrief = loadedEntity;
        } finally {
          unlockDoc(newBrief);
        }

        // The RFQ line gets the reloaded brief, so the loop in process later finds it in status
        // new.
        rfqItem.put("briefId", newBrief);
        // link the new brief to the item and save it
        item.putValue("briefId", newBrief);
        lockDoc(item);
        try {
          saveDocWorkerAction = new SaveDocWorkerAction(item);
          saveDocWorkerAction.execute();
        } finally {
          unlockDoc(item);
        }
      }
    }
  }

  /**
   * Builds one inheritance task with id itemNewBrief and the source entity's name, version and id,
   * and runs it through ActionDispatcher. It then turns the task's result entity into a new
   * document through NewDocWorkerAction. With a null source the task has no source entity; the
   * only caller here passes a non-null item.
   */
  private DynamicEntity inheritanceToDest(DynamicEntity srcEntity) throws ActionException {

    DataInheritance inheritanceCtx = new DataInheritance();
    InheritanceTask task = new InheritanceTask(getInheritanceId(), null, null, true);
    if (srcEntity != null) {
      task.setSrcEntityName(srcEntity.getEntityName());
      task.setSrcEntityVersion(srcEntity.getEntityVersion());
      task.addSrcEntityId(srcEntity.getId());
    }
    inheritanceCtx.addInheritanceTask(task);
    logger.info("Begin inheritance, ID: " + getInheritanceId());
    ActionDispatcher.execute(inheritanceCtx);
    logger.info("End of inheritance, ID: " + getInheritanceId());
    NewDocWorkerAction newDocWorkerAction = new NewDocWorkerAction(task.getResultEntity());
    newDocWorkerAction.execute();
    DynamicEntity doc = newDocWorkerAction.getDoc();
    return doc;
  }

  private String getInheritanceId() {
    return "itemNewBrief";
  }

  /**
   * Returns the lock worker's result flag.
   */
  private boolean lockDoc(DynamicEntity doc) throws ActionException {
    LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
    lockWorker.execute();
    return lockWorker.isResult();
  }

  private void unlockDoc(DynamicEntity doc) throws ActionException {
    UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
    unlockWorker.execute();
  }
}
