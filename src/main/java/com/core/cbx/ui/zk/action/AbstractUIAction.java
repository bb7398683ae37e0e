package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.exception.UIValidateException;
import com.core.cbx.ui.zk.CheckFormModifyCallback;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;
import com.core.cbx.validation.entity.ValidationError;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Messagebox;

/**
 * The run of a UI action: init, stopExecute (true ends the run), the unsaved-changes question when
 * needCheckDocModify, a Yes/No question when needConfirm, then preprocess, validate, process,
 * postprocess and the prompt message. A UIValidateException from these shows the texts the action
 * put under "ValidationErrorContent" and ends the run.
 */
public abstract class AbstractUIAction implements UIAction {

	public static final String VALIDATION_ERROR_CONTENT = "ValidationErrorContent";

	protected final CNTLogger logger = LogFactory.getLogger(getClass());

	private Object result;

	@Override
	public Object execute(final Map<String, Object> actContext) {
		init(actContext);
		if (stopExecute(actContext)) {
			return null;
		}
		if (needCheckDocModify() && MainWin.getCurrent() != null) {
			MainWin.getCurrent().checkFormModified(new CheckFormModifyCallback() {
				public void execute() {
					confirmAndRun(actContext);
				}
			});
		} else {
			confirmAndRun(actContext);
		}
		return getResult();
	}

	private void confirmAndRun(final Map<String, Object> actContext) {
		if (!needConfirm()) {
			run(actContext);
			return;
		}
		Messagebox.show(CbxUiUtils.getLabel(getConfirmMessageContent()), CbxUiUtils.getLabel(getConfirmMessageTitle()),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION, new EventListener<Event>() {
					public void onEvent(Event event) {
						if (Messagebox.ON_YES.equals(event.getName())) {
							run(actContext);
						}
					}
				});
	}

	@SuppressWarnings("unchecked")
	private void run(Map<String, Object> actContext) {
		try {
			preprocess(actContext);
			validate(actContext);
			process(actContext);
			afterProcess(actContext);
			postprocess(actContext);
			popupPromptWin(actContext);
		} catch (UIValidateException e) {
			List<String> errors = (List<String>) actContext.get(VALIDATION_ERROR_CONTENT);
			MessageUtil.warning(errors == null ? "" : StringUtils.join(errors, "\n"));
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	protected void init(Map<String, Object> actionContext) {
	}

	/**
	 * True ends the run before anything else happens.
	 */
	protected boolean stopExecute(Map<String, Object> actionContext) {
		return false;
	}

	/**
	 * True asks about the unsaved changes of the open form before the run.
	 */
	protected boolean needCheckDocModify() {
		return false;
	}

	/**
	 * True asks the confirm question (label keys below) before the run.
	 */
	protected boolean needConfirm() {
		return false;
	}

	protected String getConfirmMessageTitle() {
		return null;
	}

	protected String getConfirmMessageContent() {
		return null;
	}

	protected void preprocess(Map<String, Object> actionContext) {
	}

	protected void validate(Map<String, Object> actionContext) {
	}

	protected void process(Map<String, Object> actionContext) throws ActionException {
	}

	/**
	 * The framework's step between process and postprocess.
	 */
	void afterProcess(Map<String, Object> actionContext) {
	}

	protected void postprocess(Map<String, Object> actionContext) {
	}

	/**
	 * Shows the prompt message, when there is one, as an information box.
	 */
	protected void popupPromptWin(Map<String, Object> actionContext) {
		String msg = getPromptMessage(actionContext);
		if (StringUtils.isNotBlank(msg)) {
			MessageUtil.info(CbxUiUtils.getLabel(msg), CbxUiUtils.getLabel(getPromptTitle(actionContext)));
		}
	}

	/**
	 * The message shown after the run: a label key or a text; blank for none.
	 */
	protected String getPromptMessage(Map<String, Object> actionContext) {
		return null;
	}

	protected String getPromptTitle(Map<String, Object> actionContext) {
		return "lbl.popup.title.information";
	}

	/**
	 * Marks the fields named by the errors on the form or popup of the context's composer.
	 */
	protected void showError(List<ValidationError> errors, Map<String, Object> actionContext) {
		Object composer = actionContext.get("$composer");
		Component view = composer instanceof GenericComposer ? ((GenericComposer) composer).getView() : null;
		StringBuilder unplaced = new StringBuilder();
		for (ValidationError error : errors) {
			String msg = CbxUiUtils.getLabel(error.getErrorMessage());
			Component field = view == null || error.getFieldId() == null ? null : view.getFellowIfAny(error.getFieldId());
			if (field != null) {
				Clients.wrongValue(field, msg);
			} else {
				unplaced.append(msg).append('\n');
			}
		}
		if (unplaced.length() > 0) {
			MessageUtil.warning(unplaced.toString().trim());
		}
	}

	/**
	 * Closes every popup window open over the main window.
	 */
	protected void closeAllPopupWindows() {
		CbxUiUtils.closeAllPopups();
	}

	protected Object getResult() {
		return result;
	}

	protected void setResult(Object result) {
		this.result = result;
	}
}
