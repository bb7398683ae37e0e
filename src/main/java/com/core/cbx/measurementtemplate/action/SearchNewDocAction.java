/*
 * Adds the same 30 default size rows as the template new-document action.
 */
package com.core.cbx.measurementtemplate.action;

public class SearchNewDocAction extends NewDocAction{

}
