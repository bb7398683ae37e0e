package com.core.cbx.security.session;

import com.core.cbx.common.type.DateTime;

import java.io.Serializable;

/**
 * What is known of a user's session besides the user: when it signed in and the client address
 * of its last request.
 */
public class CntSessionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String userId;
	private final DateTime loginTime;
	private String remoteAddr;

	public CntSessionInfo(String userId, DateTime loginTime) {
		this.userId = userId;
		this.loginTime = loginTime;
	}

	public String getUserId() {
		return userId;
	}

	public DateTime getLoginTime() {
		return loginTime;
	}

	public String getRemoteAddr() {
		return remoteAddr;
	}

	public void setRemoteAddr(String remoteAddr) {
		this.remoteAddr = remoteAddr;
	}
}
