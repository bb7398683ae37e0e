/*
 * Save-and-confirm for code list books that chains the date ranges of successive versions.
 * Preprocessing stamps the confirmed book with an effectiveFrom of now and turns off asynchronous
 * archiving of the document version. Post-processing finds the previous version with the same
 * name, sets its effectiveTo to the new effectiveFrom, saves it and refreshes its cache entry. It
 * then caches the confirmed book.
 */
package com.core.cbx.codelist.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

/**
 * SaveAndConfirmAction for code list book.
 *
 *
 */
public class SaveAndConfirmAction extends
        com.core.cbx.action.SaveAndConfirmAction {

    @Override
    protected void preprocess(SaveAndConfirm actionContext)
            throws ActionException {
        super.preprocess(actionContext);
        DynamicEntity codelistBook = actionContext.getDoc();
        codelistBook.putValue("effectiveFrom", DateTime.now());
        actionContext.setAsyncArchiveDocVersion(false);
    }

    @Override
    protected void postprocess(SaveAndConfirm actionContext)
            throws ActionException {
        super.postprocess(actionContext);
        DynamicEntity currCodeListBook = actionContext.getDoc();
        Long latestVersion = currCodeListBook.getVersion();
        try {
            // The previous version is the current version minus one with the same name, limited to
            // rows not marked latest. For example, confirming version 5 of a book looks for
            // version 4.
            Criterion criterion = new Criterion("CodelistBook");
            criterion.addRestriction(Restriction.eq("version",
                    latestVersion - 1));
            criterion.addRestriction(Restriction.eq("name",
                    currCodeListBook.getString("name")));
            criterion.addRestriction(Restriction.eq("isLatest", 0));
            DynamicEntity previousDoc =
                    DynamicEntityModel.findUniqueBy(criterion, true);
            // When no earlier version matches, as for a first version, the lookup finds nothing
            // and only the current book is cached.
            if (previousDoc != null) {
                previousDoc.putValue("effectiveTo",
                        currCodeListBook.getDateTime("effectiveFrom"));
                DynamicEntityModel.saveEntity(previousDoc);

                // update the codelist cache
                CodelistManager.putBookIntoCache(previousDoc);
            }
        } catch (DataException e1) {
            throw new ActionException("020001",
                    "Failed to updated the field effective_to of codelist which is_latest=0",
                    e1);

        }
        // The confirmed book is cached even when no previous version was found.
        try {
            CodelistManager.putBookIntoCache(currCodeListBook);
        } catch (DataException e) {
            throw new ActionException("010001",
                    "Failed to set the code list cache.", e);
        }
    }
}
