package com.core.cbx.accessobject.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;

/**
 * The member of a rule data row by name: a user (memberType 1) by its user name, a group by its
 * name.
 */
public class RuleDataMemberCellRenderer extends DefaultCellRenderer {

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		DynamicEntity row = (DynamicEntity) data;
		try {
			cell.appendChild(new Label(UserUtil.memberName(row.getLong("memberType"), row.getString("memberId"))));
		} catch (DataException e) {
			throw new UIException(e.getId(), "The member " + row.getString("memberId") + " cannot be read", e);
		}
	}
}
