/*
 * Collects the users named in a document's party fields and merges the roles each one holds.
 * process reloads the full document, finds the DocRelatedParty configuration rows for the
 * logged-in user's domain and the document's entity name, and for each row reads the document
 * field the row names. Every User reached through the "ref" entity of that field's entries is
 * looked up for login ID and name, and one ForumNotifyParty per login ID is built, with
 * containsRole keeping roles from repeating. The parties are returned as "resultSet"; a null
 * current document gives an empty list.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RetrieveDocRelatedParties;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

public class RetrieveDocRelatedPartiesAction extends BaseAction<RetrieveDocRelatedParties> {

    private static final CNTLogger log = LogFactory.getLogger(RetrieveDocRelatedPartiesAction.class);

    @Override
    protected void process(RetrieveDocRelatedParties actionContext) throws ActionException {
        // Keyed by login ID rather than user ID, so entries whose lookup yields the same login ID,
        // null included, merge into one party.
        Map<String, DynamicEntity> relatedParties = new HashMap<String, DynamicEntity>();

        DynamicEntity currentDoc = actionContext.getCurrentDoc();

        if (currentDoc != null) {
            log.debug("RetrieveDocRelatedPartiesAction: current doc is not null");

            try {
                // Only the entity name and ID of the context's document are used; every field read
                // below comes from this reloaded entity.
                DynamicEntity fullDoc = DynamicEntityModel.getFullEntity(currentDoc.getEntityName(), currentDoc.getId());

                log.debug("RetrieveDocRelatedPartiesAction: fullDoc - " + fullDoc);

                if (fullDoc != null) {
                    Criterion criterion = new Criterion("DocRelatedParty");
                    // Configuration rows are limited to the logged-in user's domain and to rows
                    // whose docEntityName matches this document's entity type.
                    criterion.addRestriction(Restriction.and(Restriction.eq("domainId", AuthenticationUtil.getUser()
                            .getDomainId()), Restriction.eq("docEntityName", fullDoc.getEntityName())));
                    List<DynamicEntity> result = DynamicEntityModel.findEntities(criterion, true);

                    if (CollectionUtils.isNotEmpty(result)) {
                        log.debug("RetrieveDocRelatedPartiesAction: find DocRelatedParty " + result.size());
                        for (DynamicEntity party : result) {
                            String fieldId = party.getString("docFieldId");
                            // partyType comes from the configuration row, so a party keeps the
                            // type of the row that first added it; later rows only add roles.
                            Long partyType = party.getLong("partyType");
                            String currentRole = party.getString("currentRole");

                            log.debug("RetrieveDocRelatedPartiesAction: fieldId -  " + fieldId);
                            log.debug("RetrieveDocRelatedPartiesAction: partyType -  " + partyType);
                            log.debug("RetrieveDocRelatedPartiesAction: currentRole -  " + currentRole);

                            // Rows with no field ID are skipped.
                            if (StringUtils.isNotEmpty(fieldId)) {
                                Object field = fullDoc.get(fieldId);

                                log.debug("RetrieveDocRelatedPartiesAction: field val -  " + field);

                                // Only collection-valued fields are read; a missing or
                                // single-valued field adds no parties.
                                if (field != null && field instanceof Collection<?>) {
                                    for (Object val : (Collection<?>) field) {
                                        if (val instanceof DynamicEntity) {
                                            // Each field entry holds its party in a "ref" child
                                            // entity.
                                            DynamicEntity entity = ((DynamicEntity) val).getEntity("ref");

                                            // References to any entity other than User are
                                            // ignored.
                                            if ("User".equals(entity.getEntityName())) {
                                                String partyId = entity.getId();
                                                List<String> searchedFields = new ArrayList<String>();
                                                searchedFields.add("loginId");
                                                searchedFields.add("userName");
                                                // Fetches only loginId and userName for this user
                                                // ID.
                                                Map<String, Object> user = DynamicEntityModel
                                                        .findUniqueSimpleFieldsBy(entity.getEntityName(), "id", partyId,
                                                                searchedFields);

                                                // MapUtils.getString returns null when the map is
                                                // null or the key is absent, so an unmatched ID
                                                // yields a null code and name.
                                                String partyCode = MapUtils.getString(user, "loginId");
                                                String partyName = MapUtils.getString(user, "userName");

                                                log.debug("RetrieveDocRelatedPartiesAction: partyId - " + partyId);
                                                log.debug("RetrieveDocRelatedPartiesAction: partyCode - " + partyCode);
                                                log.debug("RetrieveDocRelatedPartiesAction: partyName - " + partyName);

                                                // A party already found through an earlier row or
                                                // entry only gains the current role; its ID, name
                                                // and type stay as first set.
                                                if (relatedParties.containsKey(partyCode)) {
                                                    log.debug("RetrieveDocRelatedPartiesAction: containsKey - "
                                                            + partyCode);
                                                    DynamicEntity fnp = relatedParties.get(partyCode);
                                                    String roles = fnp.getString("roles");

                                                    // Roles form a comma-separated list. The check compares
                                                    // whole roles case-insensitively, so a role
                                                    // already in the list is not added.
                                                    // For example, "Buyer" plus "Merchandiser" gives
                                                    // "Buyer, Merchandiser".
                                                    if (!containsRole(roles, currentRole)) {
                                                        // A blank existing list takes the role without a
                                                        // leading separator, e.g. "" plus "Buyer" gives
                                                        // "Buyer".
                                                        if (StringUtils.isNotBlank(roles)) {
                                                            roles += ", ";
                                                        }
                                                        roles += currentRole;
                                                    }

                                                    log.debug("RetrieveDocRelatedPartiesAction: update roles - "
                                                            + roles);

                                                    // String concatenation builds a new value, so it
                                                    // must be put back for the entity to hold the
                                                    // updated list.
                                                    fnp.put("roles", roles);

                                                } else {
                                                    log.debug("RetrieveDocRelatedPartiesAction: create new");
                                                    DynamicEntity fnp = DynamicEntityModel
                                                            .createDynamicEntity("ForumNotifyParty");
                                                    fnp.put("partyId", partyId);
                                                    fnp.put("partyCode", partyCode);
                                                    fnp.put("partyName", partyName);
                                                    fnp.put("partyType", partyType);
                                                    fnp.put("roles", currentRole);
                                                    relatedParties.put(partyCode, fnp);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (DataException e) {
                // Any data failure aborts the whole collection with code 000014, and no partial
                // list is returned.
                throw new ActionException("000014", e);
            }
        }

        // The values are copied into a new list, in HashMap iteration order, which is not
        // guaranteed.
        actionContext.setResult("resultSet", new ArrayList<DynamicEntity>(relatedParties.values()));
    }

    /**
     * Splits on commas, trims both sides and compares ignoring case, so "Buyer, merchandiser"
     * contains "Merchandiser"; a null list contains no role, and StringUtils.split drops empty
     * tokens such as the one in "Buyer,,Agent".
     */
    private static boolean containsRole(String roles, String role) {
        if (roles == null) {
            return false;
        }
        for (String r : StringUtils.split(roles, ',')) {
            if (StringUtils.trimToEmpty(r).equalsIgnoreCase(StringUtils.trimToEmpty(role))) {
                return true;
            }
        }
        return false;
    }
}
