/*
 * Checks whether a set of briefs all share one merchandise hierarchy and stores true or false
 * under result. The reference hierarchy id comes from the brief named by briefId when one is
 * given, or else from the first brief found. Every brief whose briefNo is in the briefNo list is
 * then compared to it, stopping at the first difference. Data errors are rethrown as
 * ActionException with code 020001.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.CompareBriefHierarchy;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CompareBriefHierarchyAction extends BaseAction<CompareBriefHierarchy> implements
        Transactional {

    @SuppressWarnings("unchecked")
    protected void process(CompareBriefHierarchy actContext) throws ActionException {

        // null means no reference has been chosen yet, while an empty string means the reference
        // brief is missing or has no hierarchy. The check in the loop keeps the two cases apart.
        String existingHId = null;

        try {

            if (actContext.getBriefMap().get("briefId") != null) {
                String briefId = (String) actContext.getBriefMap().get("briefId");

                DynamicEntity briefTgtEntity = DynamicEntityModel.getFullEntity(
                        "Brief", briefId);

                if (briefTgtEntity != null) {
                    DynamicEntity mhtgtEntity = (DynamicEntity) briefTgtEntity
                            .get("merchandiseHierarchy");
                    if (mhtgtEntity != null) {
                        existingHId = mhtgtEntity.getId();
                    } else
                        existingHId = "";
                } else
                    existingHId = "";
            }

            // briefNo must be present as a list. When no brief matches, the loop never runs and
            // the result is true.
            List<String> briefNos = (List<String>) actContext.getBriefMap().get("briefNo");

            Criterion criterion = new Criterion("Brief");

            criterion.addRestriction(Restriction.in("briefNo", briefNos.toArray(new String[0])));

            @SuppressWarnings("unchecked")
            List<DynamicEntity> briefEntities = DynamicEntityModel.findEntities(criterion, false);

            for (Iterator briefIterator = briefEntities.iterator(); briefIterator.hasNext(); ) {
                DynamicEntity briefEntity = (DynamicEntity) briefIterator.next();

                String currenctHId = "";
                if (briefEntity != null) {
                    DynamicEntity mhEntity = (DynamicEntity) briefEntity
                            .get("merchandiseHierarchy");
                    if (mhEntity == null) {
                        currenctHId = "";
                    } else
                        currenctHId = mhEntity.getId();
                }

                // Example without briefId: briefs with hierarchies H1, H1 and H2 are found. The
                // first sets the reference H1 and the third differs, so the result is false.
                if (existingHId == null) {
                    existingHId = currenctHId;
                }

                if (!StringUtils.equals(existingHId, currenctHId)) {
                    actContext.setResult("result", false);
                    return;
                }
            }
        } catch (DataException e) {
            throw new ActionException("020001", e);
        }

        actContext.setResult("result", true);
    }

}
