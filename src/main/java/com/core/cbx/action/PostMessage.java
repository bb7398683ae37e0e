/*
 * Action context for posting a forum message: a SaveDoc that also carries the base URL
 * notification links are built on.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.data.entity.DynamicEntity;

public class PostMessage extends SaveDoc {

	private String url;

	public PostMessage(DynamicEntity doc) {
		super(doc);
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
}
