/*
 * Keeps one of the four color code inputs editable, the one matching the selected code type. After
 * the form is composed it applies the stored code type once. It then listens for selections on the
 * codeType combobox and applies the new type on each change. setCompVisible is the shared step for
 * both paths; it finds the inputs as fellows of the composed component.
 */
package com.core.cbx.color.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;

import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.ext.Disable;
import org.zkoss.zul.Comboitem;

public class ColorComposer extends BaseFormComposer {
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(final Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Skipped when the document has no code type yet, so the inputs keep their composed state.
		if(datasource.get("codeType")!=null){
			setCompVisible(comp, (DynamicEntity) datasource.get("codeType"));
		}
		
		Component combobox = comp.getFellowIfAny("codeType");
		if(combobox instanceof CbxCombobox){
			combobox.addEventListener(Events.ON_SELECT, new EventListener<SelectEvent>() {
				@Override
				public void onEvent(SelectEvent evt) throws Exception {
					// Pushes the form's current input values into the bound data before the
					// selection is handled.
					binder.saveAll();
					Set<Comboitem> set = evt.getSelectedItems();
					// Only selected entries whose value is a DynamicEntity are applied.
					for (Comboitem item : set) {
						Object codeEntity = item.getValue();
						if (codeEntity instanceof DynamicEntity) {
							setCompVisible(comp, (DynamicEntity) codeEntity);
						}
					}
				}
			});
		}
	}
	
	public static void setCompVisible(Component comp, DynamicEntity codeEntity){
		Component hexCode = comp.getFellowIfAny("hexCode");
		Component rgbCode = comp.getFellowIfAny("rgbCode");
		Component cmykCode = comp.getFellowIfAny("cmykCode");
		Component hsvCode = comp.getFellowIfAny("hsvCode");
		
		String codeType = codeEntity.getString("code");
		// Acts only when all four fellows exist and can be disabled. Otherwise, or for a code
		// other than the four types, no input changes.
		if(hexCode instanceof Disable && rgbCode instanceof Disable && cmykCode instanceof Disable && hsvCode instanceof Disable){
			if(codeType.equals("HEX")){
				((Disable)hexCode).setDisabled(false);
				((Disable)rgbCode).setDisabled(true);
				((Disable)cmykCode).setDisabled(true);
				((Disable)hsvCode).setDisabled(true);
			}
			else if(codeType.equals("RGB")){
				((Disable)hexCode).setDisabled(true);
				((Disable)rgbCode).setDisabled(false);
				((Disable)cmykCode).setDisabled(true);
				((Disable)hsvCode).setDisabled(true);
			}
			else if(codeType.equals("CMYK")){
				((Disable)hexCode).setDisabled(true);
				((Disable)rgbCode).setDisabled(true);
				((Disable)cmykCode).setDisabled(false);
				((Disable)hsvCode).setDisabled(true);
			}
			else if(codeType.equals("HSV")){
				((Disable)hexCode).setDisabled(true);
				((Disable)rgbCode).setDisabled(true);
				((Disable)cmykCode).setDisabled(true);
				((Disable)hsvCode).setDisabled(false);
			}
		}
	}
}
