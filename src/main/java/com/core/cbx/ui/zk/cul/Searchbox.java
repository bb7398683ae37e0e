package com.core.cbx.ui.zk.cul;

import com.core.cbx.ui.zk.cul.event.ClearEvent;
import com.core.cbx.ui.zk.cul.event.SearchEvent;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.A;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Textbox;

/**
 * A search field: Enter or its search button fire "onSearch" (a {@link SearchEvent} with the
 * text), its clear link empties it and fires "onClear" (a {@link ClearEvent}).
 */
public class Searchbox extends Hlayout {

	private static final long serialVersionUID = 1L;

	private final Textbox text = new Textbox();

	public Searchbox() {
		setSclass("cbx-searchbox");
		appendChild(text);
		A search = new A("Search");
		appendChild(search);
		A clear = new A("x");
		appendChild(clear);
		EventListener<Event> onSearch = new EventListener<Event>() {
			public void onEvent(Event event) {
				Events.postEvent(new SearchEvent(Searchbox.this, text.getValue()));
			}
		};
		text.addEventListener(Events.ON_OK, onSearch);
		search.addEventListener(Events.ON_CLICK, onSearch);
		clear.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				text.setValue("");
				Events.postEvent(new ClearEvent(Searchbox.this));
			}
		});
	}

	public String getValue() {
		return text.getValue();
	}

	public void setValue(String value) {
		text.setValue(value);
	}

	public void focus() {
		text.focus();
	}
}
