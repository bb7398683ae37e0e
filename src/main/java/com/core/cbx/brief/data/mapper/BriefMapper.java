/*
 * Declares an interface with no methods for implementers to provide.
 */
package com.core.cbx.brief.data.mapper;

public interface BriefMapper {
	
}
