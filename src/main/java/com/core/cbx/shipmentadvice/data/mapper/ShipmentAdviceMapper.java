/*
 * Declares the shipment advice mapper interface, which has no members.
 */
package com.core.cbx.shipmentadvice.data.mapper;

public interface ShipmentAdviceMapper {


}
