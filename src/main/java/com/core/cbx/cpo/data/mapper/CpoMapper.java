/*
 * Declares an empty interface with no methods or constants.
 */
package com.core.cbx.cpo.data.mapper;

public interface CpoMapper {

}
