/*
 * Prepares a user entity for the inherited save-and-confirm step, then sends account emails after
 * a successful save. Before saving, it rebuilds the display name, joins the hierarchy rows into a
 * summary string, mirrors added and removed hierarchy rows into the member node table, and
 * converts security selections into their target tables. If the whole entity was modified, a new
 * password is validated and encoded, and the checksum cache is refreshed. An existing user whose
 * password field is empty gets the stored hash back. The instance fields carry state from process
 * to postprocess, so process must run first on the same instance.
 */
package com.core.cbx.user.action;

import com.core.cbx.action.UserDeniedRoleHelper;
import com.core.cbx.action.UserGrantedRoleHelper;
import com.core.cbx.action.UserMemberOfHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.constants.ValueConstants;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.notification.NotificationModel;
import com.core.cbx.password.PasswordValidateResult;
import com.core.cbx.password.SavePasswordProcessor;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.ChecksumCacheDataUtil;
import com.core.cbx.security.UserCacheDataManager;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.transaction.TransactionManager;
import com.core.cbx.util.UrlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.transaction.UserTransaction;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    /**
     * Restricts the notification profile lookup to profiles stored under the root domain.
     */
    static final String ROOT_DOMAIN_ID = "/";

    private static final char ONE_SPACE = ' ';

    private static final String ACTIVATION_NOTIFICATION_PROFILE_NAME = "CBX Account Activation Notification Profile";

    private static final String PASSWORD_NOTIFICATION_PROFILE_NAME = "CBX Account Password Notification Profile";

    private static final String ATTR_FROM_EMAIL = "mail.default.from.address";

    private static final String ATTR_DELAY_TIME = "sys.user.passwordNotificationDelay";

    private static final String LOGIN_JSP = "/login.jsp";

    private static final String PARAMS_NAME_URL = "serverUrl";

    private static final String PARAMS_NAME_FROM_EMAIL = "fromEmail";

    private static final String PARAMS_NAME_PASSWORD = "password";

    /**
     * Delay in minutes, used when the delay setting is empty; "5" becomes 5 * 60 * 1000 = 300000
     * ms of sleep before the password email.
     */
    private static final String CONSTANT_DEFAULT_DELAY = "5";

    /**
     * Set to true in process only for new entities whose sendEmail flag is true; postprocess reads
     * it to decide whether to send any email.
     */
    private boolean needSendEmail = false;

    /**
     * The raw password taken from the modified values in process; the delayed password
     * notification adds it to its parameters.
     */
    private String plainPassword;

    /**
     * Process the save and confirm action context.
     *
     * @param actionContext
     *            the input action context
     * @throws ActionException
     *             if error occurs
     */
    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();

        // The user name is generated from first and last name
        updateUserName(doc);

        // Hierarchies (read only)
        buildHeaderNodeStr(doc);

        // Sync the hierarchy grid rows into the member hierarchy node table
        hierarchiesGridLogicHandle(doc);

        // Convert selection values to target table
        securitySectionLogicHandle(doc);

        // Password validation and the checksum refresh happen only when the whole entity counts as
        // modified.
        if (doc.isFullEntityModified()) {
            // Read from the modified values, so an untouched password yields null and skips
            // validation and encoding.
            plainPassword = (String) doc.getModifiedValueMap().get("password");

            if (StringUtils.isNotBlank(plainPassword)) {
                SavePasswordProcessor saveProcessor = new SavePasswordProcessor(doc, false, true);
                Map<String, Object> context = new HashMap<>();
                PasswordValidateResult reslut = saveProcessor.process(context);
                // Any result other than SUCCESS puts the entity and the result into the action
                // context and returns before super.process, so nothing is saved.
                if (!ObjectUtils.equals(PasswordValidateResult.SUCCESS, reslut)) {
                    actionContext.setResult("docEntity", doc);
                    actionContext.setResult("result", reslut);
                    return;
                }

                String loginId = doc.getString("loginId");

                // Encode the password before assigning it to the entity
                String encodePassword = UserUtil.encodePassword(loginId, this.plainPassword);
                doc.putValue("password", encodePassword);

                // Both fields get the same encoded value, so the password and its confirmation
                // still match.
                doc.putValue("confirmPassword", encodePassword);

            }

            // Refresh the checksum and user cache
            assignChecksumAndRefreshCode(doc);
        }

        // If not change password, make sure that the hidden password is same as database's in the new user entity.
        if (StringUtils.isEmpty(doc.getString("password")) && !doc.isNewEntity()) {
            // Reloads the stored user by id and copies its password hash into both fields. New
            // entities are skipped because nothing is stored for them yet. A lookup failure is
            // wrapped as an ActionException.
            try {
                Criterion c = new Criterion("User");
                c.addRestriction(Restriction.eq("id", doc.getId()));
                DynamicEntity userBeforeSave = DynamicEntityModel.findUniqueBy(c, Boolean.FALSE);
                doc.putValue("password", userBeforeSave.get("password"));
                doc.putValue("confirmPassword", userBeforeSave.get("password"));
            }
            catch (DataException e) {
                throw new ActionException("010009", e);
            }
        }

        // Only new users flagged with sendEmail receive notification emails
        Boolean sendEmail = doc.getBoolean("sendEmail");
        // This is the only place the flag is set; a user that already exists never triggers the
        // emails.
        if (BooleanUtils.isTrue(sendEmail) && doc.isNewEntity()) {
            this.needSendEmail = true;
        }
        // The inherited save runs last, after every derived field above has been written to the
        // entity.
        super.process(actionContext);
    }

    /**
     * Update user name
     *
     * @param doc
     */
    protected void updateUserName(DynamicEntity doc) {
        // For example, "Ann" and "Lee" give "Ann Lee".
        String userName = doc.getString("firstName") + ONE_SPACE + doc.getString("lastName");

        // If same, don't update
        if (StringUtils.equalsIgnoreCase(userName, doc.getString("userName"))) {
            return;
        }

        doc.putValue("userName", userName);
    }

    /**
     * Calculates the user checksum, initializes its cache data and flags the user cache for refresh.
     * 
     * @param doc
     * @throws ActionException
     */
    private void assignChecksumAndRefreshCode(DynamicEntity doc) throws ActionException {
        // Computes the checksum from the entity, stores it against the user id, and flags that
        // user's cache entry for refresh with the same checksum. A DataException is wrapped as an
        // ActionException.
        try {
            String checksum = ChecksumCacheDataUtil.calculateChecksum(doc);
            String userId = doc.getId();
            ChecksumCacheDataUtil.initChecksumCacheData(checksum, userId);
            UserCacheDataManager.setNeedRefreshCache(userId, checksum);
        }
        catch (DataException e) {
            throw new ActionException("010009", e);
        }
    }

    /*
     * Hierarchies (read only): joins the full lineage of each hierarchy node,
     * truncated to 999 characters when longer than 1000.
     */
    private void buildHeaderNodeStr(DynamicEntity doc) {
        // Reads the same userHc rows that hierarchiesGridLogicHandle syncs into the member node
        // table.
        Collection<DynamicEntity> hclHeaderNodeList = doc.getEntityCollection("userHc");

        if (CollectionUtils.isEmpty(hclHeaderNodeList)) {
            // A null or empty hierarchy list clears the summary field.
            doc.put("hclHeaderNode", null);
            return;
        }

        StringBuilder hierarchies = new StringBuilder();
        for (DynamicEntity hcl : hclHeaderNodeList) {
            // Entries are separated by a comma and a space; "A/B" and "C" give "A/B, C".
            if (hierarchies.length() > 0) {
                hierarchies.append(", ");
            }
            String fullLineage = hcl.getString("hclFullLineage");
            hierarchies.append(fullLineage);
        }

        String hierarchiesStr = hierarchies.toString();
        // A 1001-character string keeps its first 999 characters; a string of exactly 1000
        // characters is kept whole.
        if (hierarchiesStr.length() > 1000) {
            hierarchiesStr = hierarchiesStr.substring(0, 999);
        }
        doc.put("hclHeaderNode", hierarchiesStr);
    }

    /*
     * extract selection values to target table
     */
    private void securitySectionLogicHandle(DynamicEntity doc) {
        // 1. member of
        UserMemberOfHelper userMemberOfHelper = new UserMemberOfHelper();
        // Each helper converts its own selection values on the entity into its target table, in
        // the order member-of, denied roles, granted roles.
        userMemberOfHelper.selectionValueTransform2TargetTable(doc);

        // 2. denied roles
        UserDeniedRoleHelper userDeniedRoleHelper = new UserDeniedRoleHelper();
        userDeniedRoleHelper.selectionValueTransform2TargetTable(doc);

        // 3. granted roles
        UserGrantedRoleHelper userGrantedRoleHelper = new UserGrantedRoleHelper();
        userGrantedRoleHelper.selectionValueTransform2TargetTable(doc);
    }

    /**
     * Mirrors added and removed hierarchy grid rows into the member hierarchy node table ('memberHclNodes').
     * 
     * @throws ActionException
     */
    private void hierarchiesGridLogicHandle(DynamicEntity doc) throws ActionException {

        Collection<DynamicEntity> userHcs = doc.getEntityCollection("userHc");
        Collection<DynamicEntity> targetTable = doc.getEntityCollection("memberHclNodes");
        // With no hierarchy rows, the member node table is left unchanged.
        if (CollectionUtils.isNotEmpty(userHcs)) {
            // A missing table is created and put on the entity, so rows added below are stored
            // with it.
            if (targetTable == null) {
                targetTable = new ArrayList<>();
                doc.putValue("memberHclNodes", targetTable);
            }

            // A document without id gets a new id and an empty target table
            initializeNewDoc(doc, targetTable);

            // Rows that were saved before and are now deleted mark a matching target row as
            // deleted. New rows that are not deleted add a target row. Every other row, such as an
            // existing row or one that was both added and deleted, changes nothing.
            for (DynamicEntity userHc : userHcs) {
                String hclNodeId = userHc.getString("hclNodeId");
                // 1. remove
                if (userHc.isDeletedEntity() && !userHc.isNewEntity()) {
                    if (StringUtils.isNotEmpty(hclNodeId)) {
                        for (DynamicEntity targetEntity : targetTable) {
                            // The target's node reference may be an entity or a plain id string;
                            // both are reduced to an id string before the comparison.
                            Object o = targetEntity.get("hclNodeId");
                            String hclNodeIdT = null;
                            if (o instanceof DynamicEntity) {
                                hclNodeIdT = ((DynamicEntity) o).getId();
                            }
                            else if (o instanceof String) {
                                hclNodeIdT = ObjectUtils.toString(o);
                            }
                            // A row matches on the node id, ignoring case, and on memberType 1.
                            // Only the first match is marked deleted, because of the break.
                            if (StringUtils.equalsIgnoreCase(hclNodeId, hclNodeIdT) && targetEntity.getLong("memberType").intValue() == 1) {
                                targetEntity.setDeletedEntity();
                                break;
                            }
                        }
                    }
                    continue;
                }

                // 2. add
                if (!userHc.isDeletedEntity() && userHc.isNewEntity()) {
                    try {
                        // Links the user's id to the node, with memberType set to the user type.
                        // initializeNewDoc has already given the entity an id, so memberId is
                        // filled in.
                        DynamicEntity newItem = DynamicEntityModel.createDynamicEntity("MemberHclNode");
                        newItem.putValue("memberType", ValueConstants.USER_TYPE);
                        newItem.putValue("memberId", doc.getId());
                        newItem.putValue("hclNodeId", userHc.get("hclNodeId"));
                        targetTable.add(newItem);
                    }
                    catch (DataException e) {
                        throw new ActionException("010009", e);
                    }
                }
            }
        }
    }

    /**
     * Assigns a new id to a document without one and clears the target table.
     * 
     * @param doc
     * @param targetTable
     */
    private void initializeNewDoc(DynamicEntity doc, Collection<DynamicEntity> targetTable) {
        // Runs before the row loop so that rows created for a new user can reference its id. The
        // table is cleared only when the entity had no id.
        String docId = doc.getId();
        if (StringUtils.isEmpty(docId)) {
            // ensure a unique id
            doc.setId(UUIDGenerator.getUUID());
            if (targetTable.size() > 0) {
                targetTable.clear();
            }
        }
    }

    /**
     * Post-process the save and confirm action context.
     *
     * @param actionContext The input action context
     * @throws ActionException if error occurs
     */
    @Override
    protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
        // The inherited postprocess runs first, and the returnCode it leaves in the results
        // decides whether emails are sent.
        super.postprocess(actionContext);
        Object result = actionContext.getResultValue("returnCode");
        DynamicEntity doc = actionContext.getDoc();
        // Emails go out only when the flag from process is set and the return code equals "0"; the
        // cast expects a String value.
        if (needSendEmail && StringUtils.equalsIgnoreCase("0", (String) result)) {
            String serverUrl = UrlUtil.getServerUrl() + LOGIN_JSP;
            SystemConfigManager scm = SystemConfigManager.getInstance();
            String fromEmail = scm.getConfigValue(ATTR_FROM_EMAIL);
            try {
                // Send the account activation email
                DynamicEntity profile = this.getNotificationProfile(ACTIVATION_NOTIFICATION_PROFILE_NAME);
                // If the activation profile is missing, no email is sent at all, including the
                // delayed password email.
                if (profile == null) {
                    return;
                }

                String email = doc.getString("email");
                // A blank address logs a warning and sends nothing.
                if (StringUtils.isBlank(email)) {
                    logger.warn("Email address is empty", "User " + doc.getString("loginId") + "'s Email address is empty.");
                    return;
                }
                // The map is final because the background task captures it; the same map later
                // gets the password added.
                final Map<String, Object> params = new HashMap<>();
                params.put("toEmail", email);
                params.put(PARAMS_NAME_URL, serverUrl);
                params.put(PARAMS_NAME_FROM_EMAIL, fromEmail);

                // The send runs under a temporary system login; the finally block logs out even if
                // sending throws.
                AuthenticationUtil.systemTempLogin();
                try {
                    NotificationModel.sendNotification(profile.getId(), doc, params);
                }
                finally {
                    AuthenticationUtil.systemTempLogout();
                }
                // Send the password email after a configurable delay in minutes
                Runnable run = new Runnable() {

                    // Runs on its own thread: it sleeps for the configured delay, then looks up
                    // the password profile and sends the email with the stored plain password.
                    public void run() {
                        String delayTime = SystemConfigManager.getInstance().getConfigValue(ATTR_DELAY_TIME);
                        delayTime = StringUtils.isEmpty(delayTime) ? CONSTANT_DEFAULT_DELAY : delayTime;
                        // The setting is taken as minutes; "10" gives 10 * 60 * 1000 = 600000 ms.
                        Long delay = Long.valueOf(delayTime) * 60 * 1000;
                        UserTransaction utx1 = null;
                        boolean newTxl = false;
                        try {
                            Thread.sleep(delay.longValue());
                            // then send email to the created user including password
                            DynamicEntity profile = getNotificationProfile(PASSWORD_NOTIFICATION_PROFILE_NAME);
                            if (profile == null) {
                                return;
                            }

                            params.put(PARAMS_NAME_PASSWORD, plainPassword);
                            // Supports transaction
                            utx1 = TransactionManager.getUserTransaction();
                            newTxl = TransactionManager.isNewTransaction(utx1);
                            TransactionManager.beginTranIfNew(newTxl, utx1);
                            AuthenticationUtil.systemTempLogin();
                            NotificationModel.sendNotification(profile.getId(), doc, params);
                            AuthenticationUtil.systemTempLogout();
                            TransactionManager.commitTranIfNew(newTxl, utx1);
                        }
                        catch (InterruptedException e) {
                            logger.warn("InterruptedException", "Thread has been interrupted.", e);
                        }
                        catch (DataException e) {
                            try {
                                // A data failure rolls back a transaction started here; errors
                                // from the rollback and the original error are both logged.
                                TransactionManager.rollbackIfNew(newTxl, utx1);
                            }
                            catch (DataException e1) {
                                logger.error(e1.getId(), e1.getMessage(), e1);
                            }
                            logger.error(e.getId(), e.getMessage(), e);
                        }
                    }
                };
                // The thread is started and not joined, so postprocess returns without waiting for
                // the delayed email.
                Thread thread = new Thread(run);
                thread.start();

            }
            catch (DataException e) {
                // Failures of the profile lookup or the activation send are rethrown with the
                // DataException's id.
                throw new ActionException(e.getId(), e);
            }
        }
    }

    /*
     * Returns null when the notification profile is not found
     */
    private DynamicEntity getNotificationProfile(String name) throws DataException {
        // The lookup runs under a temporary system login, which the finally block ends whether the
        // lookup succeeds or throws.
        AuthenticationUtil.systemTempLogin();
        try {
            Criterion criterion = new Criterion("NotificationProfile");
            // Only the id is selected, since callers use just getId on the result.
            criterion.setSelectFields(Arrays.asList(new String[] { "id" }));
            criterion.addRestriction(Restriction.eq("domainId", ROOT_DOMAIN_ID));
            criterion.addRestriction(Restriction.eq("profileName", name));

            DynamicEntity profile = DynamicEntityModel.findUniqueBy(criterion, false);
            if (profile == null) {
                logger.warn("Notification Profile is null", "Cann't get Notification Profile: " + name);
            }
            return profile;
        }
        finally {
            AuthenticationUtil.systemTempLogout();
        }
    }
}
