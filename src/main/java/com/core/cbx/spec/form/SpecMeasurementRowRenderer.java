/*
 * Styles the cells of a ZK grid of spec measurements and grading rules. For each cell it reads the
 * form's document through the composer stored on the grid, then marks one column as the sample
 * column and colours it blue. It colours other "size" columns red when a computed value goes below
 * zero, except when the measurement type is "Actual Size". Read-only flags are set on the shared
 * column object, so the last row rendered decides them.
 */
package com.core.cbx.spec.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class SpecMeasurementRowRenderer extends GenericRowRenderer {
	public static final String STYLE_COLOR_BULE = "grid-font-blue";
	public static final String STYLE_COLOR_RED = "grid-font-red";
	
	@Override
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data){
		// Sequence number of the sample size, parsed from the document's "sampleSize" string; a
		// non-numeric value throws NumberFormatException out of this method.
		int iSeqNo;
		Grid grid = row.getGrid();
		// The form composer is found through the grid's "$composer" attribute, and its datasource
		// is the document being edited.
		BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("$composer");
		DynamicEntity doc = (DynamicEntity) composer.getDatasource();
		DynamicEntity measurementType = doc.getEntity("measurementType");
		String sampleSize = doc.getString("sampleSize");
		// With no sample size there is no reference column, so the cell keeps its default style.
		if(sampleSize == null)
			return;
		
		iSeqNo = Integer.valueOf(sampleSize);

		// For example, a sampleSize of "3" gives the column id "size3Measurement", which is blue
		// and is never checked for red.
		String columnId = "size"+iSeqNo+"Measurement";// column need disable and different color
		Collection<DynamicEntity> sampleSizeStoreList = doc.getEntityCollection("sampleSizeStore");
		DynamicEntity record = (DynamicEntity)data;
		
		if(measurementType != null){
			String measurementTypeName = measurementType.getString("name");
			
			// set some column special color
			setSpecGradingRuleAndSpecMeasurementColor(cel, record, col, columnId);
			
			// The blue marking above is still applied for "Actual Size"; only the negative-value
			// check is skipped.
			if(StringUtils.equalsIgnoreCase(measurementTypeName, "Actual Size"))
				return; // no red highlighting for actual size
		}
		
		Collection<DynamicEntity> specMeasurements = doc.getEntityCollection("specMeasurements");
		if (CollectionUtils.isNotEmpty(specMeasurements)) {
			// Only columns other than the sample column, with ids longer than five characters that
			// start with "size", are checked; the prefix test ignores case.
			if (col.getId().length() > 5 && !StringUtils.equalsIgnoreCase(columnId, col.getId())) {
				if (col.getId().substring(0, 4).equalsIgnoreCase("size")) {
					boolean isGradingRuleRed;
					String cls = cel.getSclass();
					
					if(StringUtils.equals(record.getEntityName(), "SpecGradingRule")){
						// Grading-rule rows make every non-sample size column editable again,
						// which undoes a read-only flag left by an earlier row.
						col.setReadonly(false);
						isGradingRuleRed = isGradingRuleRed(record, sampleSizeStoreList, iSeqNo, col.getId());
						if(isGradingRuleRed){
							cls = cls +" " + STYLE_COLOR_RED + " ";
							cel.setSclass(cls);
						}
					}
					// spec measurement error color
					if(StringUtils.equals(record.getEntityName(), "SpecMeasurement")){
						// Measurement rows go red when their own value in this column is negative,
						// with no offsets applied.
						isGradingRuleRed = isMeasurementRed(record, sampleSizeStoreList, col.getId());
						if(isGradingRuleRed){
							cls = cls +" " + STYLE_COLOR_RED + " ";
							cel.setSclass(cls);
						}
					}
					
					
				}
			}
		}
		
	}

	/**
	 * Marks the sample column blue for both row types, but only grading-rule rows change the
	 * column's read-only flag: true for the sample column, false for every other column.
	 */
	private void setSpecGradingRuleAndSpecMeasurementColor(Cell cel, DynamicEntity record, BaseColumn col, String columnId){
		String cls = cel.getSclass();
		if(StringUtils.equals(record.getEntityName(), "SpecGradingRule")){
			if(StringUtils.equalsIgnoreCase(columnId, col.getId())){
				col.setReadonly(true);
				cls = cls +" " + STYLE_COLOR_BULE + " ";
				cel.setSclass(cls);
			}
			else{
				col.setReadonly(false);
			}
		}
		
		if(StringUtils.equals(record.getEntityName(), "SpecMeasurement")){
			if(StringUtils.equalsIgnoreCase(columnId, col.getId())){
				cls = cls +" " + STYLE_COLOR_BULE + " ";
				cel.setSclass(cls);				
			}
		}
	}
	
	/**
	 * Decides whether a grading rule's size column leads to a negative size. Base is
	 * revisedMeasurement, or sampleMeasurement if that is null, or zero. Columns before the sample
	 * size subtract their step values from the base, and later columns add them cumulatively.
	 */
	private boolean isGradingRuleRed(DynamicEntity specGradingRule , Collection<DynamicEntity> sampleSizeStore, int iCurrentSeqNo, String columnId){
		
		BigDecimal sampleSizeColumnValue;

		BigDecimal totalOffset ;
		boolean result = false;
		sampleSizeColumnValue = specGradingRule.getBigDecimal("revisedMeasurement", null);
		if(sampleSizeColumnValue == null){
			sampleSizeColumnValue = specGradingRule.getBigDecimal("sampleMeasurement", BigDecimal.ZERO);
		}
		
		// The first loop adds up the values of every field whose seqNo is below the current one,
		// and stops at the current entry, so it needs the store in ascending seqNo order.
		totalOffset = BigDecimal.ZERO;
		
		for(Object obj : sampleSizeStore) {
			DynamicEntity e = ((DynamicEntity) obj);
			Long seqNo = e.getLong("seqNo");
			String fieldId = e.getString("fieldId");

			if (seqNo < iCurrentSeqNo) {
				totalOffset = totalOffset.add(specGradingRule.getBigDecimal(fieldId, BigDecimal.ZERO));
			}else if(seqNo == iCurrentSeqNo){
				break;
			}
			
		}
		// Worked example: base 10, current seqNo 3, size1 = 3, size2 = 12, size4 = -11. Start
		// offset is 15. For size1 the test is 10 - 15 < 0, so the cell is red. For size2, size1 is
		// first removed from the offset, giving 10 - 12 < 0, so it is red. For size4 the test is
		// 10 + (-11) < 0, so it is red.
		for(Object obj : sampleSizeStore) {
			DynamicEntity e = ((DynamicEntity) obj);
			Long seqNo = e.getLong("seqNo");
			String fieldId = e.getString("fieldId");
			BigDecimal fieldIdValue = specGradingRule.getBigDecimal(fieldId, BigDecimal.ZERO);


			if (StringUtils.equals(fieldId, columnId)) {
				if(seqNo < iCurrentSeqNo && sampleSizeColumnValue.subtract(totalOffset).compareTo(BigDecimal.ZERO) == -1)
					result = true;
				else if(seqNo > iCurrentSeqNo && sampleSizeColumnValue.add(fieldIdValue).compareTo(BigDecimal.ZERO) == -1)
					result = true;
					
			} else {
				if (seqNo < iCurrentSeqNo) {
					// Passing an earlier column removes its value from the offset, so the offset
					// left at column k is the sum of columns k up to current minus one.
					totalOffset = totalOffset.subtract(specGradingRule.getBigDecimal(fieldId, BigDecimal.ZERO));
				} else if (seqNo > iCurrentSeqNo) {
					// Later columns add up onto the base, so a column further out is checked
					// against the base plus every step between.
					sampleSizeColumnValue = sampleSizeColumnValue.add(fieldIdValue);
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns true when the measurement's value for the store field matching this column is
	 * negative; a missing value counts as zero.
	 */
	private boolean isMeasurementRed(DynamicEntity specMeasurement, Collection<DynamicEntity> sampleSizeStoreList, String columnId){
		boolean result = false;
		for(DynamicEntity sampleSizeStore : sampleSizeStoreList){
			String fieldId = sampleSizeStore.getString("fieldId");

			if (fieldId != null && StringUtils.equals(fieldId, columnId)) {
				if(specMeasurement.getBigDecimal(fieldId, BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == -1){
					result = true;
				}
			}
		}
		
		return result;
	}
}
