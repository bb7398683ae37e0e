/*
 * Empty marker interface for shipment booking data mapping; it declares no methods.
 */
package com.core.cbx.system.data.mapper;

public interface ShipmentBookingMapper {

}
