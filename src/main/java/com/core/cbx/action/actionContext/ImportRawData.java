/*
 * System action context for importing one file: the file and its type are fixed at construction,
 * while module, file name, error flag and log message live in fields. The error flag and log
 * message start unset and are recorded by callers through the setters, then read back through
 * hasError and getLogMessage.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;

import java.io.File;

public class ImportRawData extends BaseSystemActionContext {

    private final File file;
    private final String fileType;
    private String module;

    private boolean error = false;
    private String logMessage;
    /**
     * Set by both constructors, but, unlike file and fileType, it can be replaced later with
     * setFileName.
     */
    private String fileName;

    /**
     * Leaves module null; the file name is third here but fourth in the other constructor.
     */
    public ImportRawData(File file, String fileType, String fileName) {
        this.file = file;
        this.fileType = fileType;
        this.fileName = fileName;
    }

    /**
     * Two String arguments sit side by side, so swapping them stores the module as fileName and
     * the file name as module without any error.
     */
    public ImportRawData(File file, String fileType, String module, String fileName) {
        this.file = file;
        this.fileType = fileType;
        this.module = module;
        this.fileName = fileName;
    }

    public boolean hasError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getLogMessage() {
        return logMessage;
    }

    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    public File getFile() {
        return file;
    }

    public String getFileType() {
        return fileType;
    }

    public String getModule() {
        return module;
    }

    public void setFileName(String fileName){
        this.fileName=fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
