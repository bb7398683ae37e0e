package com.core.cbx.spec.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxComponentUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * The spec form: its measurement grid shows one size column per entry of the sample size store.
 */
public class SpecComposer extends BaseFormComposer {

	private static final long serialVersionUID = 1L;

	public static final String SAMPLE_SIZE_STORE = "sampleSizeStore";

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		BaseGrid measurements = (BaseGrid) comp.getFellowIfAny("specMeasurements");
		for (String gridId : new String[] { "specMeasurements", "specGradingRules" }) {
			// SpecMeasurementRowRenderer reads the document through this grid attribute
			if (comp.getFellowIfAny(gridId) != null) {
				comp.getFellowIfAny(gridId).setAttribute("$composer", this);
			}
		}
		if (measurements != null) {
			CbxComponentUtils.resetGridColumns(measurements, buildColumnsMap(dropdownStores.get(SAMPLE_SIZE_STORE)), "size");
		}
	}

	/**
	 * The size columns of a sample size store, in its order: each entry's column id ("fieldId",
	 * such as size3Measurement) and label ("labelAltLabel").
	 */
	@SuppressWarnings("rawtypes")
	public static Map<String, String> buildColumnsMap(List<Object> sampleSizeStore) {
		Map<String, String> columns = new LinkedHashMap<String, String>();
		if (sampleSizeStore != null) {
			for (Object entry : sampleSizeStore) {
				Map size = (Map) entry;
				columns.put((String) size.get("fieldId"), (String) size.get("labelAltLabel"));
			}
		}
		return columns;
	}
}
