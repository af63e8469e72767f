/*
 * Renders a paging navigation bar as an HTML table with first, previous, next and last image
 * buttons, a page-number input and a "page X of Y" label, then closes the table in doEndTag.
 * doStartTag reads currentPage and pageCount from request attributes into fields, and genScript
 * later bakes them into JavaScript. So doStartTag must run before doEndTag on the same instance,
 * and both write through the shared out field. The generated functions set the currentPage and
 * flag fields of the form named by submitForm, run the optional statement and call _form_submit
 * with divIds.
 */
package com.rs10.taglib;

import com.rsc.mainframe.util.tracer.Debug;

import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class GcPagerTag extends TagSupport {
	/**
	 * When true, doEndTag appends the script block that defines the functions the buttons call;
	 * setIsFirst sets it only for "true" in any letter case.
	 */
	boolean isFirst = true;
	String align = "left";
	String width = "100%";
	String submitForm = "rs10_form_d"; //在页面中定义的Form名称
	String textCSS = "querybg";
	String type = "default";
	String statement;

	JspWriter out;
    ResourceBundle res;
    ServletRequest request;

	int currentPage;
	int pageCount;
	String flag = "query";
	/**
	 * Becomes true once setFlag receives a non-blank value; the generated page functions then
	 * overwrite the form's flag field unconditionally instead of only when it is empty.
	 */
	boolean flagSetId = false;
    String recordCount = "0";
    /**
     * If it holds "(" after its first character, it is emitted as a raw JavaScript expression;
     * otherwise it is quoted, e.g. "getIds()" passes unquoted, while "list" becomes 'list'.
     */
    String divIds = "";
	String imgBase = "pub";

	/**
	 * Restores the layout defaults and clears isFirst, so a later doEndTag would emit no script.
	 */
	void resetParameters() {
		isFirst = false;
		width = "100%";
		align = "left";
		submitForm = "rs10_form_d"; //在页面中定义的Form名称
		textCSS = "querybg";
	}


	/**
	 * Missing or empty attributes become "0" and unparsable values become 0. Returns
	 * EVAL_BODY_INCLUDE, so any body content is written inside the open row after the first cell.
	 */
	public int doStartTag() throws JspException {
		try {
            request = pageContext.getRequest();
            String lang = (String)request.getAttribute("lang");
            String gcpath = (String)request.getAttribute("gcpath");
            gcpath = (gcpath==null)?"":gcpath;
            lang = "zh";

			String tmpCurPage = (String) request.getAttribute("currentPage");
			tmpCurPage = (tmpCurPage == null || tmpCurPage.equals(""))?"0":tmpCurPage;
			try {
				currentPage = Integer.parseInt(tmpCurPage);
			} catch (Exception e) {
				currentPage = 0;
			}
			String tmpPageCount = (String) request.getAttribute("pageCount");
			tmpPageCount = (tmpPageCount == null || tmpPageCount.equals(""))?"0":tmpPageCount;
			try {
				pageCount = Integer.parseInt(tmpPageCount);
			} catch (Exception e) {
				pageCount = 0;
			}
			// Clamps the page so the label never exceeds the total, e.g. currentPage "7" with
			// pageCount "5" yields 5; a negative value is left as is.
			if (currentPage > pageCount) {
				currentPage  = pageCount;
			}

			// Kept in a field because doEndTag and genScript write to the same writer later.
			out = pageContext.getOut();
	        out.println("<table width='" + width + "' border='0' cellspacing='0' cellpadding='0' align='center' height='18'>");
	        out.println("<tr>");

	        out.print (" <td width='" + width + "' align='" + align + "'> ");

			// Image paths are gcpath + "/com/rsc/rs/" + imgBase; each button's onClick calls a
			// function that genScript defines.
			out.print("<img src='" + gcpath + "/com/rsc/rs/" + imgBase + "/images/first02.gif' width='24' border='0' height='15' alt='首页' onMouseOver=\"style.cursor='hand';\" onMouseOut=\"style.cursor='default';\" onClick=\"javascript:firstPage()\">");
			out.print("<img src='" + gcpath + "/com/rsc/rs/" + imgBase + "/images/first01.gif' width='24' border='0' height='15' alt='上一页' onMouseOver=\"style.cursor='hand';\" onMouseOut=\"style.cursor='default';\" onClick=\"javascript:prevPage()\">");
			// The input shows currentPage, and keypresses go to locate, which submits on Enter and
			// lets only digit keys through.
			out.print(" <input type='text' style='TEXT-ALIGN: center' class='" + textCSS + "' size='3' value='" + currentPage + "' onkeypress='return locate(this);'> ");
			out.print("<img src='" + gcpath + "/com/rsc/rs/" + imgBase + "/images/last01.gif' width='24' border='0' height='15' alt='下一页' onMouseOver=\"style.cursor='hand';\" onMouseOut=\"style.cursor='default';\" onClick=\"javascript:nextPage()\">");
			out.println("<img src='" + gcpath + "/com/rsc/rs/" + imgBase + "/images/last02.gif' width='24' border='0' height='15' alt='尾页' onMouseOver=\"style.cursor='hand';\" onMouseOut=\"style.cursor='default';\" onClick=\"javascript:lastPage()\">&nbsp;");
			out.print(" 第" + currentPage + "页");
			out.print("/共" + pageCount + "页");
			out.println(" </td>");
		} catch (Exception e) {
			System.out.println("PagerTag Tag error:" + e);
		}
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Closes the row and table opened by doStartTag; errors are printed to stdout and swallowed.
	 */
	public int doEndTag() throws JspException {
		try {
			out.println("</tr>");
			out.println("</table>");
			if (isFirst) {
				genScript();
			}
		} catch (Exception e) {
			System.out.println("PagerTag Tag error:" + e);
		}

		return EVAL_PAGE;
	}


	void genScript() {
		// indexOf > 0 means a "(" at position 0 does not count as a function call.
		boolean divIdIsFunction = (divIds.indexOf("(") > 0);
		try {
			out.println("<!-- 导航条事件 -->");
			out.println("<Script language=javascript>");
			out.println("function nextPage() {");
			// Page numbers are fixed when the page is rendered: on page 3 of 5, nextPage sets 4,
			// and on the last page it does nothing.
			if (currentPage >= pageCount) {
				out.println("  return;");
			} else {
				out.println("  document." + submitForm + ".currentPage.value=" + (currentPage + 1) + ";");
				// Without an explicit flag the default "query" is written only when the form's
				// flag is empty, so a value already set on the page wins.
				if (!flagSetId) {
					out.println("  if(document." + submitForm + ".flag.value=='')");
				}
				out.println("     document." + submitForm + ".flag.value='" + flag + "';");
				if (statement != null) {
					out.println("    " + statement + ";");
				}
				if (divIdIsFunction) {
					out.println("  _form_submit('翻页', 'N','Y', " + divIds + ")");
				} else {
					out.println("  _form_submit('翻页', 'N','Y', '" + divIds + "')");
				}
			}
			out.println("}");
			out.println("function prevPage() {");
			// prevPage and firstPage do nothing on page 1 or below, which includes page 0 when
			// pageCount is 0.
			if (currentPage <= 1) {
				out.println("  return;");
			} else {
				out.println("  document." + submitForm + ".currentPage.value=" + (currentPage - 1) + ";");
				if (!flagSetId) {
					out.println("  if(document." + submitForm + ".flag.value=='')");
				}
				out.println("     document." + submitForm + ".flag.value='" + flag + "';");
				if (statement != null) {
					out.println("    " + statement + ";");
				}
				if (divIdIsFunction) {
					out.println("  _form_submit('翻页', 'N','Y', " + divIds + ")");
				} else {
					out.println("  _form_submit('翻页', 'N','Y', '" + divIds + "')");
				}
			}
			out.println("}");
			out.println("function firstPage() {");
			if (currentPage <= 1) {
				out.println("  return;");
			} else {
				out.println("  document." + submitForm + ".currentPage.value=1;");
				if (!flagSetId) {
					out.println("  if(document." + submitForm + ".flag.value=='')");
				}
				out.println("     document." + submitForm + ".flag.value='" + flag + "';");
				if (statement != null) {
					out.println("    " + statement + ";");
				}
				if (divIdIsFunction) {
					out.println("  _form_submit('翻页', 'N','Y', " + divIds + ")");
				} else {
					out.println("  _form_submit('翻页', 'N','Y', '" + divIds + "')");
				}
			}
			out.println("}");
			out.println("function lastPage() {");
			if (currentPage >= pageCount) {
				out.println("  return;");
			} else {
				// lastPage jumps straight to pageCount, e.g. 5.
				out.println("  document." + submitForm + ".currentPage.value=" + pageCount + ";");
				if (!flagSetId) {
					out.println("  if(document." + submitForm + ".flag.value=='')");
				}
				out.println("     document." + submitForm + ".flag.value='" + flag + "';");
				if (statement != null) {
					out.println("    " + statement + ";");
				}
				if (divIdIsFunction) {
					out.println("  _form_submit('翻页', 'N','Y', " + divIds + ")");
				} else {
					out.println("  _form_submit('翻页', 'N','Y', '" + divIds + "')");
				}
			}
			out.println("}");
			out.println("//直接定位时调用");
			out.println("function locate(obj) ");
			out.println("{");
			// On Enter (key code 13) the typed page is checked against the range 1..pageCount;
			// out-of-range or non-numeric input alerts and restores the current page.
			out.println("  var tmpChar = window.event.keyCode;");
			out.println("  if (tmpChar == 13) ");
			out.println("  {");
			out.println("    var val = parseInt(obj.value);");
			out.println("    if (val>" + pageCount + " || val<1 || isNaN(val))  ");
			out.println("    {");
			out.println("      alert(\"要查询的页面不存在!: \" + obj.value);");
			out.println("      obj.value=" + currentPage + ";");
			out.println("      return false;");
			out.println("    }");

			out.println("    document." + submitForm + ".currentPage.value= val;");
			// Unlike the button functions, locate always uses the conditional flag assignment,
			// whatever flagSetId is.
			out.println("    if(document." + submitForm + ".flag.value=='')");
			out.println("     document." + submitForm + ".flag.value='" + flag + "';");

			if (statement != null) {
				out.println("    " + statement + ";");
			}
			if (divIdIsFunction) {
				out.println("  _form_submit('翻页', 'N','Y', " + divIds + ")");
			} else {
				out.println("  _form_submit('翻页', 'N','Y', '" + divIds + "')");
			}

			out.println("    return false;");
			out.println("  }");
			out.println("  else");
			out.println("  {");
			// For any key other than Enter, only codes 48–57 (the digits 0–9) are accepted.
			out.println("     if (tmpChar>47 && tmpChar<58) ");
			out.println("     {  ");
			out.println("         return true;");
			out.println("     }  ");
			out.println("     return false; ");
			out.println("  }  ");
			out.println("}  ");
			out.println("</script>");
		} catch (Exception e) {
			// Script errors go to Debug, whereas doStartTag and doEndTag print to stdout.
			Debug.println("生成脚本错误：" + e);
		}
	}
	public void setImgBase(String imgBase) {
		this.imgBase = imgBase;
	}

	public void setIsFirst(String isFirst) {
		// A null argument throws NullPointerException here.
		this.isFirst = isFirst.equalsIgnoreCase("true");
	}

	public void setSubmitForm(String submitForm) {
		this.submitForm = submitForm;
	}

	public void setWidth(String width) {
		// After trimming, null, empty or one-character values are ignored and the previous width
		// is kept, e.g. "5" is dropped but "50" is kept; setAlign and setTextCSS follow the same
		// rule.
		width = (width == null)?"":width.trim();
		if (width.length() > 1) {
			this.width = width;
		}
	}

	public void setAlign(String align) {
		align = (align == null)?"":align.trim();
		if (align.length() > 1) {
			this.align = align;
		}
	}

	public void setTextCSS(String textCSS) {
		textCSS = (textCSS == null)?"":textCSS.trim();
		if (textCSS.length() > 1) {
			this.textCSS = textCSS;
		}
	}

	public void setType(String type) {
		if (type != null && type.trim().length() > 0) {
			this.type = type.trim();
		}
	}

	public void setFlag(String flag) {
		// A null or blank flag leaves both the flag and flagSetId unchanged.
		if (flag != null && flag.trim().length() > 0) {
			flagSetId = true;
			this.flag = flag.trim();
		}
	}

	public void setStatement(String statement) {
		this.statement = statement;
	}

	public void setDivIds(String divIds) {
		this.divIds = divIds;
	}
}
