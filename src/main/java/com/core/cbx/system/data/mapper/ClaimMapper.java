/*
 * Empty marker interface for claim data mapping; it declares no methods.
 */
package com.core.cbx.system.data.mapper;

public interface ClaimMapper {
	
}
