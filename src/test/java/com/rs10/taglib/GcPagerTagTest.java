/*
 * Renders the pager tag through TagPage with currentPage and pageCount request attributes, then
 * searches the written HTML and script for the expected pieces. The tests cover a normal page,
 * clamped and unreadable numbers, and a given flag, statement and function-call divIds.
 */
package com.rs10.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GcPagerTagTest {

	@Test
	public void writesTheBarAndItsScriptOncePerPage() throws Exception {
		TagPage page = new TagPage();
		page.request.setAttribute("currentPage", "3");
		page.request.setAttribute("pageCount", "5");
		String out = page.render(new GcPagerTag());
		assertTrue(out.contains("/com/rsc/rs/pub/images/first02.gif"));
		assertTrue(out.contains("value='3' onkeypress='return locate(this);'"));
		assertTrue(out.contains(" 第3页/共5页"));
		// With page 3 of 5, nextPage sets 4, lastPage sets 5, and locate rejects values above 5 or
		// below 1.
		assertTrue(out.contains("function nextPage() {\n  document.rs10_form_d.currentPage.value=4;\n"
				+ "  if(document.rs10_form_d.flag.value=='')\n     document.rs10_form_d.flag.value='query';\n"
				+ "  _form_submit('翻页', 'N','Y', '')\n}"));
		assertTrue(out.contains("function lastPage() {\n  document.rs10_form_d.currentPage.value=5;"));
		assertTrue(out.contains("if (val>5 || val<1 || isNaN(val))"));

		GcPagerTag second = new GcPagerTag();
		second.setIsFirst("false");
		// render returns everything written so far, so cutting off the first output's length
		// leaves only what the second tag wrote.
		String more = page.render(second).substring(out.length());
		assertTrue(more.contains(" 第3页/共5页"));
		assertFalse(more.contains("<Script"));
	}

	@Test
	public void clampsTheCurrentPageAndTurnsAbsentOrBadNumbersToZero() throws Exception {
		TagPage page = new TagPage();
		page.request.setAttribute("currentPage", "7");
		page.request.setAttribute("pageCount", "5");
		String out = page.render(new GcPagerTag());
		// A current page of 7 out of 5 is shown as 5, and because no page follows it, nextPage and
		// lastPage just return.
		assertTrue(out.contains(" 第5页/共5页"));
		assertTrue(out.contains("function nextPage() {\n  return;\n}"));
		assertTrue(out.contains("function lastPage() {\n  return;\n}"));

		page = new TagPage();
		page.request.setAttribute("currentPage", "x");
		// An unparsable current page and a missing page count both come out as 0, so the backward
		// functions just return too.
		out = page.render(new GcPagerTag());
		assertTrue(out.contains(" 第0页/共0页"));
		assertTrue(out.contains("function prevPage() {\n  return;\n}"));
		assertTrue(out.contains("function firstPage() {\n  return;\n}"));
	}

	@Test
	public void aSetFlagIsAlwaysWrittenAndAFunctionDivIdsStaysUnquoted() throws Exception {
		TagPage page = new TagPage();
		page.request.setAttribute("currentPage", "2");
		page.request.setAttribute("pageCount", "2");
		GcPagerTag tag = new GcPagerTag();
		tag.setFlag(" list ");
		tag.setDivIds("_getScrollDivString()");
		tag.setStatement("check()");
		String out = page.render(tag);
		// The flag is written trimmed, the statement gets a semicolon, and the divIds expression
		// reaches _form_submit without quotes.
		assertTrue(out.contains("function prevPage() {\n  document.rs10_form_d.currentPage.value=1;\n"
				+ "     document.rs10_form_d.flag.value='list';\n    check();\n"
				+ "  _form_submit('翻页', 'N','Y', _getScrollDivString())\n}"));
		// locate keeps a flag already in the form, whatever setFlag said
		assertEquals(1, out.split("if\\(document.rs10_form_d.flag.value==''\\)").length - 1);
	}
}
