package com.core.cbx.action;

import com.core.cbx.action.actionContext.BriefSearchNewDoc;

 /**
 * This action is used to create new brief document instance.
 * 
 * 
 */
public class BriefSearchNewDocAction extends NewDocAction<BriefSearchNewDoc> {

}
