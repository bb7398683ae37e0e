/*
 * Shows a modal window where the internal and external remarks of a quote entity are edited and
 * saved. createWin takes the entity, the grid to refresh and the parent window from the context
 * map, then lays out a bordered table with a save button below it. Both text areas write their
 * changes straight into the shared entity field ds. The save button sends that same entity to
 * PopupSaveVqRemarks, closes the window and searches the grid again. ds and generalTable must be
 * set before initFieldsTable runs.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.PopupSaveVqRemarks;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.Textarea;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zhtml.Table;
import org.zkoss.zhtml.Td;
import org.zkoss.zhtml.Tr;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Window;

/**
 * This POJO class used to create Window and contained components for Pop up edit remarks.
 */
public class PopupRfqToVqEditRemarkWin extends Window {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the single row of remark fields; it must exist before initFieldsTable appends to it.
	 */
	private Table generalTable;
	private DynamicEntity ds;
	private ViewGrid viewGrid;

	/**
	 * actContext is the place to store the input arguments for creating the view
	 */
	public void createWin(Map<String, Object> actContext) {

		setId((String) actContext.get("id"));

		setWidth("600px");
		setHeight("300px");
		setBorder("normal");
		setTitle("Remark for Quote");
		setClosable(true);

		// Must be set before initFieldsTable, whose text areas read their starting values from it
		// and write edits back into it.
		ds = (DynamicEntity) actContext.get("vqEntity");

		viewGrid = (ViewGrid) actContext.get("viewGrid");

		Div generalDiv = new Div();
		generalDiv.setStyle("border: 1px dashed; margin: 10px 5px 10px 5px;");
		generalDiv.setParent(this);
		generalTable = new Table();
		generalTable.setSclass("cbx-col-sorting");
		generalTable.setParent(generalDiv);


		// The button div is added after the table's div, so the save button sits below the fields.
		initButtons();
		setParent((Component) actContext.get("win"));
		initFieldsTable();

		doModal();
	}

	private void initFieldsTable() {


		Tr tr = new Tr();
		tr.setSclass("tr");

		initTextAreaField(tr, "Internal Remarks", "internalRemark");
		initTextAreaField(tr, "External Remarks", "externalRemark");

		generalTable.appendChild(tr);
	}

	private void initButtons() {
		Map<String, Object> buttons = new HashMap<>();
		Button saveButton = new Button();
		buttons.put("save", saveButton);

		if (!buttons.isEmpty()) {
			Div buttonDiv = new Div();
			buttonDiv.setParent(this);
			buttonDiv.setSclass("cbx-col-sorting-btn");

			for (Map.Entry<String, Object> entry : buttons.entrySet()) {
				// The map key is also the button label, so the save button reads "save".
				final String label = entry.getKey();
				final Button button = (Button) entry.getValue();
				button.setLabel(label);
				button.setParent(buttonDiv);
				button.addEventListener("onClick", new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {
						// Save Vq remarks
						DynamicEntity vqEntity = ds;

						PopupSaveVqRemarks popupSaveVqRemarks = new PopupSaveVqRemarks(vqEntity);
						ActionDispatcher.execute(popupSaveVqRemarks);
						// The window is closed first, and only then does the grid behind it run
						// its simple search again with a null argument.
						onClose();
						viewGrid.doSimpleSearch(null);
					}
				});
			}
		}
	}

	private void initTextAreaField(Tr tr, String labelValue, final String labelId) {

		Td td = new Td();
		td.setStyle("width: 70px; height: 10px;");

		Label label = new Label();
		label.setValue(labelValue);
		label.setParent(td);

		td.setParent(tr);

		 td = new Td();
		td.setStyle("width: 70px; height: 10px;");
		td.setParent(tr);

		final Textarea textArea = new Textarea();
		textArea.setParent(td);
		// labelId serves both as the component id and as the entity key the field edits, e.g.
		// "internalRemark".
		textArea.setId(labelId);
		textArea.setRows(4);
		textArea.setCols(26);
		textArea.setPopupLabel("Detail");
		textArea.setValue((String) ds.get(labelId));
		textArea.addEventListener("onChange", new EventListener<InputEvent>() {
			@Override
			public void onEvent(InputEvent event) throws Exception {
				// The edit lands in the shared entity, which the save button later passes to
				// PopupSaveVqRemarks.
				ds.put(labelId, event.getValue());
			}
		});
	}
}
