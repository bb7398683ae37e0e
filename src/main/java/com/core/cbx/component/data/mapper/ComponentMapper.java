/*
 * Declares no methods, so implementing it adds no behaviour or contract.
 */
package com.core.cbx.component.data.mapper;

public interface ComponentMapper {

}
