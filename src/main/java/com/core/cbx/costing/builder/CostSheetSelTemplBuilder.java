/*
 * Rebuilds a cost sheet from a chosen costing template. The header is rebuilt first, then the
 * sheet's element rows are replaced with rows made from the template's stored elements.
 */
package com.core.cbx.costing.builder;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CostSheetSelTemplBuilder extends GenericCostSheetBuilder {

    /**
     * Edits the passed costSheet in place and returns the same object, so callers may ignore the
     * return value.
     */
    public DynamicEntity updateCostSheetTempl(DynamicEntity doc, DynamicEntity costSheet, DynamicEntity costTempl) throws DataException {
        buildHeader(costSheet, costTempl, doc);
        buildElements(costSheet, costTempl, doc);
        return costSheet;
    }

    @Override
    protected void buildElements(DynamicEntity costSheet, DynamicEntity costTempl, DynamicEntity doc) throws DataException {
        // Old elements are flagged deleted but kept in the list rather than removed, and the new
        // rows are appended after them.
        List<DynamicEntity> elements = (List) costSheet.get("elements");
        if (CollectionUtils.isNotEmpty(elements)) {
            for (DynamicEntity element : elements) {
                element.setDeletedEntity();
            }
        } else {
            // A sheet with no elements list gets a fresh one stored on it, so the appends below
            // land on the sheet.
            elements = new ArrayList<>();
            costSheet.putValue("elements", elements);
        }
        Criterion criterion = new Criterion("CostTemplElem");
        // Only template elements whose parentId equals the template's id are copied; with none
        // found, the sheet keeps just the deleted rows.
        criterion.addRestriction(Restriction.eq("parentId", costTempl.getId()));
        List<DynamicEntity> els = DynamicEntityModel.findEntities(criterion, true);
        if (CollectionUtils.isNotEmpty(els)) {
            for (DynamicEntity el : els) {
                DynamicEntity costElem = buildElement(el, costTempl, doc);
                elements.add(costElem);
            }
        }
    }
}
