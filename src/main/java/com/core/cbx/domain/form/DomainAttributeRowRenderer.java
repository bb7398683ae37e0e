/*
 * Controls editing in the domain attribute grid. Before a cell is built, the column is made
 * read-only unless the user's current domain is the root "/" or the record's type is "1". After
 * the cell is built, a change in an overrideValue textbox marks the row's entity as modified, so
 * the edit counts as a change.
 */
package com.core.cbx.domain.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

public class DomainAttributeRowRenderer extends GenericRowRenderer{
	
	@Override
	protected void postCustomLogic(Row row, Cell cel, BaseColumn col, final Object data) {
		Component comp = cel.getFirstChild();
		String id = col.getId();
		// Only overrideValue textbox cells get the listener, and only they reach the superclass
		// postCustomLogic, so other cells skip the inherited post-processing.
		if(StringUtils.equals(id, "overrideValue") && comp instanceof Textbox){
			((Textbox)comp).addEventListener("onChange", new EventListener<InputEvent>() {
				
				@Override
				public void onEvent(InputEvent event) throws Exception {
					if(data != null && (data instanceof DynamicEntity)){
						((DynamicEntity)data).setModifiedEntity();
					}
				}
			});
			super.postCustomLogic(row, cel, col, data);
		}
		
	}

	@Override
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
		String domainId = AuthenticationUtil.getUserCurrentDomainId();
		DynamicEntity recordEntity = null;
		if(data != null && (data instanceof DynamicEntity)){
			recordEntity = (DynamicEntity)data;
			String rootDomainAttributeType = recordEntity.getString("type");
			// Example: in domain "/" any record is editable, but in another domain a record of
			// type "2" stays read-only.
			boolean isReadOnly = true;
			if(StringUtils.equalsIgnoreCase(domainId, "/")) {
				isReadOnly = false;
			} else {
				if(StringUtils.equalsIgnoreCase(rootDomainAttributeType, "1")) {
					isReadOnly = false;
				}
			}
			col.setReadonly(isReadOnly);
		}
		super.preCustomLogic(row, cel, col, data);
	}
}
