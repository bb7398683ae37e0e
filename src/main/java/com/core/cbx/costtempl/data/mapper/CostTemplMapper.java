package com.core.cbx.costtempl.data.mapper;

/**
 * <b>Mapper For cost template</b>.
 */
public interface CostTemplMapper {

}
