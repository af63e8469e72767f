/*
 * Checks the suggest tag's output: a script object with its settings, and the input wired to
 * suggestInit, suggestLostFocus and _suggest. The script file, style sheet and list layer are
 * written only with the page's first tag. name() pulls the generated object name from the output,
 * so the expected text can include it.
 */
package com.rs10.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rsc.rs.pub.util.EscapeEncoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class SuggestTagTest {

	/**
	 * Builds a base tag for program EMP on field code; returnName lists the fields that a chosen
	 * entry fills.
	 */
	private static SuggestTag suggest(String returnName) {
		SuggestTag tag = new SuggestTag();
		tag.setCtlName("code");
		tag.setProgCode("EMP");
		tag.setQueryField("code");
		tag.setReturnName(returnName);
		return tag;
	}

	private static String name(String out) {
		// The object name is suggest followed by digits, found from its function assignment.
		Matcher m = Pattern.compile("var (suggest\\d+)=function").matcher(out);
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void writesTheSettingsTheInputAndOnceAPageTheScriptAndLayer() throws Exception {
		TagPage page = new TagPage();
		SuggestTag tag = suggest("document.f.code,document.f.name");
		tag.setAddCon("dept='A'");
		tag.setCtlValue("a'b");
		String out = page.render(tag);
		String name = name(out);
		// form_name f comes from the first return name document.f.code; page 0 and page size 10
		// are written though the tag never set them, and the quotes in addCon are
		// backslash-escaped.
		assertTrue(out.contains("this.suggestName=\"" + name + "\";\nthis.ctlName=\"code\";\nthis.progCode=\"EMP\";\n"
				+ "this.queryField=\"code\";\nthis.addCon=\"dept=\\'A\\'\";\nthis.currentPageStr=\"0\";\n"
				+ "this.pagesize=\"10\";\nthis.form_name=\"f\";\n"));
		assertTrue(out.contains("this.returnName=\"document.f.code,document.f.name\";"));
		assertTrue(out.contains("this.div_width=\"120\";"));
		assertTrue(out.contains("this.chkFunc=\"1==1\";"));
		assertTrue(out.contains("<Script language=\"javascript\" type=\"text/javascript\" "
				+ "src=\"/com/rsc/rs/pub/suggest/ajax_suggest.js\"></script>"
				+ "<LINK title=css href=\"/com/rsc/rs/pub/suggest/style.css\" type=text/css rel=stylesheet>"
				+ "<div class='search_list_inner' style=\"position:absolute;DISPLAY: none;z-index:1000\" "
				+ "id=\"div_suggest\"><DIV class=\"list_box\"></div></div><input type='text' name='code'"));
		// The value a'b is written as &#39; in the attribute but as \x27 inside the onBlur call.
		assertTrue(out.contains("value='a&#39;b'"));
		assertTrue(out.contains(" onFocus=\"suggestInit(" + name + ");\"  onBlur=\"suggestLostFocus('a\\x27b',"
				+ name + ");\" onKeyup=\"if(1==1)_suggest(" + name + ")\" "));

		// 容器复用同一个标签实例: 推出的表单名不留给下一个标签
		tag.setReturnName("g.code");
		tag.setAddCon("");
		// Cut at the first output's length, the second render takes form g from g.code and writes
		// neither the script file nor the layer again.
		String more = page.render(tag).substring(out.length());
		assertTrue(more.contains("this.form_name=\"g\";"));
		assertEquals(-1, more.indexOf("ajax_suggest.js"));
		assertEquals(-1, more.indexOf("div_suggest"));
	}

	@Test
	public void returnNamesTakeThePostfixAndTheLineNumber() throws Exception {
		// With dynCtlName Y the names are built in script from line_no, each return name taking
		// the postfix _1 before the line number; the explicit formName g is used as given.
		SuggestTag tag = suggest("code,name");
		tag.setPostfix("_1");
		tag.setFormName("g");
		tag.setDynCtlName("Y");
		String out = new TagPage().render(tag);
		assertTrue(out.contains("this.form_name=\"g\";"));
		assertTrue(out.contains("this.returnName=\"code_1\"+line_no+\",name_1\"+line_no+\"\";"));
		assertTrue(out.contains("<input type='text' name=code\"+line_no+\" id=''"));

		tag = suggest("code");
		// clickSuggest Y adds an onclick that also calls _suggest, and the quotes in endEvent are
		// escaped in the settings.
		tag.setClickSuggest("Y");
		tag.setClassStyle("red");
		tag.setEndEvent("go('x')");
		out = new TagPage().render(tag);
		assertTrue(out.contains(" onclick=\"if(1==1)_suggest(" + name(out) + ")\" class='red'"));
		assertTrue(out.contains("this.endEvent=\"go(\\'x\\')\";"));
	}

	@Test
	public void theEModeWritesTheMarkupEscaped() throws Exception {
		SuggestTag tag = suggest("code");
		// Mode E writes the markup after the script as a single quoted string passed through
		// EscapeEncoder.escape, and clickSuggest S adds the select picture.
		tag.setPrintStreamModel("E");
		tag.setClickSuggest("S");
		String out = new TagPage().render(tag);
		// The escaped part starts one newline after the first closing script tag.
		String escaped = out.substring(out.indexOf("</Script>") + "</Script>\n".length());
		assertTrue(escaped.startsWith("%22%3CScript%20language%3D%5C%22javascript%5C%22"));
		assertTrue(escaped.endsWith("%3C/a%3E%22"));
		assertTrue(escaped.contains(EscapeEncoder.escape("src='/com/rsc/rs/pub/suggest/images/select_pic.gif'")));
	}
}
