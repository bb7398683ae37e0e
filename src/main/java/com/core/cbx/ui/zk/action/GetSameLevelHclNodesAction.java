/*
 * Moves the HCL document's node grid to one group of sibling nodes. With a selected record it
 * drills one level down: it checks the level limit, the record's deletion state and its code, then
 * extends the document's navigation and typeLevel. Without a record it takes the parent id from
 * the context and copies navigation and typeLevel from the first node found. In both cases it then
 * reloads the two header fields, sets grid visibility, redraws the header navigation and refills
 * the hclNode grid.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.hcl.action.HclDocHelper;
import com.core.cbx.hcl.form.HclComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.ListModelList;

public class GetSameLevelHclNodesAction extends AbstractUIAction {

	@SuppressWarnings("unchecked")
	@Override
	protected void process(Map<String, Object> actionContext)
			throws ActionException {
		GenericComposer formComp = (GenericComposer) actionContext.get("$composer");
		DynamicEntity doc = (DynamicEntity) formComp.getDatasource();
		DynamicEntity recordEntity = (DynamicEntity) actionContext.get("doc");
		String parentHclNodeId = null;
		boolean isNaviRenderDataFormSelectedRecord = true;
		if (recordEntity != null) {
			String typeLevel = doc.getString("typeLevel");
			Integer totalLevel = (Integer) doc.get("totalLevel");
			// typeLevel is held as a string. With typeLevel "3" and totalLevel 3 the document is
			// at its last level, so drilling stops with a warning; an empty or missing level stops
			// it as well.
			if (StringUtils.isEmpty(typeLevel) || totalLevel == null || Integer.parseInt(typeLevel) >= totalLevel) {
				MessageUtil.warning(CbxUiUtils.getLabel("lbl.msg.warning.hcl.lastLevelWarning"));
				return;
			}

			// A deleted row is ignored with no message.
			if (recordEntity.isDeletedEntity()) {
				return;
			}

			parentHclNodeId = recordEntity.getId();
			String code = recordEntity.getString("code");
			if (StringUtils.isEmpty(code)) {
				MessageUtil.warning(CbxUiUtils.getLabel("lbl.msg.warning.hcl.codeEmptyWarning"));
				return;
			}

			//update lineage and node level on doc
			String lineage = doc.getString("navigation");
			// Navigation "/a" with record id "b" becomes "/a/b". A one-character lineage such as
			// "/" becomes "/b". An empty lineage leaves both navigation and typeLevel untouched.
			if (StringUtils.isNotEmpty(lineage)) {
				StringBuilder lineageSb = new StringBuilder();
				if (lineage.length() > 1) {
					lineageSb.append(lineage).append("/").append(recordEntity.getId());
				} else {
					lineageSb.append("/").append(recordEntity.getId());
				}
				doc.putValue("navigation", lineageSb.toString());
				// The level goes up by one and is stored as a Long, e.g. "3" becomes 4.
				doc.putValue("typeLevel", Long.valueOf(typeLevel) + 1);
			}
		} else {
			parentHclNodeId = (String) actionContext.get("parentId");
			isNaviRenderDataFormSelectedRecord = false;
		}

		Collection<DynamicEntity> displayHclNodes = HclDocHelper
				.getHclNodesInGroupByParentId(doc, parentHclNodeId);
		// The header fields are only copied from the nodes when no record was selected, because
		// the record branch has already set them.
		if (!isNaviRenderDataFormSelectedRecord) {
			updateHeaderFields(doc, displayHclNodes);
		}

		// The form's Navigation and Type Level fields show the new values, so the next button press
		// does not write the old ones back.
		for (String fieldId : new String[] { "navigation", "typeLevel" }) {
			Component field = formComp.getView().getFellowIfAny(fieldId);
			if (field != null) {
				formComp.getBinder().loadComponent(field);
			}
		}
		HclComposer.setGridVisibleBy(doc);

		HclComposer.renderHeaderNavigation(formComp, doc);

		BaseGrid grid = (BaseGrid) formComp.getView().getFellowIfAny("hclNode");
		// The existing model is cleared and refilled in place rather than replaced; the cast
		// expects a ListModelList.
		if (grid != null) {
		    ListModelList<Object> model = (ListModelList<Object>) grid.getModel();
			model.clear();
			model.addAll(displayHclNodes);
		}
	}

	/**
	 * Copies the lineage and nodeLevel of the first node in iteration order onto the document; the
	 * loop breaks after one pass, and an empty collection changes nothing.
	 */
	private void updateHeaderFields(DynamicEntity doc, Collection<DynamicEntity> displayHclNodes) {
		for (Iterator<DynamicEntity> iterator = displayHclNodes.iterator(); iterator.hasNext();) {
			DynamicEntity parentNodeInfo = iterator.next();
			String linage = parentNodeInfo.getString("lineage");
			Long level = parentNodeInfo.getLong("nodeLevel");
			doc.putValue("navigation", linage);
			doc.putValue("typeLevel", level);
			break;
		}
	}
}
