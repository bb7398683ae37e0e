/*
 * Renders a trigger event or action type as a clickable link in a grid cell. The numeric type code
 * read from the row is translated into a label through one of two fixed maps, chosen by the grid's
 * entity name. A click hands the row entity, enriched with the composer and the row, to the
 * column's configured UI action.
 */
package com.core.cbx.trigger.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.CellRenderer;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zul.A;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

public class TriggerEventTypeCellRenderer implements CellRenderer {

	@Override
	public void render(final Cell cell, final BaseColumn col, final Object data) {
		final BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		String width = col.getCellWidth();
		
		Object value = getFieldValue(col, data);
		A link = null;
		if (value == null) {
			// A row with no type value still gets an empty link, so the click action stays
			// available.
			link = new A("");
		} else {
			String showValue=null;
			// Any Number is accepted: an Integer 1, as put by
			// PopCpmTaskUpdateComposer.createNewItem, becomes 1L and shows "CPM Task Update" in a
			// TriggerAction grid.
			Long key = ((Number) value).longValue();
			if(StringUtils.equalsIgnoreCase("TriggerAction",
					grid.getEntityName())){
				showValue=(String)getTriggerActionMap().get(key);
			}else if(StringUtils.equalsIgnoreCase("TriggerListener",
					grid.getEntityName())){
				showValue=(String) getTriggerEventMap().get(key);
			}
			// An unknown code, or a grid whose entity is neither TriggerAction nor
			// TriggerListener, yields empty link text.
			link = new A(showValue == null ? "" : showValue);
		}
		
		link.setWidth(width);
		
		link.addEventListener("onClick", new EventListener<MouseEvent>() {

			@Override
			public void onEvent(MouseEvent event) throws Exception {
				// The row entity itself serves as the action context, so "$composer" and "$target"
				// are written into that row map on every click.
				DynamicEntity actContext=(DynamicEntity)data;
				actContext.put("$composer", grid.getAttribute("composer"));
				actContext.put("$target", cell.getParent());
				
				ActionExecutor.execute(col.getUiAction(), col.getActionParams(), actContext);
			}
		});
		cell.appendChild(link);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object getFieldValue(BaseColumn col, Object data) {
		String dataIndex = col.getId();
		String mapping = col.getMapping();
		if (!StringUtils.isBlank(mapping)) {
			dataIndex = mapping;
		}

		return FieldValueGetter.getEntityFieldValue((Map) data, dataIndex);
	}
	
	/**
	 *<eventType key="1">Action Performed</eventType>
     *<eventType key="2">Field Changes</eventType>
     *<eventType key="3">Approval Field Changes</eventType>
     *<eventType key="4">CPM Field Changes</eventType>
     */
	public static Map<Long,String> getTriggerEventMap(){
		// A new map is built on every call, so callers may modify the returned map freely.
		Map<Long,String> map=new HashMap<Long,String>();
		map.put(1l, "Action Performed");
		map.put(2l, "Field Changes");
		map.put(3l, "Approval Field Changes");
		map.put(4l, "CPM Field Changes");
		return map;
	};
	
	/**
	 *
	 *<actionType key="1">CPM Task Update</actionType>
     *<actionType key="2">Send Notification</actionType>
     *<actionType key="3">Invoke API</actionType>
     */
	public static Map<Long,String> getTriggerActionMap(){
		// Keys are Long, so a lookup must use a long value; an Integer key would not match.
		Map<Long,String> map=new HashMap<Long,String>();
		map.put(1l, "CPM Task Update");
		map.put(2l, "Send Notification");
		map.put(3l, "Invoke API");
		return map;
	};
}
