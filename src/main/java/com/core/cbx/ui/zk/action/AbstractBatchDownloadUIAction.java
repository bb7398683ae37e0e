/*
 * Extends the batch search action so that, after the search result is reloaded, a file produced by
 * the back-end batch action is sent to the browser for download. The stream and file name come
 * from the result values result and fileName of the context stored under actionLayerContext.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.BatchActionContext;

import java.io.InputStream;
import java.util.Map;

import org.zkoss.zul.Filedownload;

/**
 * 用于批量导出的文件下载的父类，在执行完批量导出操作后，执行刷新页面及导出文件下载操作.
 * 
 * 
 * @param <T>
 *            继承接口T类型的父类BatchActionContext
 */
public abstract class AbstractBatchDownloadUIAction<T extends BatchActionContext> extends AbstractBatchAction<T> {

    /**
     * 继承了reloadSearchResult()方法，并增加了文件下载的exportFile()方法.
     * 
     */
    @Override
    protected void reloadSearchResult(Map<String, Object> actContext) {
        super.reloadSearchResult(actContext);
        // exportFile runs after super.reloadSearchResult returns, including when that reload was
        // skipped because the flag was off.
        exportFile(actContext);
    }

    private void exportFile(Map<String, Object> actContext) {
        @SuppressWarnings("unchecked")
        T batchActionContext = (T) actContext.get("actionLayerContext");

        if (batchActionContext != null) {
            InputStream is = (InputStream) batchActionContext.getResultValue("result");

            String fileName = (String) batchActionContext.getResultValue("fileName");

            if (is != null) {
                logger.info("Downloading exported data.");

                // The content type is always sent as application/xml, whatever the file name is.
                Filedownload.save(is, "application/xml", fileName);
            } else {
                logger.debug("Input Stream is null");
            }
        }
    }
}
