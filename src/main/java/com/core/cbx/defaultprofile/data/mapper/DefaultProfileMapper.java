package com.core.cbx.defaultprofile.data.mapper;

/**
 * DefaultProfileMapper
 * 
 */
public interface DefaultProfileMapper {
	
}
