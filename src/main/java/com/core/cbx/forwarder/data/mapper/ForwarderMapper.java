/*
 * An empty interface that declares no methods and adds no behaviour.
 */
package com.core.cbx.forwarder.data.mapper;

public interface ForwarderMapper {

}
