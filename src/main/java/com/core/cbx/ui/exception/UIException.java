package com.core.cbx.ui.exception;

/**
 * A failure in the UI layer, identified by an error id (a code such as "000003" or a short text).
 * Unchecked, so event listeners can throw it.
 */
public class UIException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String id;

	private boolean shown;

	public UIException(String id) {
		super(id);
		this.id = id;
	}

	public UIException(String id, Throwable cause) {
		super(cause == null || cause.getMessage() == null ? id : id + ": " + cause.getMessage(), cause);
		this.id = id;
	}

	public UIException(String id, String message) {
		super(message);
		this.id = id;
	}

	public UIException(String id, String message, Throwable cause) {
		super(message, cause);
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Whether the user has been told of it already.
	 */
	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}
}
