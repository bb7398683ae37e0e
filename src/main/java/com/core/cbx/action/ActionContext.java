package com.core.cbx.action;

import java.io.Serializable;
import java.util.Map;

/**
 * What a business action is asked to do: the input of one dispatch and, after it, its results
 * by key.
 */
public interface ActionContext extends Serializable {

	void setResult(String key, Object value);

	Object getResultValue(String key);

	Map<String, Object> getResultMap();
}
