/*
 * Renders one grid cell for an approval stage row. It reads the row's assignee group records,
 * turns each into a display name through UserUtil.memberName, and shows all of them in one
 * comma-separated label.
 */
package com.core.cbx.aprvtempl.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;

/**
 * The assignees of an approval template stage by name: a user by its user name, a group by its
 * name.
 */
public class AprvStageAssigneesCellRenderer extends DefaultCellRenderer {

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		List<String> names = new ArrayList<String>();
		for (DynamicEntity group : ((DynamicEntity) data).getEntityCollection("aprvStageAssigneeGroups")) {
			try {
				names.add(UserUtil.memberName(group.getLong("assigneeGroupType"), group.getString("assigneeGroupId")));
			} catch (DataException e) {
				// Keeps the DataException's id and cause, so the UI error carries the same code as
				// the data error.
				throw new UIException(e.getId(), "The assignee " + group.getString("assigneeGroupId") + " cannot be read", e);
			}
		}
		// Names follow the order of the collection; a stage with no assignee groups gets a label
		// with empty text.
		cell.appendChild(new Label(StringUtils.join(names, ", ")));
	}
}
