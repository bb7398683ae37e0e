package com.core.cbx.hcl.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.hcl.action.HclDocHelper;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.A;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;

/**
 * The hierarchy (HCL) form. Its node grid "hclNode" lists one group of nodes at a time: the
 * children of the last node of the document's navigation (the path of node ids from the top).
 * The header "hclNavigation" shows that path; each step lists the nodes under it again.
 */
public class HclComposer extends BaseFormComposer {

	private static final long serialVersionUID = 1L;

	public static final String GRID_ID = "hclNode";
	public static final String NAVIGATION_ID = "hclNavigation";

	@Override
	protected void afterDataBinding() {
		super.afterDataBinding();
		DynamicEntity doc = (DynamicEntity) datasource;
		String parentId = StringUtils.trimToNull(StringUtils.substringAfterLast(doc.getString("navigation"), "/"));
		BaseGrid grid = (BaseGrid) view.getFellowIfAny(GRID_ID);
		if (grid != null) {
			Collection<DynamicEntity> nodes = HclDocHelper.getHclNodesInGroupByParentId(doc, parentId);
			grid.setModel(new ListModelList<DynamicEntity>(nodes));
		}
		setGridVisibleBy(doc);
		renderHeaderNavigation(this, doc);
	}

	/**
	 * Shows the node grid only for a hierarchy of a type, which gives it levels.
	 */
	public static void setGridVisibleBy(DynamicEntity doc) {
		MainWin mainWin = MainWin.getCurrent();
		Component grid = mainWin == null ? null : mainWin.getFellowIfAny(GRID_ID);
		if (grid != null) {
			grid.setVisible(StringUtils.isNotEmpty(doc.getString("hclTypeId")));
		}
	}

	/**
	 * Shows the document's navigation as links: the top, then each node of the path by its code.
	 * A link lists the nodes under it (GetSameLevelHclNodesAction with its "parentId").
	 */
	public static void renderHeaderNavigation(final GenericComposer composer, DynamicEntity doc) {
		Component navigation = composer.getView().getFellowIfAny(NAVIGATION_ID);
		if (navigation == null) {
			return;
		}
		navigation.getChildren().clear();
		link(composer, navigation, "/", null);
		for (String nodeId : StringUtils.split(StringUtils.defaultString(doc.getString("navigation")), "/")) {
			String code = nodeId;
			Collection<DynamicEntity> nodes = doc.getEntityCollection("hclNodes");
			if (nodes != null) {
				for (DynamicEntity node : nodes) {
					if (nodeId.equals(node.getId())) {
						code = node.getString("code");
					}
				}
			}
			navigation.appendChild(new Label(" / "));
			link(composer, navigation, code, nodeId);
		}
	}

	private static void link(final GenericComposer composer, Component parent, String label, final String parentId) {
		A link = new A(label);
		link.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				Map<String, Object> ctx = new HashMap<String, Object>();
				ctx.put("$composer", composer);
				ctx.put("parentId", parentId);
				ActionExecutor.execute("GetSameLevelHclNodesAction", null, ctx);
			}
		});
		parent.appendChild(link);
	}
}
