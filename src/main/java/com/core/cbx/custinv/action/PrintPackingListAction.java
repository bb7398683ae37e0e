package com.core.cbx.custinv.action;

import com.core.cbx.action.PrintDocAction;
import com.core.cbx.action.actionContext.PrintPackingList;

/**
 * This class is to print packing list of customer invoice
 */
public class PrintPackingListAction extends PrintDocAction<PrintPackingList> {

}
