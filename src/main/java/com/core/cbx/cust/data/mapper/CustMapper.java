/*
 * Empty interface that declares no methods or constants.
 */
package com.core.cbx.cust.data.mapper;

public interface CustMapper {
}
