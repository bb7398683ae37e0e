/*
 * Empty mapper interface for notification profiles; it declares no methods.
 */
package com.core.cbx.notificationprofile.data.mapper;

public interface NotificationProfileMapper {
	
}
