package com.core.cbx.custfielddef.data.mapper;

/**
 * Mapper for the custom field definition module
 */
public interface CustFieldDefMapper {
}
