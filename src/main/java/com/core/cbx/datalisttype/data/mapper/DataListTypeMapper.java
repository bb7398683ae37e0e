package com.core.cbx.datalisttype.data.mapper;

/**
 * DataListTypeMapper
 * 
 */
public interface DataListTypeMapper {

}
