/*
 * Fills in all four color notations on the document from the one the user chose, before the parent
 * save-and-confirm runs. The chosen code type's own field is read and turned into RGB if needed.
 * RGB is then converted into each remaining form, so every derived value comes from a single RGB
 * string.
 */
package com.core.cbx.color.action;

import com.core.cbx.action.SaveAndConfirmAction;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.ColorConverterUtil;
import com.core.cbx.data.entity.DynamicEntity;

public class ColorSaveAndConfirmAction extends SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity color = actionContext.getDoc();
		DynamicEntity codeTypeEntity = color.getEntity("codeType");
		// A missing code type entity gives an empty string, which matches no branch, so the four
		// code fields are left as they are.
		String codeType = codeTypeEntity == null ? "" : codeTypeEntity.getString("code");
		
		if(codeType.equals("HEX")){
			String hex = color.getString("hexCode");
			String rgb = ColorConverterUtil.hex2rgb(hex);
			String cmyk = ColorConverterUtil.rgb2cmyk(rgb);
			String hsv = ColorConverterUtil.rgb2hsv(rgb);
			setColorCode(color,hex,rgb,cmyk,hsv);
		}
		else if(codeType.equals("RGB")){
			String rgb = color.getString("rgbCode");
			String hex = ColorConverterUtil.rgb2hex(rgb);
			String cmyk = ColorConverterUtil.rgb2cmyk(rgb);
			String hsv = ColorConverterUtil.rgb2hsv(rgb);
			setColorCode(color,hex,rgb,cmyk,hsv);
		}
		else if(codeType.equals("CMYK")){
			String cmyk = color.getString("cmykCode");
			String rgb = ColorConverterUtil.cmyk2rgb(cmyk);
			String hex = ColorConverterUtil.rgb2hex(rgb);
			String hsv = ColorConverterUtil.rgb2hsv(rgb);
			setColorCode(color,hex,rgb,cmyk,hsv);
		}
		else if(codeType.equals("HSV")){
			String hsv = color.getString("hsvCode");
			String rgb = ColorConverterUtil.hsv2rgb(hsv);
			String hex = ColorConverterUtil.rgb2hex(rgb);
			String cmyk = ColorConverterUtil.rgb2cmyk(rgb);
			setColorCode(color,hex,rgb,cmyk,hsv);
		}
		// Runs after the codes are written, so the parent processing sees the derived values.
		super.process(actionContext);
	}
	
	/**
	 * Overwrites all four fields, including the source one, with the strings given.
	 */
	private void setColorCode(DynamicEntity entity,String hex,String rgb,String cmyk,String hsv){
		entity.put("hexCode", hex);
		entity.put("rgbCode", rgb);
		entity.put("cmykCode", cmyk);
		entity.put("hsvCode", hsv);
	}

}
