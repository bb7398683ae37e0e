/*
 * Drives a cost sheet form. initDataSource puts the parent document and the fully loaded template
 * into the data source. afterDataBinding then appends a read-only summary of currencies, costs and
 * exchange rates into container Divs found by id. bindToUI reloads the bindings and then refreshes
 * the summary's cost labels, so it relies on afterDataBinding having built them.
 * buildSummarySection and createTable are static and take the module code as a parameter; the
 * editable fixed-rate box is added only for the "cost" module.
 */
package com.core.cbx.cost.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.costtempl.form.CostingHelper;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.math.BigDecimal;
import java.util.Map;

import org.zkoss.zhtml.Table;
import org.zkoss.zhtml.Tbody;
import org.zkoss.zhtml.Td;
import org.zkoss.zhtml.Tr;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;

public class CostComposer extends BaseFormComposer {
	
	private static final long serialVersionUID = 4036610944301586385L;
	public static final String FIELD_ID_ROW2 = "row2";
	public static final String FIELD_ID_UNIT_COST = "unitCost_cost";
	public static final String FIELD_ID_TOTAL_COST = "totalCost_cost";
	public static final String FIELD_ID_FIXED_RATE = "fixedRate_cost";
	public static final String FIELD_ID_EX_RATE = "exRate_cost";
	
	public static final String CSS_COST_SUMMARY_TABLE = "cbx-cost-summary-table";
	public static final String MOUDLE = "cost";
	
	/**
	 * Taken from the "parentDoc" argument, or else loaded as a version-1 "vq" document using the
	 * data source's docId; it is also stored in the data source and exposed by getParentDoc.
	 */
	private DynamicEntity parentDoc;

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
		
		// The summary is added after the base binding and is passed MOUDLE, so the fixed-rate
		// input is included.
		buildSummarySection(view, datasource, MOUDLE);
	}

	@Override
	public void initDataSource() {
		super.initDataSource();
		
		parentDoc = (DynamicEntity) arg.get("parentDoc");
		
		if (this.parentDoc == null) {
			// The data source set by super.initDataSource is assumed to be a DynamicEntity that
			// holds the parent's id under "docId".
			String vqId = ((DynamicEntity) getDatasource()).getString("docId");
			this.parentDoc = loadDoc(vqId, 1, "vq");
		}
		// The parent is stored whether it came from the argument or was loaded here.
		this.datasource.put("parentDoc", this.parentDoc);
		// The template in full, whose bases the elements' Basis dropdowns list.
		DynamicEntity templ = ((DynamicEntity) getDatasource()).getEntity("templateId");
		if (templ != null) {
			// The embedded templateId entity is replaced by the version-1 "costTempl" document
			// loaded by its id; a failed load surfaces as the exception from UIExceptionHandler.
			this.datasource.put("templateId", loadDoc(templ.getId(), 1, "costTempl"));
		}
		// CostingHelper adds its custom stores to this composer's dropdownStores map after the
		// data source is ready.
		CostingHelper.constructCustomDDS(dropdownStores);
	}

	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}

	public DynamicEntity getParentDoc() {
		return parentDoc;
	}

	@Override
	public void beforeDataBinding() {
		super.beforeDataBinding();
	}

	/**
	 * build summary section
	 * @param view
	 * @param datasource
	 * @param moudle
	 */
	public static void buildSummarySection(Component view, final Map<String, Object> datasource, String moudle){
		/*row2*/
		Div row2 = (Div) view.getFellowIfAny(FIELD_ID_ROW2);
		// base currency and alt currency
		Component[] row2Comps = new Component[2];
		
		// base currency
		CbxLabel baseCurrency = new CbxLabel();
		baseCurrency.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxComboLabelRenderer");
		baseCurrency.setFormat("{name}");
		baseCurrency.setData(datasource.get("currency"));
		row2Comps[0] = baseCurrency;
		
		// alt currency
		CbxLabel altCurrency = new CbxLabel();
		// Only the alt currency label gets an id; the base currency label has none, so it cannot
		// be looked up later with getFellowIfAny.
		altCurrency.setId("altCurrency");
		altCurrency.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxComboLabelRenderer");
		altCurrency.setFormat("{name}");
		altCurrency.setData(datasource.get("altCurrency"));
		row2Comps[1] = altCurrency;
		
		// getFellowIfAny returns null for an absent id, so the view must contain row2,
		// unitCost_cost, totalCost_cost and exRate_cost (plus fixedRate_cost for the cost module),
		// or appendChild throws a NullPointerException.
		row2.appendChild(createTable(row2Comps));
		
		//unit cost
		Div unitCost = (Div) view.getFellowIfAny(FIELD_ID_UNIT_COST);
		Component[] row3Comps = new Component[2];
		CbxLabel baseCost = new CbxLabel();
		baseCost.setId("baseCost");
		// Decimal formats are always looked up for the "cost" module and the CostSheet entity,
		// whatever moudle is passed in.
		baseCost.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, "baseCost", "CostSheet"));
		baseCost.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxDecimalLabelRenderer");
		baseCost.setData(datasource.get("baseCost"));
		row3Comps[0] = baseCost;
		
		CbxLabel baseAltCost = new CbxLabel();
		baseAltCost.setId("baseAltCost");
		baseAltCost.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, "baseAltCost", "CostSheet"));
		baseAltCost.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxDecimalLabelRenderer");
		baseAltCost.setData(datasource.get("baseAltCost"));
		row3Comps[1] = baseAltCost;
		
		unitCost.appendChild(createTable(row3Comps));
		
		//total cost
		Div totalCost = (Div) view.getFellowIfAny(FIELD_ID_TOTAL_COST);
		Component[] row4Comps = new Component[2];
		CbxLabel cost = new CbxLabel();
		// The ids "cost" and "altCost" are how bindToUI finds these labels again.
		cost.setId("cost");
		cost.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, "cost", "CostSheet"));
		cost.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxDecimalLabelRenderer");
		cost.setData(datasource.get("cost"));
		row4Comps[0] = cost;
		
		CbxLabel altCost = new CbxLabel();
		altCost.setId("altCost");
		altCost.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, "altCost", "CostSheet"));
		altCost.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxDecimalLabelRenderer");
		altCost.setData(datasource.get("altCost"));
		row4Comps[1] = altCost;
		totalCost.appendChild(createTable(row4Comps));
		
		// The match ignores case, so "COST" also adds the fixed-rate input.
		if(moudle.equalsIgnoreCase(MOUDLE)){
			//fixed rate
			Div fixedRate = (Div) view.getFellowIfAny(FIELD_ID_FIXED_RATE);
			Component[] row5Comps = new Component[2];
			Label empty = new Label();
			row5Comps[0] = empty;
			
			final Decimalbox fixedEx = new Decimalbox();
			fixedEx.setId("altExRateFixed");
			fixedEx.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, "altExRateFixed", "CostSheet"));
			// The stored value is cast to BigDecimal, so altExRateFixed must be either null or a
			// BigDecimal.
			fixedEx.setValue((BigDecimal)datasource.get("altExRateFixed"));
			// The box is not data-bound; this listener writes each changed value back into the
			// data source map captured by the closure.
			fixedEx.addEventListener("onChange", new EventListener<InputEvent>(){
				@Override
				public void onEvent(InputEvent evt) throws Exception {
					datasource.put("altExRateFixed", fixedEx.getValue());
				}
			});
			
			row5Comps[1] = fixedEx;
			fixedRate.appendChild(createTable(row5Comps));
		}
		
		//exchange rate
		Label empty = new Label();
		
		Div exRate = (Div) view.getFellowIfAny(FIELD_ID_EX_RATE);
		Component[] row6Comps = new Component[2];
		// An empty Label fills the first cell, which puts the rate in the second column, the same
		// column the alt values use in the rows above.
		row6Comps[0] = empty;
		CbxLabel altEx = new CbxLabel();
		altEx.setId("altExRateSrcValue");
		altEx.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, "altExRateSrcValue", "CostSheet"));
		altEx.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxDecimalLabelRenderer");
		altEx.setData(datasource.get("altExRateSrcValue"));
		row6Comps[1] = altEx;
		exRate.appendChild(createTable(row6Comps));
	}
	
	/**
	 * Builds a one-row table with one cell per component. Each cell's width is 100 divided by the
	 * count using integer division, so two components give 50% each and three give 33% each. An
	 * empty array causes an ArithmeticException from the division by zero.
	 */
	public static Table createTable(Component[] row) {
		Table t = new Table();
		t.setSclass(CSS_COST_SUMMARY_TABLE);
		Tbody body = new Tbody();
		t.appendChild(body);
		
		Tr tr = new Tr();
		body.appendChild(tr);
		Integer width = 100 / row.length;
		
		for(Component comp : row){
			Td td = new Td();
			td.setStyle("width: "+width+"%");
			td.appendChild(comp);
			tr.appendChild(td);
		}
		
		return t;
	}
	
	public void bindToUI() {
		// loadAll refreshes the bound components from the data source. The summary labels are
		// created outside the binder by buildSummarySection, so their data is set by hand
		// afterwards.
		binder.loadAll();
		
		//cost & altCost may be refresh by cost component widget
		CbxLabel cost = (CbxLabel) view.getFellowIfAny("cost");
		// This is null when the summary has not been built, so afterDataBinding must have run
		// before bindToUI.
		cost.setData(datasource.get("cost"));
		
		CbxLabel altCost = (CbxLabel) view.getFellowIfAny("altCost");
		altCost.setData(datasource.get("altCost"));
	}
	
	/**
	 * Dispatches a LoadDoc action and returns the "docEntity" entry of its result map.
	 */
	private DynamicEntity loadDoc(String docId, int entityVersion, String moduleCode) {
		LoadDoc loadDoc = new LoadDoc(docId, entityVersion, moduleCode);
		try {
			// A failed load is reported through UIExceptionHandler and rethrown, so no null
			// document is stored.
			ActionDispatcher.execute(loadDoc);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		DynamicEntity doc = (DynamicEntity) loadDoc.getResultMap().get(
				"docEntity");
		return doc;
	}
}
