/*
 * Reuses NewDocAction unchanged, including its default columns.
 */
package com.core.cbx.factoryaudittemplate.action;

public class SearchNewDocAction extends NewDocAction {

}
