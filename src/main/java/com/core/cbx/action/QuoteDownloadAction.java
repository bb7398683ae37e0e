/*
 * Zips the quote files produced for a document and hands the zip back as an in-memory stream.
 * process reads the main entity and vendor list from the context's content map, runs
 * ExportQuoteWorkerAction to write the quote files into a working directory, then sendZipQuotes
 * zips them in that directory, reads the zip into a byte buffer through copyFileToBuffer, and
 * deletes the quote files and the zip through deleteFile. The zip name and stream become the
 * results "fileName" and "result"; neither is set when the content map is null or the worker lists
 * no files.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.QuoteDownload;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ExportQuoteWorkerAction;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.tools.zip.ZipEntry;

public class QuoteDownloadAction extends BaseAction<QuoteDownload> implements Transactional {

    private final CNTLogger logger = LogFactory.getLogger(QuoteDownloadAction.class);

    /**
     * Overwritten at the start of every process call and read only within that call.
     */
    private Map<String, Object> contentMap;

    @SuppressWarnings("unchecked")
    @Override
    protected void process(QuoteDownload actionContext) throws ActionException {
        contentMap = actionContext.getContentMap();
        if (contentMap != null) {
            // The "mainEntity" and "vendors" values are cast without checks, so a value of another
            // type fails here with ClassCastException.
            ExportQuoteWorkerAction action = new ExportQuoteWorkerAction((DynamicEntity) contentMap.get("mainEntity"),
                    (List<DynamicEntity>) contentMap.get("vendors"));
            action.execute();

            // The working path is joined to file names by plain concatenation below, so it must
            // already end with a path separator, e.g. "/tmp/export/" + "Q1.xls".
            String sWorkingPath = action.getWorkingPath();
            String sFileLeading = action.getFileLeading();
            List<String> exportedQuoteFileList = action.getExportedQuotesList();

            sendZipQuotes(actionContext, sWorkingPath, sFileLeading, exportedQuoteFileList);
        }
    }

    /**
     * Returns without any result when the list is null or empty; otherwise builds, buffers and
     * cleans up the zip in one pass.
     */
    private void sendZipQuotes(QuoteDownload actionContext, String sWorkingPath, String sLeading, List<String> quoteFilenameList) throws ActionException {
        // Check the result.
        if (quoteFilenameList == null || quoteFilenameList.size() == 0) {
            logger.info("No quote in the filelist.");
            return;
        }

        // Zip file.
        String zipFilename = sLeading + "-" + "Quotes.zip";
        String zipFullPathFilename = sWorkingPath + zipFilename;

        ByteArrayOutputStream os = null;
        FileInputStream in = null;
        ZipOutputStream out = null;
        InputStream is = null;
        String filename = "";

        try {
            out = new ZipOutputStream(new FileOutputStream(zipFullPathFilename));
            for (int i = 0; i < quoteFilenameList.size(); i++) {
                // Each entry is named with the bare file name from the list, so the zip has a flat
                // layout with no folders.
                filename = quoteFilenameList.get(i);

                in = new FileInputStream(sWorkingPath + filename);
                out.putNextEntry(new ZipEntry(filename));

                // Transfer bytes from the file to the ZIP file.
                IOUtils.copy(in, out);
                out.closeEntry();
                in.close();
            }

            // Complete the ZIP file.
            out.close();
            // The zip is read back only after close has finished writing it; the
            // ByteArrayInputStream then holds the bytes in memory and stays readable after the
            // file is deleted.
            os = copyFileToBuffer(zipFullPathFilename);
            is = new ByteArrayInputStream(os.toByteArray());
            os.close();
        } catch (FileNotFoundException e) {
            // A missing quote file or an unopenable zip path maps to code 110036; other I/O
            // failures while zipping map to 110037.
            throw new ActionException("110036", e);
        } catch (IOException e) {
            throw new ActionException("110037", e);
        } finally {
            // Cleanup runs on success and failure alike, and closeQuietly tolerates streams that
            // are null or already closed.
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            // Deletion of every listed quote file and of the zip is attempted even when zipping
            // failed.
            for (int i = 0; i < quoteFilenameList.size(); i++) {
                filename = quoteFilenameList.get(i);
                deleteFile(sWorkingPath + filename);
            }
            deleteFile(zipFullPathFilename);
        }

        // Reached only when the try block completed, so is holds the zip bytes here.
        actionContext.setResult("fileName", zipFilename);
        actionContext.setResult("result", is);
    }

    /**
     * Reads the whole file into memory, so the zip's size is limited by available heap; both
     * failure kinds use code 000001 with different messages.
     */
    private ByteArrayOutputStream copyFileToBuffer(String exportFile) throws ActionException {
        ByteArrayOutputStream bos = null;
        File file = new File(exportFile);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            IOUtils.copy(fis, bos);
        } catch (FileNotFoundException e) {
            throw new ActionException("000001", "file: [" + file + "] not found!", e);
        } catch (IOException e) {
            throw new ActionException("000001", "IOException: Cannot copy!", e);
        } finally {
            IOUtils.closeQuietly(fis);
        }

        return bos;
    }

    private void deleteFile(String fileName) {
        File f = new File(fileName);
        // Missing or non-writable files are skipped silently; the debug line records whether
        // delete returned true.
        if (f.exists() && f.canWrite()) {
            logger.debug("Deleted temp exporting file. " + f.delete());
        }
    }
}
