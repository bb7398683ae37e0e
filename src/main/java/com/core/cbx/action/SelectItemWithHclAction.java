/*
 * Narrows an item-selection grid to the part of the merchandise hierarchy chosen on a document
 * header. It reads the hierarchy group from the current main window and looks up the ssl and rssl
 * settings for the document's module and that hierarchy. It then finds the header's hierarchy node
 * and appends hierarchyId, rssl and ssl parameters to the grid's view params. Nothing is changed
 * when the grid is absent or ssl is zero or less, and the authorization hooks do nothing.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.HclGroup;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.util.HclUtil;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class SelectItemWithHclAction extends BaseAction<SelectItemWithHcl> {
	public static final String SEPARATOR = "/";

	public static final String AND_SEPARATOR = "&";

	public static final String KEY_TRUE = "true";

	public static final String KEY_FALSE = "false";

	@Override
	protected void process(SelectItemWithHcl actionContext) throws ActionException {
		DynamicEntity headerEntity = actionContext.getEntity();
		String hclKeyId = actionContext.getKeyHcl();
		String gridKeyId = actionContext.getKeyGrid();
		Component comp = actionContext.getComp();

		// The hierarchy component is looked up by a fixed id in the current main window, not under
		// comp, and is cast to HclGroup to get its name.
		Component hierarchy = MainWin.getCurrent().getFellowIfAny("merchandiseHierarchy");
		String hclName = ((HclGroup) hierarchy).getHclName();
		// The id string decides the branch below; the entity itself is only used to look up the
		// node.
		String merchandiseHierarchyId = BusinessUtil.getSaftIDValue(headerEntity.get(hclKeyId));
		DynamicEntity merchandiseHierarchy = headerEntity.getEntity(hclKeyId);
		ViewGrid viewGrid = (ViewGrid) comp.getFellowIfAny(gridKeyId);

		if (viewGrid != null) {
			String module = getModuleCode(headerEntity);

			boolean rssl = HclUtil.getRsslByModuleAndHclName(module, hclName);
			int ssl = HclUtil.getSslByModuleAndHclName(module, hclName);
			// The boolean is turned into the literal text true or false for the view params.
			String rsslStr = (rssl) ? SelectItemWithHclAction.KEY_TRUE : SelectItemWithHclAction.KEY_FALSE;

			// An ssl of zero or less adds no parameters at all.
			if (ssl > 0) {
				if (StringUtils.isNotEmpty(merchandiseHierarchyId)) {
					logger.debug("Header have merchandise Hierarchy...");
					DynamicEntity hclNode = findHcl(merchandiseHierarchy);
					logger.debug("Use the current MH to find out the hcl node");

					// If no node matches, the grid params are left untouched.
					if (hclNode != null) {
						int nodeLevel = hclNode.getLong("nodeLevel").intValue();
						String lineage = hclNode.getString("lineage");
						// If the required level is deeper than the selected node, for example ssl
						// 3 with a node at level 2, or the node has no lineage, a placeholder
						// hierarchy value is set so the grid lists nothing.
						if (ssl > nodeLevel || lineage == null) {
							setViewParams(viewGrid, "NoRecordShouldBeListed", rsslStr, ssl);
						} else {
							// Otherwise the path comes from the node's lineage, cut at the ssl
							// level.
							String hclPath = HierarchyUniqueCheckAction.getHclPathBySsl(lineage, merchandiseHierarchyId,
									ssl);
							setViewParams(viewGrid, hclPath, rsslStr, ssl);
						}
					}
				} else {
					logger.debug("Header merchandise Hierarchy is null, set empty view params");
					setViewParams(viewGrid, "", rsslStr, ssl);
				}
			}
		}
	}

	private String getModuleCode(DynamicEntity doc) throws ActionException {
		try {
			return EntityDefManager.getModuleCodeByEntityName(doc.getEntityName());
		} catch (DataException e) {
			throw new ActionException("110035", e);
		}
	}

	/**
	 * Looks up the HclNode with the same id, using the hierarchy entity's version in the
	 * criterion; any failure becomes ActionException 110035.
	 */
	private static DynamicEntity findHcl(DynamicEntity merchandiseHierarchy) throws ActionException {
		DynamicEntity result = null;

		try {
			Criterion criterion = new Criterion("HclNode", merchandiseHierarchy.getEntityVersion().intValue());
			criterion.addRestriction(Restriction.eq("id", merchandiseHierarchy.getId()));
			result = DynamicEntityModel.findUniqueBy(criterion, false);
		} catch (Exception e) {
			throw new ActionException("110035", e);
		}

		return result;
	}

	/**
	 * Existing params are kept and the new ones are appended after an ampersand, so a=1 becomes
	 * a=1&hierarchyId=P&rssl=true&ssl=2.
	 */
	private static void setViewParams(ViewGrid viewGrid, String lineage, String rsslStr, int ssl) {
		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotEmpty(viewGrid.getViewParams())) {
			sb.append(viewGrid.getViewParams());
			sb.append(SelectItemWithHclAction.AND_SEPARATOR);
			sb.append(setCommonViewParams(lineage, rsslStr, ssl));

			viewGrid.setViewParams(sb.toString());
		} else {
			viewGrid.setViewParams(setCommonViewParams(lineage, rsslStr, ssl));
		}
	}

	private static String setCommonViewParams(String hclPath, String rsslStr, int ssl) {
		StringBuilder sb = new StringBuilder();
		sb.append("hierarchyId=");
		sb.append(hclPath);
		sb.append(SelectItemWithHclAction.AND_SEPARATOR);

		sb.append("rssl=");
		sb.append(rsslStr);
		sb.append(SelectItemWithHclAction.AND_SEPARATOR);

		sb.append("ssl=");
		sb.append(ssl);

		return sb.toString();
	}

	@Override
	protected void preAuthorize(SelectItemWithHcl actionContext) throws ActionException {
	}

	@Override
	protected void postAuthorize(SelectItemWithHcl actionContext) throws ActionException {
	}

}
