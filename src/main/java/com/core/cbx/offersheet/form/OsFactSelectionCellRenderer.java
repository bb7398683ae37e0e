/*
 * Cell renderer that, after the default rendering, makes a factory selection box filter its lookup
 * by the row's vendor. When the popup opens, the listener removes any earlier vendorId parameter
 * from the view parameters and appends the row's vendorId. It applies the result to the open
 * popup's view grid, or to the selection box itself when no popup exists yet. Nothing is wired
 * when the grid has no composer attribute or the cell does not hold a Selectionbox.
 */
package com.core.cbx.offersheet.form;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

public class OsFactSelectionCellRenderer extends DefaultCellRenderer {
	
	private static final  String FACT_VIEW_PARAMS_KEY 	= "vendorId=";
	private static final  String VIEW_PARAMS_CONCAT_KEY = "&";

	public OsFactSelectionCellRenderer() {
	}

	@Override
	public void render(final Cell cell, final BaseColumn col, final Object data) {
		super.render(cell, col, data);

		final BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		BaseFormComposer formComposer = (BaseFormComposer) grid.getAttribute("composer");
		
		if (formComposer != null) {
			final Component factory = cell.getFirstChild();
			
			if(factory instanceof Selectionbox) {
				Selectionbox selectionbox = (Selectionbox)factory;
				
				// Restrict the factory lookup to the vendor of the row
				selectionbox.addEventListener("onPopupWin", new EventListener<Event>() {
					public void onEvent(Event event) throws Exception {
						// The filter is applied again each time the popup opens, so it uses the
						// row's current vendor.
						if(data != null){
							DynamicEntity rowEntity = (DynamicEntity)data;
							
							String vendorId = BusinessUtil.getSaftIDValue(rowEntity.getEntity("vendorId"));
							
							String viewParams = ((Selectionbox)factory).getViewParams();
							// Everything from the first &vendorId= onward is cut off, so repeated
							// opens do not stack parameters; for example, a=1&vendorId=7&b=2
							// becomes a=1, which drops b=2 as well.
							int vendorIdx = viewParams == null ? -1 : viewParams.indexOf(VIEW_PARAMS_CONCAT_KEY+FACT_VIEW_PARAMS_KEY);
							if(vendorIdx >= 0){
								viewParams = viewParams.substring(0, vendorIdx);
							}

							
							Selectionbox.PopupLookupWin popupLookupWin = ((Selectionbox)factory).getPopupLookupWin();
							if(popupLookupWin != null){
								// The view grid's id is the selection box id followed by View; if
								// no such grid is found, nothing is updated.
								ViewGrid viewGrid = ((ViewGrid)popupLookupWin.getFellowIfAny(((Selectionbox)factory).getId()+"View"));
								if(viewGrid != null){
									viewGrid.setViewParams(viewParams+VIEW_PARAMS_CONCAT_KEY+FACT_VIEW_PARAMS_KEY+vendorId);
								}
							}else{
								((Selectionbox)factory).setViewParams(viewParams+VIEW_PARAMS_CONCAT_KEY+FACT_VIEW_PARAMS_KEY+vendorId);
							}
						}
					}
				});
			}
		}
	}
}
