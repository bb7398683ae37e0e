package com.core.cbx.action;

import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The context of an action on a document, or on another object named by type, id and version
 * (a view, the system). Its simple class name is the action id, and names the action that runs
 * it (see {@link ActionDispatcher}).
 */
public class BaseActionContext implements ActionContext {

	private static final long serialVersionUID = 1L;

	/** The object type of a document. */
	public static final String OBJECT_TYPE_FORM = "form";
	/** The object type of a context that needs no access check. */
	public static final String OBJECT_TYPE_SYSTEM = "system";

	private DynamicEntity doc;
	private String objectType;
	private String objectId;
	private int objectVersion;
	private final Map<String, Object> resultMap = new HashMap<String, Object>();

	public BaseActionContext() {
	}

	public BaseActionContext(DynamicEntity doc) {
		this.doc = doc;
	}

	public BaseActionContext(String objectType, String objectId, int objectVersion) {
		this.objectType = objectType;
		this.objectId = objectId;
		this.objectVersion = objectVersion;
	}

	public DynamicEntity getDoc() {
		return doc;
	}

	protected void setDoc(DynamicEntity doc) {
		this.doc = doc;
	}

	/**
	 * The given type, else "form" for a document.
	 */
	public String getObjectType() {
		if (objectType == null && getDoc() != null) {
			return OBJECT_TYPE_FORM;
		}
		return objectType;
	}

	/**
	 * The given id, else the module of the document's entity.
	 */
	public String getObjectId() {
		if (objectId == null && objectType == null && getDoc() != null) {
			return EntityDefModel.getModuleCode(getDoc().getEntityName());
		}
		return objectId;
	}

	protected void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/**
	 * The given version, else the entity version of the document.
	 */
	public int getObjectVersion() {
		if (objectType == null && getDoc() != null && getDoc().getEntityVersion() != null) {
			return getDoc().getEntityVersion().intValue();
		}
		return objectVersion;
	}

	/**
	 * The document as id, entity name and entity version; else the object.
	 */
	public ReferenceInfo getReferenceInfo() {
		DynamicEntity entity = getDoc();
		if (entity != null) {
			return new ReferenceInfo(entity.getId(), entity.getEntityName(), String.valueOf(entity.getEntityVersion()));
		}
		return new ReferenceInfo(objectId, objectType, String.valueOf(objectVersion));
	}

	/**
	 * The id of the action for the access rules: the context's simple class name.
	 */
	public String getBaseActionId() {
		return getClass().getSimpleName();
	}

	@Override
	public void setResult(String key, Object value) {
		resultMap.put(key, value);
	}

	@Override
	public Object getResultValue(String key) {
		return resultMap.get(key);
	}

	@Override
	public Map<String, Object> getResultMap() {
		return resultMap;
	}
}
