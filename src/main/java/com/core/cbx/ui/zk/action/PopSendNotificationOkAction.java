/*
 * Handles OK on the send-notification popup of a trigger. Besides the inherited trigger behavior
 * on the "actions" collection, it writes a readable "details" text onto the trigger action in the
 * popup. Validation uses the popup's own datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PopSendNotificationOkAction extends TriggerPopupOkAction {

  @Override
  protected void addLogicWhenClickOkBtn(GenericComposer parentComp,
      BasePopupComposer popComp) {

    DynamicEntity triggerAction = (DynamicEntity) popComp.getDatasource();

    DynamicEntity nProf = triggerAction.getEntity("notificationId");
    // A missing notification profile leaves profileName null.
    String profileName = nProf == null ? null : nProf.getString("profileName");
    StringBuffer details = new StringBuffer();
    // Example: profile name "Daily" gives details "Send notification using Daily"; a null or empty
    // name makes details an empty string, replacing any earlier text.
    if (StringUtils.isNotEmpty(profileName)) {
      details.append("Send notification using ");
      details.append(profileName);
    }
    triggerAction.putValue("details", details.toString());
  }

  @Override
  protected DynamicEntity getValidatedData(Map<String, Object> actContext) {

    BasePopupComposer o =
        (BasePopupComposer) actContext.get("$composer");
    return (DynamicEntity) o.getDatasource();
  }

  @Override
  String getCollectionFieldName() {
    return "actions";
  }

  @Override
  String getUiActionId() {
    return PopSendNotificationOkAction.class.getSimpleName();
  }
}
