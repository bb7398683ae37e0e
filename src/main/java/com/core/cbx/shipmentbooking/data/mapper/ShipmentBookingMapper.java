/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.core.cbx.shipmentbooking.data.mapper;

public interface ShipmentBookingMapper {

}
