package com.core.cbx.ui.zk.cul.grid;

import com.core.cbx.ui.zk.util.CbxUiUtils;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Row;

/**
 * A row of a {@link BaseGrid}: it holds its record (the data), the check box that selects it and
 * whether it is shown as deleted.
 */
public class BaseRow<T> extends Row {

	private static final long serialVersionUID = 1L;

	public static final String DELETED_SCLASS = "cbx-row-deleted";

	private Checkbox checkbox;

	private boolean deleted;

	public T getData() {
		return getValue();
	}

	public void setData(T data) {
		setValue(data);
	}

	public void setCheckbox(Checkbox checkbox) {
		this.checkbox = checkbox;
	}

	public boolean isSelected() {
		return checkbox != null && checkbox.isChecked();
	}

	public void setSelected(boolean selected) {
		if (checkbox != null) {
			checkbox.setChecked(selected);
		}
	}

	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Shows the row as deleted or not (the record's state is the caller's).
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
		setSclass(CbxUiUtils.toggleSclass(getSclass(), DELETED_SCLASS, deleted));
	}
}
