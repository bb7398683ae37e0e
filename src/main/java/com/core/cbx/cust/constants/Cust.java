/*
 * Holds the Cust entity-name constant; the protected constructor limits instantiation to the
 * package and subclasses.
 */
package com.core.cbx.cust.constants;

public class Cust {

    public static final String ENTITY_NAME_CUST = "Cust";

    protected Cust() {
    }
}
