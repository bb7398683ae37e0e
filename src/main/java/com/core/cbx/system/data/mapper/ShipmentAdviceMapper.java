/*
 * Empty marker interface for shipment advice data mapping; it declares no methods.
 */
package com.core.cbx.system.data.mapper;

public interface ShipmentAdviceMapper {

}
