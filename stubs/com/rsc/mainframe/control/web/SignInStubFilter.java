/*
 * Stand-in for the sign-in: it is not rebuilt here. Every session that has no signed-in user
 * gets one in the attribute "mm": the company code and user id from this filter's init-params
 * (companyCode, userUniqueId in web.xml), and the session id as session code.
 */
package com.rsc.mainframe.control.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SignInStubFilter implements Filter {

	private String companyCode;
	private String userUniqueId;

	public void init(FilterConfig config) throws ServletException {
		companyCode = config.getInitParameter("companyCode");
		userUniqueId = config.getInitParameter("userUniqueId");
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpSession session = ((HttpServletRequest) request).getSession();
		if (session.getAttribute("mm") == null) {
			session.setAttribute("mm", new ModelManager(
					new CustomerWebImpl(companyCode, userUniqueId, session.getId())));
		}
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
