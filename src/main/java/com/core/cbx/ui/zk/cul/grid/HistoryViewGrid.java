package com.core.cbx.ui.zk.cul.grid;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The change history of a document as a view grid: the view's query gets the document as
 * "mainEntity" (and its id as "mainEntityId").
 */
public class HistoryViewGrid extends ViewGrid {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> params = new HashMap<String, Object>();

	public HistoryViewGrid(Map<String, Object> ctx) {
		Object main = ctx.get("mainEntity");
		params.put("mainEntity", main);
		params.put("mainEntityId", main instanceof DynamicEntity ? ((DynamicEntity) main).getId() : null);
	}

	public void init() {
		initSearchViewGrid();
	}

	@Override
	public List<DynamicEntity> getViewData(Map<String, Object> more) {
		Map<String, Object> all = new HashMap<String, Object>(params);
		if (more != null) {
			all.putAll(more);
		}
		return super.getViewData(all);
	}
}
