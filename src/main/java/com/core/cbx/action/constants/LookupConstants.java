/*
 * Holds two book-name strings; interface fields are implicitly public, static and final.
 */
package com.core.cbx.action.constants;

public interface LookupConstants {
	
	static final String EXCHANGE_RATE_BOOK_NAME = "Exchange Rate";
	
	static final String BOOK_NAME_CCY_EXCHANGE_RATE = "CCY_EXCHANGE_RATE";

}
