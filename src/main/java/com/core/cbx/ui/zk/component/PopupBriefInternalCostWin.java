/*
 * Builds a fixed-size Internal Cost popup window in code. It has a header with Close and Save
 * buttons, a toolbar row with a menubar and a right-hand area, and a section with a title, grid
 * buttons and a PopupSearchViewGrid. The constructor order matters: createButtons attaches to
 * vlayout and createGrid attaches to gridVl, so each container must exist before its method runs.
 * The title and toolbar are added to vlayout before gridVl, so they appear above the grid.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.cul.grid.PopupSearchViewGrid;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Label;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.Window;

public class PopupBriefInternalCostWin extends Window {
	
	private static final long serialVersionUID = 1L;
	private final Menubar menu;
	private final Vlayout gridVl;
	private final Div menuRight, vlayout;
	/**
	 * Assigned by createGrid, after gridVl exists.
	 */
	private PopupSearchViewGrid popupSearchViewGrid;
	
	public PopupBriefInternalCostWin() {
		// This id names the window for lookups from its parent. Ids given to children below live
		// in the window's own id space, since a ZK Window is an id space owner.
		this.setId("briefInternalCostWin");
		this.setWidth("70%");
		this.setHeight("70%");
		this.setContentStyle("overflow:auto");
		this.setSclass("cnt-grid-popup-win");
		this.setTitle("Internal Cost");
		this.setClosable(true);
		
		Div header2 = new Div();
		header2.setZclass("cbx-form-header");
		header2.setParent(this);
		
		initLeftHeader(header2);
		
		Hlayout hl = new Hlayout();
		hl.setParent(this);
		hl.setClass("cbx-toolbar");
		
		menu = new Menubar();
		menu.setId("searchViewToolbar");
		menu.setHflex("8");
		menu.setClass("cbx-menubar");
		menu.setParent(hl);
		
		menuRight = new Div();
		menuRight.setClass("cbx-special-toolbar");
		menuRight.setParent(hl);
		
		vlayout = new Div();
		vlayout.setVflex("1");
		vlayout.setHflex("1");
		vlayout.setId("searchViewHeaderGridVl");
		vlayout.setParent(this);
		
		// Runs after vlayout is created and before gridVl, so the title and toolbar precede the
		// grid inside vlayout.
		createButtons();
		
		gridVl = new Vlayout();
		gridVl.setVflex("1");
		gridVl.setHflex("1");
		gridVl.setId("searchViewGridVl");
		gridVl.setSclass("cbx-searchview-grid");
		gridVl.setParent(vlayout);
		
		createGrid();
	}
	
	private void initLeftHeader(Div header) {
		Div headerLeftBtns = new Div();
		headerLeftBtns.setParent(header);
		headerLeftBtns.setZclass("cbx-view-header-popup-content");

		Button close = new Button("Close");
		close.setParent(headerLeftBtns);
		close.addEventListener("onClick", new EventListener<MouseEvent>() {
			@Override
			public void onEvent(MouseEvent event) throws Exception {
				// Close uses onClose, the same path as the title-bar close enabled by setClosable
				// above.
				PopupBriefInternalCostWin.this.onClose();
			}
		});

		Label sep1 = new Label(" | ");
		sep1.setParent(headerLeftBtns);

		Button save = new Button("Save");
		save.setParent(headerLeftBtns);
	}
	
	private void createButtons() {
		Div title = new Div();
		title.setSclass("cbx-section-title");
		title.setParent(vlayout);
		
		Label l = new Label();
		l.setSclass("title");
		l.setValue("Internal Cost: The brief contains the following internal cost(s)");
		l.setParent(title);
		
		Div toolbar = new Div();
		toolbar.setSclass("cbx-grid-toolbar");
		toolbar.setParent(vlayout);
		
		Button addButton = new Button();
		addButton.setLabel("Add...");
		addButton.setParent(toolbar);
		addButton.addEventListener("onClick", new EventListener<MouseEvent>() {
			@Override
			public void onEvent(MouseEvent event) throws Exception {
				// Looks the grid up by id at click time. If no fellow named
				// popupBreifSearchViewGrid exists, the click does nothing; the cast assumes that
				// fellow is a CbxFormGrid.
				CbxFormGrid targetGrid = (CbxFormGrid)PopupBriefInternalCostWin.this.getFellowIfAny("popupBreifSearchViewGrid");
				if(targetGrid != null){
					targetGrid.addItem();
				}
			}
		});	
		
		Button copyButton = new Button();
		copyButton.setLabel("Copy");
		copyButton.setParent(toolbar);
		
		Button activateButton = new Button();
		activateButton.setLabel("Activate");
		activateButton.setParent(toolbar);
		
		Button deactivateButton = new Button();
		deactivateButton.setLabel("Deactivate");
		deactivateButton.setParent(toolbar);		
	}
	
	private void createGrid() {
		popupSearchViewGrid = new PopupSearchViewGrid();
		popupSearchViewGrid.initPopupSearchView();
		popupSearchViewGrid.setParent(gridVl);
	}
	
}
