/*
 * Builds a fixed-size, closable window that shows one inbox message row: a toolbar with Close and
 * Delete, then a table of subject, reference-document links, HTML message body and attachment
 * links. The constructor keeps the "rowData" entity from the passed map as dataContext. init then
 * adds the toolbar before the table, so they appear in that order. Building the reference and
 * attachment cells each runs an action to fetch their entries. Delete asks for confirmation, runs
 * DelInbox, closes the window, refreshes either the search view or the dashboard inbox grid, and
 * then updates the message count.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.DelInbox;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.actionContext.LoadInboxAttachments;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.constants.IconConstants;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.action.OpenDocAction;
import com.core.cbx.ui.zk.cul.CbxAttach;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zhtml.Table;
import org.zkoss.zhtml.Td;
import org.zkoss.zhtml.Tr;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.A;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Html;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Window;

/**
 * Needed because raw List, Map and ListModelList are used for action inputs and results.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class PopupInboxMessageWin extends Window {
    
    private static final long serialVersionUID = 1L;
    // ZK does not allow two components with the same id in one ID space, so only one of these
    // windows can be attached there at a time.
    private static final String inboxMsgWinId = "InboxMessage";
    private static final String winWidth = "800px";
    private static final String winHeight = "450px";
    private static final String borderStyle = "normal";
    // Label and value columns are 120px and 580px wide, 700px in total, which fits inside the
    // 800px window.
    private static final String labelStyle = "width: 120px; height: 15px; text-align: right;";
    private static final String valueStyle = "width: 580px; height: 15px; text-align: left;";
    private static final String msgLabelStyle = "width: 120px; height: 220px; text-align: right; vertical-align:top;";
    private static final String msgValueStyle = "width: 580px; height: 220px; text-align: left; vertical-align:top;";
    // The message cell has a fixed height of 220px, and overflow auto makes a longer body scroll
    // inside this div.
    private static final String msgDivStyle = "width: 580px; height: 220px; overflow: auto;";       
    private static final String toolbarClass = "cbx-inbox-popup-toolbar";
    private static final String contextClass = "cbx-inbox-popup-context";
    
    // Separator placed after each reference or attachment link; the trailing one is removed after
    // the loop.
    private static final String COMMA = " , ";
    private static final String MESSAGE = "message";
    private static final String HAS_ATTACHMENT = "hasAttachment";

    private static final String INBOX_MESSAGE_TITLE = "lbl.popup.inbox.messageWin.title";
    private static final String INBOX_MESSAGE_BTN_DELETE = "lbl.popup.inbox.messageWin.button.delete";
    private static final String INBOX_MESSAGE_BTN_CLOSE = "lbl.popup.inbox.messageWin.button.close";
    private static final String INBOX_MESSAGE_LABEL_SUBJECT = "lbl.popup.inbox.messageWin.label.subject";
    private static final String INBOX_MESSAGE_LABEL_REF = "lbl.popup.inbox.messageWin.label.ref";
    private static final String INBOX_MESSAGE_LABEL_MSG = "lbl.popup.inbox.messageWin.label.msg";
    
    private Hlayout toolBar;
    private Table inboxContext;
    // Holds the row entity taken from "rowData", not the map passed to the constructor.
    private final Map<String, Object> dataContext;
    
    public PopupInboxMessageWin(Map<String, Object> dataContext) {
        setId(inboxMsgWinId);
        setBorder(borderStyle);
        setTitle(LabelManager.getInstance().getLabel(INBOX_MESSAGE_TITLE, CbxUiUtils.getCurrentLocale()));
        setClosable(true);
        setWidth(winWidth);
        setHeight(winHeight);
        // The cast requires "rowData" to be a DynamicEntity, which is then held as a plain Map.
        this.dataContext = (DynamicEntity) dataContext.get("rowData");
        
        init();
    }
    
    // Toolbar is built before the context table, so it sits above it among the window's children.
    private void init(){
        initToolBar();
        initContext();
    }
    
    private void initToolBar(){
        toolBar = new Hlayout();
        toolBar.setSpacing("10px");
        toolBar.setSclass(toolbarClass);
        toolBar.setParent(this);
        
        Button close = new Button();
        close.setLabel(LabelManager.getInstance().getLabel(INBOX_MESSAGE_BTN_CLOSE, CbxUiUtils.getCurrentLocale()));
        close.setParent(toolBar);
        close.addEventListener("onClick", new EventListener(){
            public void onEvent(Event event) throws Exception {
                onClose();
            }
        });
        
        Button delete = new Button();
        delete.setLabel(LabelManager.getInstance().getLabel(INBOX_MESSAGE_BTN_DELETE, CbxUiUtils.getCurrentLocale()));
        delete.setParent(toolBar);
        delete.addEventListener("onClick" , new EventListener(){
            public void onEvent(Event event) throws Exception {
                // The listener runs once the user picks a button in the OK/CANCEL confirmation
                // box.
                Messagebox.show(CbxUiUtils.getLabel("lbl.message.inbox.del.confirm"), CbxUiUtils.getLabel("lbl.popup.title.warning"), Messagebox.OK|Messagebox.CANCEL, "z-msgbox z-msgbox-exclamation", new EventListener(){
                    public void onEvent(Event evt) throws InterruptedException {
                        // Only OK deletes; Cancel or dismissing the box does nothing.
                        if (evt.getName().equals("onOK")){
                            List delInboxIdList = new ArrayList();
                            // DelInbox takes a list, here holding only this message's id.
                            delInboxIdList.add(dataContext.get("id"));
                            
                            DelInbox delContext = new DelInbox(delInboxIdList);
                            try {
                                ActionDispatcher.execute(delContext);
                                // The popup is closed before the lists are refreshed.
                                onClose();
                                MainWin mainWin = MainWin.getCurrent();
                                // In VIEW status with a SearchViewWin as main panel, the open
                                // search is rerun. Otherwise the dashboard grid "DASHBOARD_INBOX"
                                // is reloaded from the "inboxView" definition.
                                if (mainWin.getStatus() == MainWin.Status.VIEW && mainWin.getMainPanel() != null 
                                        && mainWin.getMainPanel() instanceof SearchViewWin ){
                                    ((SearchViewWin) mainWin.getMainPanel()).doSimpleSearch(null);
                                }else {
                                    SearchViewGrid searchGrid = (SearchViewGrid) MainWin.getCurrent().getFellowIfAny("DASHBOARD_INBOX");
                                    ViewDefinition vd = CbxUiUtils.getViewDefinitionByName("inboxView");
                                    searchGrid.setModel(new ListModelList(CbxUiUtils.listViewData(vd)));
                                }
                                // The message count is refreshed after either branch.
                                CbxUiUtils.refreshMessageCount(mainWin);
                            } catch (Exception e) {
                                // Any failure in deletion or refresh is converted by the UI
                                // handler and rethrown.
                                throw UIExceptionHandler.getInstance().handle(e);
                            }
                        }
                    }
                    
                });
            }
        });
        
    }
    
    private void initContext(){
        inboxContext = new Table();
        inboxContext.setSclass(contextClass);
        inboxContext.setParent(this);
        
        // Subject
        Tr subTr = new Tr();
        inboxContext.appendChild(subTr);
        Td subLabel = new Td();
        subLabel.appendChild(new Label(LabelManager.getInstance().getLabel(INBOX_MESSAGE_LABEL_SUBJECT, CbxUiUtils.getCurrentLocale())));
        subTr.appendChild(subLabel);
        subLabel.setStyle(labelStyle);
        
        Td subValue = new Td();
        subValue.setStyle(valueStyle);
        // ObjectUtils.toString turns a null subject into an empty string, so the label shows
        // nothing instead of "null".
        subValue.appendChild(new Label(ObjectUtils.toString(dataContext.get("subject"))));
        subTr.appendChild(subValue);
        
        Tr refTr = new Tr();
        inboxContext.appendChild(refTr);
        Td refLabel = new Td();
        refLabel.appendChild((new Label(LabelManager.getInstance().getLabel(INBOX_MESSAGE_LABEL_REF, CbxUiUtils.getCurrentLocale()))));
        refTr.appendChild(refLabel);
        refLabel.setStyle(labelStyle);
        
        Td refValue = createRefTd();
        refTr.appendChild(refValue);

        Tr msgTr = new Tr();
        inboxContext.appendChild(msgTr);
        Td msgLabel = new Td();
        msgLabel.appendChild(new Label(LabelManager.getInstance().getLabel(INBOX_MESSAGE_LABEL_MSG, CbxUiUtils.getCurrentLocale())));
        msgTr.appendChild(msgLabel);
        msgLabel.setStyle(msgLabelStyle);
        
        Td msgValue = new Td();
        msgValue.setStyle(msgValueStyle);
        
        Div msgDiv = new Div();
        msgDiv.setStyle(msgDivStyle);
        msgValue.appendChild(msgDiv);
        Html context = new Html();
        // The message is set as Html content, so markup in it is rendered rather than shown as
        // text.
        context.setContent(ObjectUtils.toString(dataContext.get(MESSAGE)));
        msgDiv.appendChild(context);
        msgTr.appendChild(msgValue);
        
        Tr attrTr = new Tr();
        inboxContext.appendChild(attrTr);
        Td attrLabel = new Td();
        // The icon is created every time but appended only when hasAttachment reads "1" as a
        // string. For example, an Integer 1 matches, while "true" does not.
        Image atta = new Image(IconConstants.ICON_ATTACHMENT);
        attrTr.appendChild(attrLabel);
        attrLabel.setStyle(labelStyle);
        
        if (StringUtils.equals(ObjectUtils.toString(dataContext.get(HAS_ATTACHMENT)), "1"))
            attrLabel.appendChild(atta);

        Td attrValue = createAttaTd();
        attrTr.appendChild(attrValue);
        
    }
    
    private Td createRefTd(){
        Td refTd = new Td();
        refTd.setStyle(valueStyle);
        
        // entityVersion must be present and numeric, because Integer.valueOf of its string form
        // throws NumberFormatException otherwise. Only reference documents whose notificationId
        // equals this message id are listed.
        ListEntities listEntities = new ListEntities("NotificationRefDoc", Integer.valueOf(ObjectUtils.toString(dataContext.get("entityVersion"))));
        listEntities.setRestriction(ActionRestriction.eq("notificationId", dataContext.get("id")));
        try {
            ActionDispatcher.execute(listEntities);
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
        // Rows come back under the "resultSet" key; a null or empty result leaves the cell blank.
        List<DynamicEntity> refEnts = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
        if (CollectionUtils.isNotEmpty(refEnts)){
            for (final DynamicEntity ref : refEnts) {
                A refLink = new A(ObjectUtils.toString(ref.get("refDocRefNo")));
                refLink.addEventListener("onClick", new EventListener(){
                    public void onEvent(Event event) throws Exception {
                        Map context = new HashMap();
                        // The module code is derived from the reference's entity name so
                        // OpenDocAction can open the linked document.
                        context.put("docId", ref.get("refDocId"));
                        context.put("moduleId", EntityDefManager.getModuleCodeByEntityName((ObjectUtils.toString(ref.get("refEntityName")))));
                        new OpenDocAction().execute(context);
                        // The popup closes after the linked document is opened.
                        onClose();
                    }
                });
                refTd.appendChild(refLink);
                refTd.appendChild(new Label(COMMA));
            }
            // Drops the trailing separator. For example, two references give link, sep, link, sep,
            // which becomes "A , B".
            refTd.removeChild(refTd.getLastChild());
        }
        return refTd;
    }
    
    private Td createAttaTd(){
        Td attaTd = new Td();
        attaTd.setStyle(valueStyle);
        
        LoadInboxAttachments attachmentContext = new LoadInboxAttachments(ObjectUtils.toString(dataContext.get("id")));
        try {
            ActionDispatcher.execute(attachmentContext);
        } catch (ActionException e) {
            // Here the handler's return value is not thrown, so building goes on and reads
            // whatever result the context holds.
            UIExceptionHandler.getInstance().handle(e);
        }
        // Attachments come back under the "result" key, unlike the "resultSet" key used for
        // references.
        List<DynamicEntity> attactmentList = (List<DynamicEntity>) attachmentContext.getResultValue("result");
        
        if (CollectionUtils.isNotEmpty(attactmentList)){
            for (final DynamicEntity attactment : attactmentList) {
                final CbxAttach attr = new CbxAttach();
                attr.setValue(attactment);
                // Clicking the file component starts the download of this attachment.
                attr.getFile().addEventListener("onClick", new EventListener(){
                    public void onEvent(Event event) throws Exception {
                        attr.downloadAttach();
                    }
                });
                attaTd.appendChild(attr.getFile());
                attaTd.appendChild(new Label(COMMA));
            }
            // Removes the trailing separator, as in createRefTd.
            attaTd.removeChild(attaTd.getLastChild());
        }
        
        return attaTd;
    }
    
    
}
