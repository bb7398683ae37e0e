package com.core.cbx.action;

import com.core.cbx.action.actionContext.BriefNewDoc;

 /**
 * This action is used to create new brief document instance.
 * 
 * 
 */
public class BriefNewDocAction extends NewDocAction<BriefNewDoc> {

}
