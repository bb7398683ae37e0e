package com.core.cbx.lookup.data.mapper;

/**
 * Lookup Object-Relational Mapper
 * 
 */
public interface LookupMapper {
}
