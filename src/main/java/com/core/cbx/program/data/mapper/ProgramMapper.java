/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package com.core.cbx.program.data.mapper;

public interface ProgramMapper {
	
}
