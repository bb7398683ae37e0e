/*
 * Action context with no members, built through BaseActionContext's no-argument constructor.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

public class CloseForm extends BaseActionContext {
}
