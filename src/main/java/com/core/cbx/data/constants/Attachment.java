/*
 * Holds string keys for the Attachment, AttachmentData and Image entities and their attributes, as
 * public static final fields of a class.
 */
package com.core.cbx.data.constants;

/**
 * @desc Attachment constants
 */
public class Attachment {

    /**
     * A protected constructor prevents instantiation outside the package while still allowing
     * subclasses.
     */
    protected Attachment() {
    }

    public static final String ENTITY_NAME_ATTACHMENT = "Attachment";
    public static final String ENTITY_NAME_ATTACHMENT_DATA = "AttachmentData";
    public static final String ENTITY_NAME_IMAGE = "Image";

    /**
     * Attribute keys are listed alphabetically by value, and each value is its constant name
     * written in camel case.
     */
    public static final String ANTI_VIRIUS = "antiVirius";
    public static final String CREATE_USER = "createUser";
    public static final String CREATED_ON = "createdOn";
    public static final String DOMAIN_ID = "domainId";
    public static final String ENTITY_VERSION = "entityVersion";
    public static final String FILE_CONTENT = "fileContent";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_SIZE = "fileSize";
    public static final String ID = "id";
    public static final String ORIGINAL = "original";
    public static final String PROP_FORMAT = "propFormat";
    public static final String PROTOCOL = "protocol";
    public static final String REVISION = "revision";
    public static final String THUMBNAIL = "thumbnail";
    public static final String UPDATE_USER = "updateUser";
    public static final String UPDATED_ON = "updatedOn";
    public static final String VERSION = "version";
    public static final String WITH_MARK_UP = "withMarkUp";
}
