package com.core.cbx.ui.zk.cul;

import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Vlayout;

/**
 * A lookup popup: a search view (a {@link ViewGrid}) to pick records from, with OK and Close.
 * OK runs the OK UI action with this window as "$target" and the values of {@link #getOkContext()}.
 */
public class PopupLookupWin extends PopupCustomWin {

	private static final long serialVersionUID = 1L;

	private final ViewGrid viewGrid = new ViewGrid();

	private final String okAction;

	/**
	 * @param gridId the id of the view grid
	 * @param viewName the search view listed
	 * @param viewParams the view's parameters (k=v&amp;k2=v2)
	 * @param okAction the UI action of OK
	 */
	public PopupLookupWin(String gridId, String viewName, String viewParams, String okAction) {
		this.okAction = okAction;
		setWidth("800px");
		setHeight("500px");
		Vlayout layout = new Vlayout();
		layout.setVflex("1");
		appendChild(layout);
		viewGrid.setId(gridId);
		viewGrid.setVflex("1");
		viewGrid.setViewName(viewName);
		viewGrid.setViewParams(viewParams);
		layout.appendChild(viewGrid);
		Hlayout buttons = new Hlayout();
		buttons.setSclass("cbx-popup-buttons");
		layout.appendChild(buttons);
		Button ok = new Button("OK");
		ok.setId("ok");
		ok.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				Map<String, Object> ctx = getOkContext();
				ctx.put("$target", PopupLookupWin.this);
				ActionExecutor.execute(PopupLookupWin.this.okAction, null, ctx);
			}
		});
		buttons.appendChild(ok);
		Button close = new Button("Close");
		close.setId("close");
		close.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				onClose();
			}
		});
		buttons.appendChild(close);
	}

	/**
	 * The context of the OK action, besides "$target".
	 */
	protected Map<String, Object> getOkContext() {
		return new HashMap<String, Object>();
	}

	public ViewGrid getViewGrid() {
		return viewGrid;
	}

	/**
	 * The grid of the listed records.
	 */
	public BaseGrid getSearchGrid() {
		return viewGrid.getSearchGrid();
	}
}
