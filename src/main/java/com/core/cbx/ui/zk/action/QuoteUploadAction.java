/*
 * Handles an uploaded quote spreadsheet. The media from UPLOAD_MEDIAS is put as excel_content into
 * a new QuoteUpload context's content map, and the context is dispatched. The value returned is
 * the ERROR_MSG the context wrote when ERROR is "true", and an empty string otherwise.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.QuoteUpload;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.Map;

import org.zkoss.util.media.Media;

public class QuoteUploadAction implements UIAction {
    
    @Override
    public Object execute(Map<String, Object> actionContext) {

        String sErrorMsg = "";
        Media[] medias = (Media[])(Media[])actionContext.get("UPLOAD_MEDIAS");
        try {
            // only the first uploaded media is processed
            for (Media media : medias) {
                try {
                    QuoteUpload ctx = new QuoteUpload();
                    Map<String, Object> dataMap = ctx.getContentMap();
                    dataMap.put("excel_content", media);

                    ActionDispatcher.execute(ctx);

                    String sError = (String) dataMap.get("ERROR");
                    if (sError.equalsIgnoreCase("true")) {
                        sErrorMsg = (String) dataMap.get("ERROR_MSG");
                    }
                    return sErrorMsg;
                } catch (ActionException e) {
                    throw UIExceptionHandler.getInstance().handle(e);
                }
            }
        } catch (Exception e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }

        // Reached only with an empty media array, so the result is the empty string.
        return sErrorMsg;
    }

}
