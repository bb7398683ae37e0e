package com.core.cbx.security;

import com.core.cbx.security.session.SessionUtil;
import com.core.cbx.security.user.CntUser;

import javax.servlet.http.HttpServletRequest;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Label;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

/**
 * The sign-in page: checks the login id and password against the User records; on success the
 * user is put into the HTTP session, which gets a new id, and the main page opens.
 */
public class LoginComposer extends SelectorComposer<Window> {

	private static final long serialVersionUID = 1L;

	/** The page shown after sign-in. */
	public static final String MAIN_PAGE = "/index.zul";

	@Wire
	private Textbox loginId;
	@Wire
	private Textbox password;
	@Wire
	private Label message;

	@Listen("onClick = #signIn; onOK = #loginId, #password")
	public void signIn() {
		CntUser user = AuthenticationUtil.authenticate(loginId.getValue().trim(), password.getValue());
		if (user == null) {
			password.setValue("");
			message.setValue("The login id or the password is wrong.");
			return;
		}
		((HttpServletRequest) Executions.getCurrent().getNativeRequest()).changeSessionId();
		AuthenticationUtil.login(SessionUtil.getHttpSession(true), user);
		Executions.sendRedirect(MAIN_PAGE);
	}
}
