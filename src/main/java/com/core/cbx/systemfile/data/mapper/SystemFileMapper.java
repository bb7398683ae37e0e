/*
 * Empty marker interface for system file data mapping; it declares no methods.
 */
package com.core.cbx.systemfile.data.mapper;

public interface SystemFileMapper {
	
}
