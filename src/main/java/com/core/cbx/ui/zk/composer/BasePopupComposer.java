package com.core.cbx.ui.zk.composer;

import com.core.cbx.ui.schema.PopupCustomWinDef;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Window;

/**
 * The composer of a popup window. Its arguments are those of the action that opened it: "winDef"
 * (the popup's definition), "$composer" (the opener's composer), "$target" (the component that
 * opened it) and "doc" (the data to show). Unless a subclass sets them itself, the popup shows
 * "doc" (or, opened from a menu item, the opener's document) with the opener's dropdown stores.
 * The arguments "hideBtns" (button ids, comma separated) and "replaceBtnAction"
 * ("button:UiAction,k=v&amp;k2=v2") change the popup's buttons.
 */
public class BasePopupComposer extends GenericComposer {

	private static final long serialVersionUID = 1L;

	protected PopupCustomWinDef winDef;

	protected GenericComposer parentComposer;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		changeButtons(comp);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void beforeDataBinding() {
		winDef = (PopupCustomWinDef) arg.get("winDef");
		parentComposer = (GenericComposer) arg.get("$composer");
		datasource = (Map<String, Object>) arg.get("doc");
		if (datasource == null && arg.get("$target") instanceof Menuitem && parentComposer != null) {
			datasource = parentComposer.getDatasource();
		}
		if (parentComposer != null) {
			dropdownStores = parentComposer.getDropdownStores();
		}
	}

	private void changeButtons(Component comp) {
		for (String id : StringUtils.split(StringUtils.defaultString((String) arg.get("hideBtns")), ",")) {
			Component button = comp.getFellowIfAny(id.trim());
			if (button != null) {
				button.setVisible(false);
			}
		}
		String replace = (String) arg.get("replaceBtnAction");
		if (StringUtils.isNotEmpty(replace) && replace.indexOf(':') > 0) {
			Component button = comp.getFellowIfAny(StringUtils.substringBefore(replace, ":").trim());
			if (button != null) {
				String action = StringUtils.substringAfter(replace, ":");
				button.setAttribute(UI_ACTION, StringUtils.substringBefore(action, ",").trim());
				button.setAttribute(ACTION_PARAMS, StringUtils.substringAfter(action, ","));
			}
		}
	}


	/**
	 * Binds the popup's data; a popup given no data edits a record of its own.
	 */
	@Override
	public void dataBinding() {
		if (datasource == null) {
			datasource = new HashMap<String, Object>();
		}
		super.dataBinding();
	}

	/**
	 * Shows this popup, already on the page, again for another opener: the opener's composer and
	 * the component that opened it become its "$composer" and "$target", then it binds again and
	 * opens as a modal window.
	 */
	public void display(Component target, GenericComposer opener) {
		arg.put("$composer", opener);
		arg.put("$target", target);
		beforeDataBinding();
		dataBinding();
		afterDataBinding();
		((Window) view).doModal();
	}

	public GenericComposer getParentComposer() {
		return parentComposer;
	}
}
