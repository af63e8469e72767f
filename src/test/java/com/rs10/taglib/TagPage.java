package com.rs10.taglib;

import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * One JSP page as a container drives it: a request, a response and the page context the tags
 * write through.
 */
public class TagPage {

	public final MockServletContext servletContext;
	public final MockHttpServletRequest request;
	public final MockHttpServletResponse response = new MockHttpServletResponse();
	private MockPageContext pageContext;

	public TagPage() {
		this(new MockServletContext());
	}

	public TagPage(MockServletContext servletContext) {
		this.servletContext = servletContext;
		request = new MockHttpServletRequest(servletContext);
		// UTF-8 so Chinese output reads back intact through getContentAsString.
		response.setCharacterEncoding("UTF-8");
	}

	/**
	 * Runs the tag's start and end and returns all that the page has written so far.
	 */
	public String render(Tag tag) throws Exception {
		// One page context per page, made on first render, so later tags share its writer and what
		// it holds; render output therefore accumulates.
		if (pageContext == null) {
			pageContext = new MockPageContext(servletContext, request, response);
		}
		tag.setPageContext(pageContext);
		// No body is evaluated and the return values are ignored, as for a tag with no body.
		tag.doStartTag();
		tag.doEndTag();
		return response.getContentAsString();
	}
}
