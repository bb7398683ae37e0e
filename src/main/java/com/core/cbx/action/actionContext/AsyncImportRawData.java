/*
 * System action context for importing one file: it holds the file, its type, a progress id and an
 * optional module, which are fixed at construction. It also holds an error flag and a log message
 * that callers update with the setters and read back with hasError and getLogMessage.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;

import java.io.File;

public class AsyncImportRawData extends BaseSystemActionContext {

    private final File file;
    private final String fileType;
    private final String progressId;
    private String module;

    /**
     * Starts false and stays so unless setError(true) is called.
     */
    private boolean error = false;
    private String logMessage;

    /**
     * Leaves module null; the progress id is the third argument here but the fourth in the other
     * constructor.
     */
    public AsyncImportRawData(File file, String fileType, String progressId) {
        this.file = file;
        this.fileType = fileType;
        this.progressId = progressId;
    }

    /**
     * With two String arguments in a row, swapping them stores the module as progressId and the
     * progress id as module without any error.
     */
    public AsyncImportRawData(File file, String fileType, String module, String progressId) {
        this.file = file;
        this.fileType = fileType;
        this.module = module;
        this.progressId = progressId;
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

    public String getProgressId() {
        return progressId;
    }
}
