/*
 * Holds the signed-in user's company code, unique user id and session code, which are set once in
 * the constructor and have no setters.
 */
package com.rsc.mainframe.control.web;

/**
 * The signed-in user: company, user id and session code.
 */
public class CustomerWebImpl {

	private String companyCode;
	private String userUniqueId;
	private String sessionCode;

	public CustomerWebImpl(String companyCode, String userUniqueId, String sessionCode) {
		this.companyCode = companyCode;
		this.userUniqueId = userUniqueId;
		this.sessionCode = sessionCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public String getUserUniqueId() {
		return userUniqueId;
	}

	public String getSessionCode() {
		return sessionCode;
	}
}
