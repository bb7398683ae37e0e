/*
 * Declares no methods, so implementing it adds no behaviour or contract.
 */
package com.core.cbx.color.data.mapper;

public interface ColorMapper {

}
