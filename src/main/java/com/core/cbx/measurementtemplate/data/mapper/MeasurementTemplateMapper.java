package com.core.cbx.measurementtemplate.data.mapper;

/**
 * MeasurementTemplate Object-Relational Mapper
 * 
 */
public interface MeasurementTemplateMapper {	

}
