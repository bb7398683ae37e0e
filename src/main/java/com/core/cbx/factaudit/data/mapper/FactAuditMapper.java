/*
 * Declares an empty interface; implementing it adds no methods or constants.
 */
package com.core.cbx.factaudit.data.mapper;

public interface FactAuditMapper {

}
