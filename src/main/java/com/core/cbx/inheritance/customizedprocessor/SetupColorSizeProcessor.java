/*
 * Fills each Cpo item's color/size rows with every pairing of its colors and sizes. This happens
 * only for items that have no such rows and have at least one color and one size. processUpdate
 * delegates to addColorSizeForSelectedItem, processTransform returns null, and the setters ignore
 * their arguments.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.user.CntUser;

import java.util.Collection;

/**
 * Builds the color/size combinations of each Cpo Item that has none yet.
 */
public class SetupColorSizeProcessor extends AbstractDMRProcessor {

    /**
     * The {@link CNTLogger} for this Class.
     */
    public static final CNTLogger LOG = LogFactory.getLogger(SetupColorSizeProcessor.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo) throws Exception {
	return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processUpdate(DynamicEntity cpo) throws Exception {
	addColorSizeForSelectedItem(cpo);
    }

    /**
     * add colorSize for selected item.
     * 
     * @param cpo
     *            Cpo.
     */
    private void addColorSizeForSelectedItem(DynamicEntity cpo) {

	Collection<DynamicEntity> cpoItemList = BusinessUtil.getList(cpo, "cpoItem");

	for (DynamicEntity cpoItem : cpoItemList) {

	    Collection<DynamicEntity> cpoItemColorList = BusinessUtil.getList(cpoItem, "cpoItemColor");

	    Collection<DynamicEntity> cpoItemSizeList = BusinessUtil.getList(cpoItem, "cpoItemSize");

	    Collection<DynamicEntity> cpoItemCsList = BusinessUtil.getList(cpoItem, "cpoItemCs");

	    // Items that already have combinations are never rebuilt, and an item missing colors or
	    // sizes gets none. Each skipped item logs the three counts at debug level.
	    if (cpoItemCsList.size() != 0 || cpoItemColorList.size() == 0 || cpoItemSizeList.size() == 0) {
		LOG.debug("Doesn't need to add colorSize list for Cpo Item! The Cpo Item No : "
			+ cpoItem.get("itemNo"));
		LOG.debug("cpoItemCsList.size() : " + cpoItemCsList.size());
		LOG.debug("cpoItemColorList.size() : " + cpoItemColorList.size());
		LOG.debug("cpoItemSizeList.size() : " + cpoItemSizeList.size());
		continue;
	    }

	    // One row is created per color and size pair, so two colors and three sizes give six rows.
	    for (DynamicEntity cpoItemColor : cpoItemColorList) {

		for (DynamicEntity cpoItemSize : cpoItemSizeList) {
		    DynamicEntity cpoItemCs = new DynamicEntityImp("CpoItemCs", cpo.getEntityVersion());

		    // Spec and color ids come from the color row and the size id from the size row. The
		    // new row also keeps both source rows as references.
		    cpoItemCs.put("specId", cpoItemColor.get("specId"));
		    cpoItemCs.put("specColorId", cpoItemColor.get("specColorId"));
		    cpoItemCs.put("specSizeId", cpoItemSize.get("specSizeId"));

		    cpoItemCs.put("cpoItemSizeId", cpoItemSize);

		    cpoItemCs.put("cpoItemColorId", cpoItemColor);

		    cpoItemCs.setNewEnity();
		    cpoItemCsList.add(cpoItemCs);
		}
	    }
	    // The list was empty before this item was processed and now holds only the new pairs; it
	    // is written back to the item.
	    cpoItem.put("cpoItemCs", cpoItemCsList);
	}

	// The item list is put back on the Cpo after every item has been handled.
	cpo.put("cpoItem", cpoItemList);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRuleContent(Object ruleContent) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUser(CntUser user) {

    }

}
