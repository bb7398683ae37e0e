package com.core.cbx.ui.zk.cul;

import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.renderer.CbxLabelRenderer;

import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Label;

/**
 * A read-only value: it holds the data and shows it as text through its label renderer (a
 * {@link CbxLabelRenderer} class name) and format; without a renderer the data's text is shown.
 * The composer, combo key and store are there for renderers that look values up in a store.
 */
public class CbxLabel extends Label {

	private static final long serialVersionUID = 1L;

	private Object data;
	private String format;
	private String labelRenderer;
	private GenericComposer composer;
	private String comboKey;
	private List<?> store;

	public CbxLabel() {
		setSclass("cbx-label-field");
	}

	public CbxLabel(String value) {
		this();
		setValue(value);
	}

	public CbxLabel(Object value, String format, String labelRenderer, GenericComposer composer) {
		this();
		this.format = format;
		this.labelRenderer = labelRenderer;
		this.composer = composer;
		setData(value);
	}

	public CbxLabel(Object value, String format, String labelRenderer, GenericComposer composer, String comboKey,
			List<?> store) {
		this();
		this.format = format;
		this.labelRenderer = labelRenderer;
		this.composer = composer;
		this.comboKey = comboKey;
		this.store = store;
		setData(value);
	}

	public Object getData() {
		return data;
	}

	/**
	 * Holds the data and shows it.
	 */
	public void setData(Object data) {
		this.data = data;
		if (StringUtils.isBlank(labelRenderer)) {
			setValue(ObjectUtils.toString(data));
			return;
		}
		try {
			CbxLabelRenderer renderer = (CbxLabelRenderer) Class.forName(labelRenderer).newInstance();
			setValue(renderer.render(this, data));
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Unknown label renderer " + labelRenderer, e);
		}
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getLabelRenderer() {
		return labelRenderer;
	}

	public void setLabelRenderer(String labelRenderer) {
		this.labelRenderer = labelRenderer;
	}

	public GenericComposer getComposer() {
		return composer;
	}

	public String getComboKey() {
		return comboKey;
	}

	public void setComboKey(String comboKey) {
		this.comboKey = comboKey;
	}

	public List<?> getStore() {
		return store;
	}

	public void setStore(List<?> store) {
		this.store = store;
	}
}
