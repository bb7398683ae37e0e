/*
 * Static helper that relabels and shows or hides grid columns whose ids share a prefix, driven by
 * a map from column id to label. The private constructor keeps it from being instantiated.
 */
package com.core.cbx.ui.zk.util;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Label;

public final class CbxComponentUtils {

	private CbxComponentUtils() {
	}

	/**
	 * Returns a new empty map regardless of the given columns.
	 */
	public Map<String, String> buildColumnsMap(Collection<DynamicEntity> referredColumns) {
		Map<String, String> columnsMap = new HashMap<String, String>();
		return columnsMap;
	}

	public static Object resetGridColumns(BaseGrid grid, Map<String, String> map, String prefixColumnId) {
		Columns columns = grid.getColumns();
		columns.getParent();
		List<Component> gridColumns = columns.getChildren();
		if (CollectionUtils.isNotEmpty(gridColumns)) {
			Set<String> columnIds = map.keySet();
			for (Component gridColumn : gridColumns) {
				String columnId = gridColumn.getId();
				int prefixColumnIdLength = prefixColumnId.length();
				String prefixColumnValue = null;
				// Ids shorter than the prefix leave prefixColumnValue null, so the equals check
				// fails and those columns are left untouched.
				if (columnId.length() >= prefixColumnIdLength) {
					prefixColumnValue = StringUtils.substring(columnId, 0, prefixColumnIdLength);
				}

				// Example: prefix "cf" and map {"cf1": "Color"} shows cf1 labelled Color, hides
				// cf2, and leaves a column named "name" alone.
				if (StringUtils.equals(prefixColumnId, prefixColumnValue)) {
					if (columnIds.contains(columnId)) {
						String columnLabel = map.get(columnId);
						List<Component> columnChildren = gridColumn.getChildren();
						// The column's own label and its first child give way to the new label
						Iterator childIterator = columnChildren.iterator();
						if (childIterator.hasNext()) {
							Component columnChild = (Component) childIterator.next();
							columnChild.setParent(null);
						}
						((Column) gridColumn).setLabel(null);
						gridColumn.appendChild(new Label(columnLabel));
						gridColumn.setVisible(true);
					} else {
						gridColumn.setVisible(false);
					}
				}
			}
		}
		// Returns the same list obtained from getChildren, not a copy made here.
		return gridColumns;
	}


}
