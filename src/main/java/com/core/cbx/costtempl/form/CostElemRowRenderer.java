/*
 * Renders rows of the cost-element grid. preCustomLogic gives a row a default sequence number when
 * it lacks one. It also decides, per column, whether the cell is read-only and which dropdown
 * store it uses, based on the row's source type and the description of its selected basis.
 * postCustomLogic attaches onSelect listeners to the source-type and basis combos. When the choice
 * changes, these listeners clear the row's source currency and source value, then reload the whole
 * grid through the composer stored as the grid's "composer" attribute.
 */
package com.core.cbx.costtempl.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class CostElemRowRenderer extends GenericRowRenderer {
	CNTLogger logger = LogFactory.getLogger(CostElemRowRenderer.class);
	
    @Override
	protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
    	final Component comp = cel.getFirstChild();
    	final Grid grid  = row.getGrid();
    	final BaseFormComposer composer = (BaseFormComposer)grid.getAttribute("composer");
    	// These values are captured once, when the cell is rendered. The listeners compare a new
    	// selection against these snapshots, so the clearing only happens when the choice differs
    	// from what the row held when drawn.
    	final String sourceType = ((DynamicEntity)data).getString(CostTemplComposer.FIELD_ID_SOURCE_TYPE);
    	final DynamicEntity basisId = ((DynamicEntity)data).getEntity(CostTemplComposer.FIELD_ID_BASIS_ID);
    	
        String id = col.getId();
		if(StringUtils.equals(id, CostTemplComposer.FIELD_ID_SOURCE_TYPE) && (comp instanceof CbxCombobox)){
			((Combobox)comp).addEventListener("onSelect", new EventListener<SelectEvent>(){

				@Override
				public void onEvent(SelectEvent evt) throws Exception {
					final String newSourceType = (String)((CbxCombobox)comp).getData();
					// Currency and value are cleared because their meaning depends on the source
					// type. A re-selection of the same type leaves them intact.
					if (evt.getSelectedItems() != null && !StringUtils.equals(sourceType, newSourceType)){
						DynamicEntity map = (DynamicEntity)data;
						map.put(CostTemplComposer.FIELD_ID_SOURCE_CURRENCY, null);
						map.put(CostTemplComposer.FIELD_ID_SOURCE_VALUE, null);	
					}
					// The grid is reloaded even when nothing was cleared, so every cell is
					// refreshed from the row data.
					composer.getBinder().loadComponent(grid);
				}
			});		    
		}
        
		if(StringUtils.equals(id, CostTemplComposer.FIELD_ID_BASIS_ID) && (comp instanceof CbxCombobox)){
			((Combobox)comp).addEventListener("onSelect", new EventListener<SelectEvent>(){
				@Override
				public void onEvent(SelectEvent evt) throws Exception {
					final DynamicEntity newBasisId = (DynamicEntity)((CbxCombobox)comp).getData();
					// ObjectUtils.equals is null-safe, so a row that had no basis and now gets one
					// counts as a change.
					if (evt.getSelectedItems() != null && !ObjectUtils.equals(newBasisId, basisId)){
						DynamicEntity map = (DynamicEntity)data;
						map.put(CostTemplComposer.FIELD_ID_SOURCE_CURRENCY, null);
						map.put(CostTemplComposer.FIELD_ID_SOURCE_VALUE, null);	
					}
					composer.getBinder().loadComponent(grid);
				}
			});		    
		}
	}
	
	@Override
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
		DynamicEntity rowEntity = (DynamicEntity)data;		
		Long seqNo = rowEntity.getLong("seqNo");
		// A row without a sequence number gets one derived from the row above it before any
		// column-specific logic runs.
		if(seqNo == null){
			setDefaultSeqNo(row,data);
		}	
		
        String id = col.getId();    
		String sourceType = rowEntity.getString(CostTemplComposer.FIELD_ID_SOURCE_TYPE);
		// Defaults to an empty description so the case-insensitive comparisons below simply fail
		// when no basis is selected.
		String basisDesc = "";		
		DynamicEntity basis = rowEntity.getEntity(CostTemplComposer.FIELD_ID_BASIS_ID);
		if(basis != null){
			basisDesc = basis.getString(CostTemplComposer.FIELD_ID_DESCRIPTION);
		}
		
		// The column's read-only flag is rewritten on every call, so it reflects the row currently
		// being rendered. Source value is editable only for FIXED, compared ignoring case.
		if(StringUtils.equals(id, CostTemplComposer.FIELD_ID_SOURCE_VALUE)){
			if(StringUtils.equalsIgnoreCase(sourceType, CostTemplComposer.CONSTANT_FIXED)){
			    col.setReadonly(false);
			}else{
			    col.setReadonly(true);			
			}
		}else if(StringUtils.equals(id,  CostTemplComposer.FIELD_ID_SOURCE_CURRENCY)){
			// Source currency is editable only when the source type is FIXED and the basis
			// description is "Value". For example, a FIXED row whose basis is "% of Subtotal"
			// keeps currency read-only.
			if(StringUtils.equalsIgnoreCase(sourceType, CostTemplComposer.CONSTANT_FIXED) &&
					StringUtils.equalsIgnoreCase(basisDesc, "Value")){
			    col.setReadonly(false);
			}else{
			    col.setReadonly(true);			
			}
		}else if(StringUtils.equals(id,  CostTemplComposer.FIELD_ID_SUBTOTAL_EXPRESSION)){
			// The subtotal expression is editable only for the basis described as "% of Subtotal",
			// whatever the source type.
			if(StringUtils.equalsIgnoreCase(basisDesc, "% of Subtotal")){
			    col.setReadonly(false);
			}else{
			    col.setReadonly(true);			
			}
		}else if(StringUtils.equals(id,  CostTemplComposer.FIELD_ID_SOURCE)){
			// The source column's choices depend on the source type. For FIXED, the column is
			// locked and the row's source is overwritten with "Fixed".
			Grid grid  = row.getGrid();
			GenericComposer composer = (GenericComposer)grid.getAttribute("composer");
			Map<String, List<Object>> dds = composer.getDropdownStores();
			setSourceTypeStore(col, sourceType, dds);
			if(StringUtils.equalsIgnoreCase(sourceType, CostTemplComposer.CONSTANT_FIXED)){
				col.setReadonly(true);
				rowEntity.put(CostTemplComposer.FIELD_ID_SOURCE, "Fixed");
			}else{
				col.setReadonly(false);
			}
		}
	}

	/**
	 * Maps a source-type code, ignoring case, to the matching dropdown store. A null or
	 * unrecognised type gets an empty list, leaving the column with no choices.
	 */
	protected void setSourceTypeStore(BaseColumn col, String sourceType, Map<String, List<Object>> dds) {
		if(StringUtils.equalsIgnoreCase(sourceType, CostTemplComposer.CONSTANT_FIXED)){
		    col.setStore(dds.get(CostTemplComposer.DDS_ID_FIXED_RATE_STORE));
		}else if(StringUtils.equalsIgnoreCase(sourceType, CostTemplComposer.CONSTANT_LOOKUP)){
		    col.setStore(dds.get(CostTemplComposer.DDS_ID_LOOK_UP_STORE));			
		}else if(StringUtils.equalsIgnoreCase(sourceType, CostTemplComposer.CONSTANT_CUSTOMIZED)){
		    col.setStore(dds.get(CostTemplComposer.DDS_ID_CUSTOMIZED_STORE));			
		}else if(StringUtils.equalsIgnoreCase(sourceType, CostTemplComposer.CONSTANT_FIELD)){
		    col.setStore(dds.get(CostTemplComposer.DDS_ID_NUMBER_ENTITY_FIELD_STORE));			
		}else{
		    col.setStore(new ArrayList<Object>());
		}
	}

	/**
	 * The first row in the grid gets 1. Any other row gets the previous row's number plus one; for
	 * example, a previous seqNo of 3 yields 4. If the previous row carries no data, only an error
	 * is logged and seqNo stays unset.
	 */
	protected void setDefaultSeqNo(Row row,Object data){
        BaseRow previousRow = (BaseRow)row.getPreviousSibling();
        if(previousRow == null){
        	((DynamicEntity)data).put("seqNo", 1);
        }else{
            DynamicEntity preData = (DynamicEntity) previousRow.getData();
            if (preData != null) {
                Long preNo = preData.getLong("seqNo");
                ((DynamicEntity) data).put("seqNo", (preNo+1L));
            } else {
                logger.error("CostElemRowRenderer Error",
                          "Can't get previous row data in CostElemRowRenderer.setDefaultSeqNo().");
            }
        }
    }
}
