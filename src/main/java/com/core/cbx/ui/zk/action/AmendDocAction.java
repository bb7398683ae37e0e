/*
 * Amends the datasource document through an AmendDoc context and maps RETURN_CODE to a label key.
 * "1" gives failLock and "2" gives notLatestRevision. Any other value except "0", including null,
 * gives the edit lock key. "0" returns null. After processing, postprocess makes the browser warn
 * before the page is left.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.AmendDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.util.Clients;

public class AmendDocAction extends AbstractReloadDocAction<AmendDoc> {

    @Override
    protected AmendDoc buildContext(DynamicEntity datasource) {
        return new AmendDoc(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        AmendDoc editDoc = (AmendDoc) actionContext.get("actionLayerContext");
        String returnCode = (String) editDoc.getResultValue("RETURN_CODE");
        if (org.apache.commons.lang.StringUtils.equals(returnCode, "1")) {
            return "lbl.message.common.failLock";
        } else if (org.apache.commons.lang.StringUtils.equals(returnCode, "2")) {
            return "lbl.message.common.notLatestRevision";
        } else if (!org.apache.commons.lang.StringUtils.equals(returnCode, "0")) {
            return "lbl.message.common.editDoc.failLock";
        }
        return null;
    }

    @Override
    protected void postprocess(Map<String, Object> actionContext) {
        // ZK's Clients.confirmClose makes the browser ask for confirmation, with the awayFromDoc
        // label, before the page is closed.
        Clients.confirmClose(CbxUiUtils.getLabel("lbl.msg.warning.awayFromDoc"));
    }
}
