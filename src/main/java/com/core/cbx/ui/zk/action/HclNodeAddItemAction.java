/*
 * Adds a row to the target form grid and appends the new entity to the document's hclNodes
 * collection. It then saves the grid back through the binder of the composer held on the grid.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class HclNodeAddItemAction extends AbstractUIAction {

	@Override
	protected void process(Map<String, Object> actContext)
			throws ActionException {
		CbxFormGrid grid = (CbxFormGrid) actContext.get("$target");
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		DynamicEntity doc = (DynamicEntity)composer.getDatasource();
		if (grid != null) {
			DynamicEntity newItem = grid.addItem();
			Collection<DynamicEntity> hclNodes = doc.getEntityCollection("hclNodes");
			// When the document has no hclNodes collection, a new list is stored on it first, so
			// the added item ends up in the collection the document holds.
			if (hclNodes == null) {
				hclNodes = new ArrayList<DynamicEntity>();
				doc.putValue("hclNodes",hclNodes);
			}
			hclNodes.add(newItem);
			// Without a composer attribute on the grid the row is added but the grid is not saved
			// through a binder.
			GenericComposer c = (GenericComposer) grid.getAttribute("composer");
			if (c != null) {
				c.getBinder().saveComponent(grid);
			}
		}
	}
}
