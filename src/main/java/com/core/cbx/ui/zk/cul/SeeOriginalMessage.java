package com.core.cbx.ui.zk.cul;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.A;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;

/**
 * A link in a thread's header that shows the thread's original message: the last item of the
 * thread's message list (its messages are listed newest first).
 */
public class SeeOriginalMessage extends A {

	private static final long serialVersionUID = 1L;

	public SeeOriginalMessage(String label) {
		super(label);
		addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				showOriginalMessage();
			}
		});
	}

	private void showOriginalMessage() {
		for (Component c = getParent(); c != null; c = c.getParent()) {
			for (Component child : c.getChildren()) {
				if (child instanceof Listbox && ((Listbox) child).getItemCount() > 0) {
					Listbox messages = (Listbox) child;
					Listitem original = messages.getItemAtIndex(messages.getItemCount() - 1);
					messages.setSelectedItem(original);
					Clients.scrollIntoView(original);
					return;
				}
			}
		}
	}
}
