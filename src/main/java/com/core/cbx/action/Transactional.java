package com.core.cbx.action;

/**
 * Marks an action whose whole run is one transaction: it commits when the action ends well and
 * rolls back when it fails. Run inside another transactional action, it joins that one.
 */
public interface Transactional {
}
