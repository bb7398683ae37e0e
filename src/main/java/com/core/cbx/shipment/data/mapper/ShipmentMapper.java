/*
 * Declares the shipment mapper interface, which has no members.
 */
package com.core.cbx.shipment.data.mapper;

public interface ShipmentMapper {


}
