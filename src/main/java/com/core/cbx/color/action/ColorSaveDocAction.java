/*
 * Fills in all four color notations on the document from the chosen code type before the parent
 * save runs. The source field for that type is read, converted to RGB unless it already is RGB,
 * and RGB feeds every other conversion. The results are then written back together.
 */
package com.core.cbx.color.action;

import com.core.cbx.action.SaveDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.ColorConverterUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Objects;

public class ColorSaveDocAction extends SaveDocAction<SaveDoc> {

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity color = actionContext.getDoc();
		DynamicEntity codeTypeEntity = color.getEntity("codeType");
		// Objects.toString turns either a null entity or a null code into "". That matches none of
		// the four types, so no field is changed.
		String codeType = Objects.toString(codeTypeEntity == null ? null : codeTypeEntity.getString("code"), "");
		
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
		// Called only after the four codes are set, so the parent save works on the normalized
		// values.
		super.process(actionContext);
	}
	
	/**
	 * Writes all four fields, including the source one, with the strings given.
	 */
	private void setColorCode(DynamicEntity entity,String hex,String rgb,String cmyk,String hsv){
		entity.put("hexCode", hex);
		entity.put("rgbCode", rgb);
		entity.put("cmykCode", cmyk);
		entity.put("hsvCode", hsv);
	}

}
