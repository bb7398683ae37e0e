package com.core.cbx.action.constants;

/**
 * Names of the search views.
 */
public interface SearchViewConstants {
}
