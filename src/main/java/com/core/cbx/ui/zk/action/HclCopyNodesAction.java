/*
 * Copies HCL nodes through the copy-item flow under the inheritance id "hclCopyNodes". Afterwards
 * it refills the target grid with the nodes that share the selected rows' parent.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.hcl.action.HclDocHelper;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zul.ListModelList;

/**
 * Copy item action.
 */
public class HclCopyNodesAction extends CopyItemAction {


	@Override
	protected String getInheritanceId() {
		return "hclCopyNodes";
	}
	
	/**
	 * After the parent's update, the grid model is cleared and refilled once for each selected
	 * record with the nodes under that record's parentId. When selections have different parents,
	 * the last one iterated decides what is shown.
	 */
	@Override
	protected void extraUpdateByContext(Map<String, Object> actContext,	DynamicEntity resultEntity) {
		super.extraUpdateByContext(actContext, resultEntity);

		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		DynamicEntity entity = (DynamicEntity) composer.getDatasource();
		
		BaseGrid grid = (BaseGrid) actContext.get("$target");
		Set<Object> records = (Set<Object>) grid.getSelectedRecords();
		// With no selected records the grid is left as it was.
		if (CollectionUtils.isNotEmpty(records)) {
			for (Iterator<Object> iterator = records.iterator(); iterator.hasNext();) {
				DynamicEntity hclNode = (DynamicEntity) iterator.next();
				String parentId = hclNode.getString("parentId");
				Collection<DynamicEntity> displayHclNodes = HclDocHelper
						.getHclNodesInGroupByParentId(entity, parentId);
		        ListModelList<Object> model = (ListModelList<Object>) grid.getModel();
				model.clear();
				model.addAll(displayHclNodes);
			}
		}
	}
}
