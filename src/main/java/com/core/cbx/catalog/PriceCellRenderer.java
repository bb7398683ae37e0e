/*
 * Renders a cost cell: the row's minimum and maximum cost as a formatted range, with a detail
 * button underneath. The button opens ShowroomPriceLayer for the row entity. That layer first
 * builds a three-row table of item and spec fields, with links that open the item document and the
 * spec popup, then adds a CostDetailGrid. The grid runs the cost detail view filtered by the
 * itemId, briefId and catalogId read from the same entity, held in its params map for each search.
 */
package com.core.cbx.catalog;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.DefaultBusyMessageHandler;
import com.core.cbx.ui.zk.action.OpenDocAction;
import com.core.cbx.ui.zk.component.GenericPopupDocWin;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.cul.BasePopupLayer;
import com.core.cbx.ui.zk.cul.Textarea;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.entity.ViewDefinition;
import com.core.cbx.view.entity.ViewSearching;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zhtml.Table;
import org.zkoss.zhtml.Tbody;
import org.zkoss.zhtml.Td;
import org.zkoss.zhtml.Tr;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zul.A;
import org.zkoss.zul.Button;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Div;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.Vlayout;

/**
 * 成本单元格渲染器
 */
public class PriceCellRenderer extends DefaultCellRenderer {
	private static final String ID_MIN_COST = "minCost";

	private static final String ID_MAX_COST = "maxCost";

	private static final String DECIMAL_FORMAT = "#,##0.00";

	private static final String LABEL_KEY_DETAIL = "lbl.catalog.showroom.detail";

	private static final String FIELD_ID_ITEM_NO = "itemNo";

	private static final String FIELD_ID_SPEC_VER = "specVersion";

	private static final String FIELD_ID_ITEM_DESC = "itemDesc";

	private static final String FIELD_ID_SPEC_SUM = "specSum";

	private static final String FIELD_ID_HIERARCHY = "itemHierarchy";

	private static final String FIELD_ID_CATALOG_NAME = "catalogName";

	private static final String FIELD_ID_ITEM_ID = "itemId";
	
	private static final String FIELD_ID_SPEC_ID = "specId";
	
	private static final String FIELD_ID_BRIEF_ID = "briefId";
	
	private static final String FIELD_ID_CATALOG_ID = "catalogId";

	private static final String VIEW_NAME_COST_DETAIL = "costDetailView";

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		// A missing minCost or maxCost defaults to zero, so an entity with neither field shows
		// "0.00 - 0.00".
		BigDecimal minCost = ((DynamicEntity) data).getBigDecimal(ID_MIN_COST,
				BigDecimal.valueOf(0));
		BigDecimal maxCost = ((DynamicEntity) data).getBigDecimal(ID_MAX_COST,
				BigDecimal.valueOf(0));
		
		/**
		 * 界面上显示区间，使用 #,##0.00 形式
		 */
		DecimalFormat formater =new DecimalFormat(DECIMAL_FORMAT);

		// With the "#,##0.00" pattern, a minCost of 1234.5 and a maxCost of 20000 render as
		// "1,234.50 - 20,000.00".
		Label lbl = new Label(formater.format(minCost) + " - "
				+ formater.format(maxCost));

		Button btn = new Button(CbxUiUtils.getLabel(LABEL_KEY_DETAIL));
		btn.addEventListener(Events.ON_CLICK, new EventListener<MouseEvent>() {
			@Override
			public void onEvent(final MouseEvent event) throws Exception {
				// Each click builds a new layer for the row, attaches it to the cell and opens it
				// below the cell, aligned to its start edge.
				ShowroomPriceLayer layer = new ShowroomPriceLayer(
						(DynamicEntity) data);
				layer.setParent(cell);
				layer.open(cell, "after_start");
			}
		});
		Vlayout vl = new Vlayout();
		vl.appendChild(lbl);
		vl.appendChild(btn);
		cell.appendChild(vl);
	}

	/**
	 * Popup for one row; the entity passed in becomes the datasource read by every field and
	 * filter below, and the layer is fixed at 800px wide.
	 */
	private class ShowroomPriceLayer extends BasePopupLayer {
		private static final long serialVersionUID = -6445827709053219147L;

		public ShowroomPriceLayer(DynamicEntity datasource) {
			super(datasource);
			this.setWidth("800px");
		}

		/**
		 * The section is appended before the grid, so the field table appears above the cost
		 * detail list.
		 */
		public void initContent(Vlayout vl) {
			createSection(vl);
			createGrid(vl);
		}

		private void createGrid(Vlayout vl) {
			Div generalDiv = new Div();
			Div titleDiv = new Div();
			titleDiv.setClass("cbx-section-title");
			Label label = new Label();

			label.setValue(CbxUiUtils
					.getLabel("lbl.message.popup.catalog.detial.cost.title"));

			titleDiv.appendChild(label);
			Div gridDiv = new Div();
			CostDetailGrid grid = new CostDetailGrid();
			grid.setSelectionMode("");

			grid.setViewName(VIEW_NAME_COST_DETAIL);
			grid.setAutoSearch(true);
			// The filter keys are the same names as the entity fields, and their values are read
			// once, when the layer is built.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(FIELD_ID_ITEM_ID, datasource.get(FIELD_ID_ITEM_ID));
			params.put(FIELD_ID_BRIEF_ID, datasource.get(FIELD_ID_BRIEF_ID));
			params.put(FIELD_ID_CATALOG_ID, datasource.get(FIELD_ID_CATALOG_ID));
			grid.setParams(params);
			// params is set before init, and the grid's simple searches pass this map to
			// getViewData.
			grid.init();
			gridDiv.appendChild(grid);

			generalDiv.appendChild(titleDiv);
			generalDiv.appendChild(gridDiv);

			vl.appendChild(generalDiv);
		}

		private void createSection(Vlayout vl) {
			// Each inner array is one table row, and each field adds a label cell and a value
			// cell, so every row has four cells.
			String[][] fields = { { FIELD_ID_ITEM_NO, FIELD_ID_SPEC_VER },
					{ FIELD_ID_ITEM_DESC, FIELD_ID_SPEC_SUM },
					{ FIELD_ID_HIERARCHY, FIELD_ID_CATALOG_NAME }, };

			Table region = new Table();
			region.setSclass("cbx-cls-region");

			// createSectionTable has already attached the nested table to vl, so the rows added
			// here appear in the popup.
			Table t = createSectionTable(vl);
			Tbody body = new Tbody();
			t.appendChild(body);

			for (String[] row : fields) {
				Tr tr = new Tr();
				body.appendChild(tr);
				for (final String col : row) {
					Td tdl = new Td();
					tdl.setStyle("width: 111px");
					tdl.setSclass("cbx-field-label");
					Div ct = new Div();
					ct.setSclass("ct");
					ct.setParent(tdl);
					// The label key is the detail key plus the field id, for example
					// "lbl.catalog.showroom.detail.itemNo", followed by a colon.
					Label l = new Label(CbxUiUtils.getLabel(LABEL_KEY_DETAIL
							+ "." + col)
							+ ":");
					ct.appendChild(l);

					Td tdv = new Td();
					tdv.setStyle("width: 220px");
					tdv.setSclass("cbx-field-value");
					if (StringUtils.equals(col, FIELD_ID_ITEM_NO)) {
						// The item number is a link that opens the item document through
						// OpenDocAction, using itemId and the row's entity version.
						A value = new A(datasource.getString(col));

						value.addEventListener(Events.ON_CLICK,
								new EventListener<MouseEvent>() {
									@Override
									public void onEvent(MouseEvent event)
											throws Exception {
										Map<String, Object> actCtx = new HashMap<String, Object>();
										actCtx.put("moduleId", "item");
										actCtx.put("docId",
												datasource
														.getString(FIELD_ID_ITEM_ID));
										actCtx.put("docVersion",
												datasource.getEntityVersion());
										MainWin.getCurrent().doUiAction(
												OpenDocAction.class
														.getSimpleName(), "",
												actCtx);
									}
								});

						tdv.appendChild(value);
					} else if (StringUtils.equals(col, FIELD_ID_SPEC_VER)) {
						Image img = new Image();

						img.setSrc("/img/icon/popup.gif");
						// The click handler is added only when specId is present; without one the
						// icon still shows but does nothing.
						final String specId = datasource.getString(FIELD_ID_SPEC_ID);
						if(specId != null){
							img.addEventListener(Events.ON_CLICK,
								new EventListener<MouseEvent>() {
									
									@Override
									public void onEvent(MouseEvent event) throws Exception {
										Map<String,Object> ctx = new HashMap<>();
										ctx.put("moduleId", "spec");
										ctx.put("docId", specId);
										ctx.put("entityVersion", datasource.getEntityVersion());
										GenericPopupDocWin win = new GenericPopupDocWin(ctx);
										win.doModal();
									}
								});
						}
										
						// ObjectUtils.toString gives an empty string for null, so a missing
						// specVersion shows an empty label instead of "null".
						Label value = new Label(ObjectUtils.toString(datasource
								.getLong(col)));

						tdv.appendChild(img);
						tdv.appendChild(value);
					} else if (StringUtils.equals(col, FIELD_ID_ITEM_DESC)
							|| StringUtils.equals(col, FIELD_ID_SPEC_SUM)) {
						// The long text fields use the top-aligned label class and a disabled
						// textarea, so their full text is shown but cannot be edited.
						tdl.setSclass("cbx-field-label-top");
						Textarea area = new Textarea();
						area.setDisabled(true);
						area.setValue(datasource.getString(col));
						tdv.appendChild(area);
					} else {
						Label value = new Label(datasource.getString(col));
						tdv.appendChild(value);
					}

					tr.appendChild(tdl);
					tr.appendChild(tdv);
				}
			}
		}

		/**
		 * Wraps the section in a region table with a single cell and returns the inner table,
		 * which is already attached to vl, so callers only append rows.
		 */
		private Table createSectionTable(Vlayout vl) {
			Table region = new Table();
			region.setSclass("cbx-cls-region");
			region.setParent(vl);

			Tbody body = new Tbody();
			body.setParent(region);

			Tr tr = new Tr();
			tr.setParent(body);

			Td td = new Td();
			td.setParent(tr);

			Table t = new Table();
			t.setSclass("cbx-sect-table");
			t.setParent(td);

			return t;
		}
	}

	/**
	 * 成本明细视图列表
	 */
	private class CostDetailGrid extends ViewGrid {
		private static final long serialVersionUID = -481600356665263442L;
		/**
		 * Null until setParams is called; each simple search passes it unchanged to getViewData.
		 */
		private Map<String, Object> params;

		public void init() {
			initSearchViewGrid();
		}

		@Override
		public void doSimpleSearch(final String searchFor) {
			MainWin.getCurrent().showBusy(new DefaultBusyMessageHandler() {
				@Override
				public void inBusy() {
					ViewDefinition view = getView();
					if (null != view) {
						ViewSearching viewSearching = view.getViewSearching();
						viewSearching.setSimpleSearchField(searchFor);
						viewSearching.setAdvancedSearch(false);

						List<DynamicEntity> result = getViewData(params);
						setViewData(result);
					}
				}
			});
		}

		public void setParams(Map<String, Object> params) {
			this.params = params;
		}
	}
}
