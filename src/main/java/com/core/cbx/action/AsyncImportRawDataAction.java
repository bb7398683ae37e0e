/*
 * Runs an import of an uploaded file in phases: convert the file to entities, check entity-count
 * limits, run per-module pre-import workers on new entities, then save the entities in one
 * transaction. Each phase records problems in a shared MessageLogger instead of throwing.
 * checkError runs after each phase, copies the logger's state into the context and aborts with
 * ActionException once any error is recorded. When an ImportProgress record exists, each phase
 * updates its status, phase number and percentage and saves it, and success or failure also sends
 * a notification through a cached profile id. Fields set early (context, progress, converter) are
 * read by later steps, so those steps rely on process's call order.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ActivateDoc;
import com.core.cbx.action.actionContext.AmendDoc;
import com.core.cbx.action.actionContext.AsyncImportRawData;
import com.core.cbx.action.actionContext.BriefSaveDoc;
import com.core.cbx.action.actionContext.ItemSaveDoc;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.imp.ImportFileEntitiesConverter;
import com.core.cbx.imp.ImportFileEntitiesConverterFactory;
import com.core.cbx.imp.ImportTaskTimer;
import com.core.cbx.imp.MessageLogger;
import com.core.cbx.imp.PreImportWorkerActionLoader;
import com.core.cbx.notification.NotificationModel;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.transaction.TransactionManager;
import com.core.cbx.validation.entity.ValidationError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * This action is responsible for running async import logic.
 * 
 */
public class AsyncImportRawDataAction extends BaseAction<AsyncImportRawData> {

    /**
     * Looked up once per instance by getNotificationProfileId; when no profile has this name, no
     * notification is sent.
     */
    private static final String NOTIFICATION_PROFILE_NAME = "Import Raw Data Notification";
    /**
     * Key for the overall entity limit; per-module limits use this key plus a dot and the module
     * code.
     */
    private static final String DOMAIN_ATTRIBUTE_IMPORT_MAX_ENTITIES = "import.maxEntities";
    /**
     * Collects errors from every phase, including those written by the converter and the
     * pre-import workers; checkError reads its error flag and message.
     */
    private final MessageLogger msgLogger = new MessageLogger();
    /**
     * Set by convertToEntities; saveEntities later reads its cancel-entity map, so conversion must
     * run first.
     */
    private ImportFileEntitiesConverter converter = null;
    /**
     * Loaded in logConvertToEntities; while it is null, every progress update and notification
     * below returns without doing anything.
     */
    private DynamicEntity progress = null;
    /**
     * Kept from process so preImport and saveEntities can hand it to the progress loggers.
     */
    private AsyncImportRawData context = null;
    /**
     * Makes the profile lookup run once, even when it finds nothing or fails and profileId stays
     * null.
     */
    private boolean hasProfileIdInit = false;
    private String profileId = null;

    protected void process(final AsyncImportRawData context) throws ActionException {

        // Stored first because the progress helpers called inside the phase methods read this
        // field.
        this.context = context;

        // Convert file input to entities to store
        List<DynamicEntity> entities = convertToEntities(context.getFile(), context.getFileType(),
            context.getModule());
        // Aborts before the limit check when the converter logged any error.
        checkError(context);

        // Check limit, if having error, then it would throw ActionException directly
        logUploadEntitiesLimit(context);
        // Limit breaches are only logged here; the following checkError is what stops the import.
        checkUploadEntitiesLimit(entities);
        checkError(context);

        // Apply custom business logic to manipulate data before importing
        preImport(entities);

        // If having error, then it would throw ActionException directly
        checkError(context);

        // Begin save entities
        saveEntities(entities);

        // If having error, then it would throw ActionException directly
        checkError(context);

        // Update it to complete
        logCompletedSuccess(context);
    }

    protected List<DynamicEntity> convertToEntities(final File file, final String fileType,
            final String module) {

        // Loads the progress record as a side effect, which is why conversion has to be the first
        // phase.
        logConvertToEntities(context);

        // Later phases call check on this same singleton, so the allowed time counts from the
        // start of conversion.
        ImportTaskTimer.getInstance().start();

        // Get appropriate converter, then convert to entities
        converter = ImportFileEntitiesConverterFactory.getConverter(fileType);
        // Attached before convert so conversion errors land in the logger that checkError
        // inspects.
        converter.setMessageLogger(msgLogger);

        List<DynamicEntity> result = converter.convert(file, module);

        return result;
    }

    /**
     * The business logic in this method would be custom, so it has to be overridden in the pre-import worker action(s), check
     * {@link com.core.cbx.action.workerAction.AbstractPreImportWorkerAction}
     * 
     * @param entities
     */
    protected void preImport(final List<DynamicEntity> entities) {

        logPreImport(this.context);

        // Progress is still reported for an empty or null list; only the worker loop is skipped.
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }

        for (DynamicEntity entity : entities) {
            // Ensure import do not take longer than the allowed time
            ImportTaskTimer.getInstance().check();
            // Only new entities get pre-import logic; existing ones pass through unchanged.
            if (!entity.isNewEntity()) {
                continue;
            }

            String moduleId = null;
            try {
                moduleId = EntityDefManager.getModuleCodeByEntityName(entity.getEntityName());
            } catch (DataException e) {
                // The failure is recorded against this entity, which makes the next checkError
                // abort, but the loop still visits the remaining entities.
                msgLogger.error(entity, null,
                    String.format("Fail to find moduleId with entity name %s", entity.getEntityName()));
                continue;
            }

            // The worker is chosen by the current user's domain and the entity's module; null
            // means that module has no pre-import logic.
            AbstractPreImportWorkerAction preImportAction = PreImportWorkerActionLoader.getWorkerAction(
                AuthenticationUtil.getUser().getDomainId(), moduleId);

            if (preImportAction == null) {
                continue;
            }

            preImportAction.setMsgLogger(msgLogger);
            preImportAction.setEntity(entity);

            try {
                preImportAction.execute();
            } catch (ActionException e) {
                // A worker failure is logged rather than thrown, so every remaining entity still
                // runs its worker before checkError aborts.
                msgLogger.error(entity, null, String.format("Fail to execute at pre import phase: %1$s",
                    e.getMessage()));
            }
        }
    }

    /**
     * This method triggers each original create document process flow when saving entities.
     * 
     * @param entities List of entities to save
     */
    protected void saveEntities(final List<DynamicEntity> entities) {

        // 開始保存動作的資料庫操作過程
        logSaveEntities(this.context);

        // All saves share one transaction. Any exception escaping it is logged to the message
        // logger and rolled back rather than thrown, so process carries on to checkError.
        final TransactionalProcess saveProcess = new TransactionalProcess() {

            @Override
            @SuppressWarnings("unchecked")
            public void process() throws Exception {

                // An empty list also skips the reactivation of cancelled documents below.
                if (CollectionUtils.isEmpty(entities)) {
                    return;
                }

                // Pairs each converted document with the cancelled database document it matches;
                // each pair is activated, then amended, then overwritten with the converted
                // content.
                Map<DynamicEntity, DynamicEntity> cancelEntityMap = converter.getCancelEntityMap();
                for (Map.Entry<DynamicEntity, DynamicEntity> entry : cancelEntityMap.entrySet()) {
                    DynamicEntity convertedDoc = entry.getKey();
                    DynamicEntity dbCanceledDoc = entry.getValue();

                    // If activation fails, amend and the content replacement are skipped; either
                    // failure is only logged against the database document.
                    try {
                        ActivateDoc activateDoc = new ActivateDoc(dbCanceledDoc);

                        call(activateDoc);

                        AmendDoc amendDoc = new AmendDoc(dbCanceledDoc);
                        call(amendDoc);

                        DynamicEntityModel.replaceEntityContent(dbCanceledDoc, convertedDoc);
                    } catch (ActionException e) {
                        msgLogger.error(dbCanceledDoc, null,
                            String.format("Fail to reactivate the canceled document: %s",
                                dbCanceledDoc.getReference()));
                    } catch (DataException e) {
                        msgLogger.error(dbCanceledDoc, null,
                            String.format("Fail to reactivate the canceled document: %s",
                                dbCanceledDoc.getReference()));
                    }
                }

                // If error occurred, it must continuously perform the rest of entities save.
                for (DynamicEntity entity : entities) {
                    DynamicEntity convertedDoc = entity;
                    // Skip non-new, deleted and non-main entities
                    if (!convertedDoc.isNewEntity() || convertedDoc.isDeletedEntity()
                            || !EntityDefManager.isMainEntity(convertedDoc.getEntityName())) {
                        continue;
                    }

                    DynamicEntity dbCanceledDoc = cancelEntityMap.get(convertedDoc);
                    if (dbCanceledDoc != null) {
                        // From here on the save, the unlock and any error log refer to the
                        // reactivated database record instead of the converted copy.
                        convertedDoc = dbCanceledDoc;
                        logger.info(String.format(
                            "Reactivated from canceled document. (entity=%1$s, id=%2$s, refNo=%3$s)",
                            dbCanceledDoc.getEntityName(), dbCanceledDoc.getId(),
                            dbCanceledDoc.getReference()));
                    }

                    // Execute SaveDoc action
                    SaveDoc saveDoc = createSaveDocContext(convertedDoc);

                    try {
                        call(saveDoc);

                        // Unlock the document after doc is saved.
                        UnlockDocWorkerAction lockWorker = new UnlockDocWorkerAction(convertedDoc);
                        // Only reached after a successful save; an ActionException from the unlock
                        // falls into the same catch and is logged as a save failure.
                        lockWorker.execute();
                    } catch (ActionException e) {
                        // A save that failed validation leaves its errors in the context's
                        // validationError result; each is logged against its field, otherwise the
                        // exception message is logged.
                        List<ValidationError> errors = (List<ValidationError>) saveDoc
                            .getResultValue("validationError");

                        if (CollectionUtils.isNotEmpty(errors)) {
                            // Log down validation errors into progress details
                            logValidationError(convertedDoc, errors);
                        } else {
                            msgLogger.error(convertedDoc, null,
                                String.format("Fail to save. %s", e.getMessage()));
                        }
                    }
                }
            }
        };

        // The rethrow lets runProcessInTransaction see the failure and roll back; without it the
        // saves already made would be committed.
        runProcessInTransaction(new TransactionalProcess() {

            @Override
            public void process() throws Exception {

                try {
                    saveProcess.process();
                } catch (Exception e) {
                    msgLogger.error(String.format("Fail to save entities. %s", e.getMessage()));
                    throw e;
                }
            }
        });
    }

    /**
     * This method returns a SaveDoc action context matching the module of the document.
     * 
     * @param entity
     * @return
     */
    protected SaveDoc createSaveDocContext(final DynamicEntity entity) {

        String module = null;

        // A failed module lookup falls back to the plain SaveDoc context.
        try {
            module = EntityDefManager.getModuleCodeByEntityName(entity.getEntityName());
        } catch (DataException e) {
            // Ignore
            return new SaveDoc(entity);
        }

        // The module code picks the context type: item gets ItemSaveDoc, brief gets BriefSaveDoc,
        // any other module gets SaveDoc.
        if (StringUtils.equals(module, "item")) {
            return new ItemSaveDoc(entity);
        } else if (StringUtils.equals(module, "brief")) {
            return new BriefSaveDoc(entity);
        } else {
            return new SaveDoc(entity);
        }
    }

    /**
     * Logs validation errors to the message logger
     * 
     * @param doc
     * @param errors
     */
    protected void logValidationError(final DynamicEntity doc, final List<ValidationError> errors) {

        if (CollectionUtils.isNotEmpty(errors)) {
            for (ValidationError error : errors) {
                msgLogger.error(doc, error.getFieldId(), error.getErrorMessage());
            }
        }
    }

    /**
     * Dispatches the given action context
     * 
     * @param actionContext
     * @throws ActionException
     */
    protected void call(final ActionContext actionContext) throws ActionException {

        // Every nested action in this class (activate, amend, save) is dispatched through this one
        // method.
        ActionDispatcher.execute(actionContext);
    }

    /**
     * Check file upload on entities upload limit, errors are recorded in the message logger
     * 
     * @param entities
     * @throws ActionException
     */
    private void checkUploadEntitiesLimit(final List<DynamicEntity> entities) throws ActionException {

        if (CollectionUtils.isEmpty(entities)) {
            return;
        }

        // Check if over all limit
        String importMaxStr = SystemConfigManager.getInstance().getConfigValue(
            DOMAIN_ATTRIBUTE_IMPORT_MAX_ENTITIES);

        // A missing or non-numeric setting becomes -1, meaning no limit; with a setting of 500,
        // 501 entities log an error and 500 do not. The count covers every converted entity,
        // whatever its entity name.
        Long importMax = NumberUtils.toLong(importMaxStr, -1);

        if (importMax > -1 && entities.size() > importMax) {
            msgLogger.error("Exceed max. number of allowed entities.");
        }

        // Check if over limit for each module
        Map<String, List<DynamicEntity>> map = new HashMap<String, List<DynamicEntity>>();
        for (DynamicEntity entity : entities) {
            ImportTaskTimer.getInstance().check();

            List<DynamicEntity> moduleEntities = map.get(entity.getEntityName());
            if (moduleEntities == null) {
                moduleEntities = new ArrayList<DynamicEntity>();
                map.put(entity.getEntityName(), moduleEntities);
            }

            moduleEntities.add(entity);
        }

        for (Map.Entry<String, List<DynamicEntity>> entry : map.entrySet()) {
            ImportTaskTimer.getInstance().check();

            String entityName = entry.getKey();

            // Non-main entity names have no per-module limit.
            if (!EntityDefManager.isMainEntity(entityName)) {
                continue;
            }

            try {
                String module = EntityDefManager.getModuleCodeByEntityName(entityName);

                // For example, module item reads the key import.maxEntities.item, again with -1
                // meaning no limit.
                String importModuleMaxStr = SystemConfigManager.getInstance().getConfigValue(
                    DOMAIN_ATTRIBUTE_IMPORT_MAX_ENTITIES + "." + module);

                Long importModuleMax = NumberUtils.toLong(importModuleMaxStr, -1);

                List<DynamicEntity> moduleEntities = entry.getValue();

                if (importModuleMax > -1 && moduleEntities.size() > importModuleMax) {
                    msgLogger.error("Exceed max. number of allowed entities for module - " + module);
                }
            } catch (DataException e) {

                // A failed module lookup only warns, so that entity name escapes the per-module
                // check.
                logger.warn("WARN", "Error when finding the max. number of allowed entities");
            }
        }
    }

    /**
     * Copies the logger's error flag and full message into the context on every call, so the
     * context holds the latest log even on success; on error it marks progress failed, notifies
     * and throws ActionException 110065.
     */
    private void checkError(final AsyncImportRawData context) throws ActionException {

        context.setError(msgLogger.hasError());
        context.setLogMessage(msgLogger.getMessage());

        if (context.hasError()) {
            logErrorProgress(context);
            throw new ActionException("110065");
        }
    }

    /**
     * Writes one log line and saves the record in a transaction; save failures are swallowed by
     * runProcessInTransaction, so progress reporting never aborts the import.
     */
    protected void logProgress(final DynamicEntity progress) {

        if (progress == null) {
            return;
        }

        // The doubled percent prints a literal percent sign, giving for example "30 % Performing
        // Phase 3 by ...".
        String message = "%s %% Performing Phase %s by %s on file %s: %s";

        logger.info(String.format(message, progress
            .getLong("progress", 0l), progress
            .getLong("phase", 0l), AuthenticationUtil
            .getUser().getUsername(), progress
            .getString("fileName"), progress
            .getString("message")));

        runProcessInTransaction(new TransactionalProcess() {

            @Override
            public void process() throws Exception {

                DynamicEntityModel.saveEntity(progress);
            }
        });
    }

    protected void logConvertToEntities(final AsyncImportRawData context) {

        try {
            progress = DynamicEntityModel.getFullEntity("ImportProgress",
                context.getProgressId());

            if (progress == null) {
                return;
            }

            progress.put("status",
                "Processing");
            progress.put("phase",
                2L);
            progress.put("message",
                "Reading file and converting to entities");
            // startTime is set only in this first phase.
            progress.put("startTime", DateTime.now());

            progress.put("progress", 0l);

            logProgress(progress);
        } catch (DataException e) {
            // A load failure is only logged; progress stays null and the import continues without
            // progress tracking.
            logger.error(e.getId(), "Error logging in logConvertToEntities", e);
        }
    }

    protected void logErrorProgress(final AsyncImportRawData context) {

        if (progress == null) {
            return;
        }

        progress.put("status",
            "Failure");
        progress.put("message",
            "Error encountered.");

        // failureReason receives the whole accumulated error text from msgLogger.
        progress.put("failureReason",
            msgLogger.getMessage());

        // The phase is left unchanged, so the record still shows the phase that failed.
        progress.put("progress", 100l);

        logProgress(progress);
        sendNotification(progress);
    }

    protected void logUploadEntitiesLimit(final AsyncImportRawData context) {

        if (progress == null) {
            return;
        }

        progress.put("status",
            "Processing");
        progress.put("phase",
            3L);
        progress.put("message",
            "Validating upload limit...");

        progress.put("progress", 30l);

        logProgress(progress);
    }

    protected void logPreImport(final AsyncImportRawData context) {

        if (progress == null) {
            return;
        }

        progress.put("status",
            "Processing");
        progress.put("phase",
            4L);
        progress.put("message",
            "Applying Pre Importing Logic...");

        progress.put("progress", 50l);

        logProgress(progress);
    }

    protected void logSaveEntities(final AsyncImportRawData context) {

        if (progress == null) {
            return;
        }

        progress.put("status",
            "Processing");
        progress.put("phase",
            5L);
        progress.put("message",
            "Saving Entities...");

        progress.put("progress", 80l);

        logProgress(progress);
    }

    protected void logCompletedSuccess(final AsyncImportRawData context) {

        if (progress == null) {
            return;
        }

        progress.put("status",
            "Success");
        progress.put("phase",
            6L);
        progress.put("message",
            "Completed");

        progress.put("progress", 100l);

        logProgress(progress);
        sendNotification(progress);
    }

    /**
     * Cache the notification profile id
     * 
     * @return
     */
    protected String getNotificationProfileId() {

        if (!hasProfileIdInit) {

            try {
                Criterion c = new Criterion("NotificationProfile");
                c.addRestriction(Restriction.eq("profileName",
                    NOTIFICATION_PROFILE_NAME));
                DynamicEntity profile = DynamicEntityModel.findUniqueBy(c, false);

                if (profile != null) {
                    profileId = profile.getId();
                }
            } catch (Exception e) {
                logger.info("Fail to retrieve the notification profile", e);
            }

            hasProfileIdInit = true;
        }

        return profileId;
    }

    /**
     * Default send notification
     * 
     * @param progress
     */
    protected void sendNotification(final DynamicEntity progress) {

        // Skipped when no profile id was found; the send runs in a transaction whose failures are
        // only logged.
        if (StringUtils.isNotEmpty(getNotificationProfileId())) {

            runProcessInTransaction(new TransactionalProcess() {

                @Override
                public void process() throws Exception {

                    NotificationModel.sendNotification(getNotificationProfileId(), progress,
                        new HashMap<>());
                }
            });
        }
    }

    /**
     * Execute the given transactional process in new {@link UserTransaction} if there isn't an running one,
     * else execute in existing same transaction
     * 
     * @param transactionProcess
     */
    private void runProcessInTransaction(final TransactionalProcess transactionProcess) {

        boolean newTx = false;
        UserTransaction utx = null;

        try {
            utx = TransactionManager.getUserTransaction();

            newTx = TransactionManager.isNewTransaction(utx);

            TransactionManager.beginTranIfNew(newTx, utx);

            transactionProcess.process();

            TransactionManager.commitTranIfNew(newTx, utx);
        } catch (Exception e) {
            logger.info("Error occur in transaction", e);

            try {
                TransactionManager.rollbackIfNew(newTx, utx);
            } catch (DataException e1) {
                // A rollback failure is only logged as well.
                logger.info("Error rollback in transaction", e1);
            }
        }
    }

    /**
     * Interface for containing business logics in a DB transaction context.
     * Used in combination with the method {@link #runProcessInTransaction(com.core.cbx.action.AsyncImportRawDataAction.TransactionalProcess)}
     * 
     */
    private interface TransactionalProcess {

        void process() throws Exception;
    }

}
