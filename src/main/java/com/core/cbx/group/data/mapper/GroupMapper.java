/*
 * An empty interface that declares no methods and adds no behaviour.
 */
package com.core.cbx.group.data.mapper;

public interface GroupMapper {

}
