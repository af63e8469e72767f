/*
 * Renders a JSP custom tag as a text input wired to a client-side suggest lookup. Setters collect
 * the tag attributes, and doEndTag turns them into an inline script that defines a numbered
 * JavaScript constructor holding the lookup settings, followed by the input element and an
 * optional trigger image. The first such tag on a page also writes the shared script include, the
 * stylesheet link and the hidden div_suggest container, tracked through the page-scoped isUsed
 * attribute. Each tag also adds its query fragments to a session-scoped set keyed by
 * SuggestManager.SQL_PARTS. A static counter, locked on the class, numbers the JavaScript objects
 * across all requests.
 */
package com.rs10.taglib;

import com.rs10.taglib.suggest.SuggestManager;
import com.rsc.rs.pub.util.EscapeEncoder;
import com.rsc.rs.pub.util.functions.StringUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Attribute values arrive through the setters and keep the defaults below when a tag omits them;
 * most flags are short string codes such as "Y", "N", "S" or "E" compared literally.
 */
public class SuggestTag extends TagSupport {

	private String ctlName = "";	//控件名称
	private String id = "";			//ID
	private String chkFunc = "";		//验证函数
	private String ctlValue = "";		//控件值
	/**
	 * Written as a class attribute only when non-blank, and overwritten with "selectBox" whenever
	 * clickSuggest is "S".
	 */
	private String classStyle = "selectBox";	//CSS样式
	private String style = "";		//代码样式
	private int ctlTabIndex = 0;		//TAB索引
	/**
	 * Also drives the default popup width: size 20 gives a divWidth of 120 when divWidth stays 0.
	 */
	private int size = 20;			//控件长度
	private int maxLength = 20;		//最大容许输入
	/**
	 * Holds either " readonly" or "", ready to be concatenated straight into the input tag.
	 */
	private String readOnly = "";
	private String disabled = "";
	private String progCode = "";		//程序代码
	/**
	 * Registered untrimmed-then-trimmed in the session set first; its single quotes are escaped
	 * only afterwards, for the JavaScript output.
	 */
	private String addCon = "";
	private String queryField = "";
	private int pageSize = 10;
	private String viewName = "";
	private String percentage = "";
	private String columnName = "";
	private String returnName = "";
	private String tableName = "";		//表格名称
	
	/**
	 * Appended to every name split out of returnName.
	 */
	private String postfix = "";		//返回语句后缀
	/**
	 * "N" is replaced by "U" for output when jdeQueryHeadFlag is "Y".
	 */
	private String titleModel = "N";
	private String divModel = "";
	private String titleName = "";
	private String ctrlEnter = "";
	private String formName = "";
	private String divClass = "search_list_inner";
	/**
	 * 0 means derive the width from size.
	 */
	private int divWidth = 0;
	private String checkDbData = "Y";
	private String endEvent = "";
	/**
	 * Only "E" changes output, wrapping and escaping the markup; any other value writes plain
	 * HTML.
	 */
	private String printStreamModel = "J";
	/**
	 * "Y" makes control names end in a JavaScript line_no variable, both in the input name and in
	 * each returnName part.
	 */
	private String dynCtlName = "N";
	private String onDBLClick = "";
	private String autoTransUppLow = "N";
	private String autoSendRequest =  "Y";
	private String jdeQueryHeadFlag = "N";
	/**
	 * "Y" opens the list when the input is clicked, "S" adds a clickable image after the input,
	 * and other values rely on keyup alone.
	 */
	private String clickSuggest = "N";
	private String divHeight = "";
	private String turnPageFlag = "Y";
	/**
	 * Shared by all instances and requests; read and changed only while holding the
	 * SuggestTag.class lock.
	 */
	static long iCount = 0;
	
	private String onKeyDown = "";
	private String onKeyPress = "";
	private String onFocus = "";
	private String onBlur = "";
	private String onDbClick = "";
	private String onChange = "";
	private String onPropertyChange = "";
	private String onMouseDown = "";
	private String onMouseUp = "";
	private String onMouseOver = "";
	private String onMouseOut = "";
	private String onMouseMove = "";
	private String onSelect = "";
	private String onClick = "";
	

	/**
	 * Builds the markup in sb and writes the script block straight to out, so the script always
	 * precedes the input. Any exception is wrapped in a JspException.
	 */
	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			// 由属性推出的值只在本次输出中使用, 复用的标签实例不会带给下一个标签
			String formName = this.formName;
			String returnName = this.returnName;
			String titleModel = this.titleModel;
			String endEvent = this.endEvent;
			int divWidth = this.divWidth;
			StringBuffer sb = new StringBuffer();
			String cssDesc = "";
			String styleStr = "";
			String eventStr = "";
			
			// Forcing the class here means the "S" value also reaches the JavaScript classStyle
			// property below.
			if("S".equals(this.clickSuggest)){
				classStyle ="selectBox";
			}
			
			if (!classStyle.trim().equals("")) {
				cssDesc = "class='" + classStyle + "'";
			}
			if (!style.trim().equals("")) {
				styleStr = " style='" + style + "' ";
			}
			// A width of 0 is derived from size, e.g. size 30 gives 180.
			if (divWidth == 0) {
				divWidth = size * 6;
			}
			// Absent means no tag has run on this page yet.
			String isUsed = pageContext.getAttribute("isUsed") != null ? (String) pageContext.getAttribute("isUsed") : "N";
			
			// 每个页面只输出一次脚本、样式和下拉层
			if (isUsed.equals("N")) {
				ServletRequest req = pageContext.getRequest();
				String gcpath = (String)req.getAttribute("gcpath");
				if(gcpath ==null) gcpath = "";
				// The backslash-quote sequences stay in sb; in the default mode the final
				// replaceAll turns them into plain quotes, and in E mode they remain escaped
				// inside the surrounding quotes.
				sb.append("<Script language=\\\"javascript\\\" type=\\\"text/javascript\\\" src=\\\""
						  + gcpath +"/com/rsc/rs/pub/suggest/ajax_suggest.js\\\"></script>");
				
				sb.append("<LINK title=css href=\\\""+gcpath+"/com/rsc/rs/pub/suggest/style.css\\\" type=text/css rel=stylesheet>");
				sb.append("<div class='" + divClass + "' style=\\\"position:absolute;DISPLAY: none;z-index:1000\\\" id=\\\"div_suggest\\\"><DIV class=\\\"list_box\\\">");
				sb.append("</div></div>");
				isUsed = "Y";				
			}
			// 计数器用于生成唯一的suggest对象名
			long suggestNo;
			// Increment, wrap and read happen under one lock, so each tag gets its own number;
			// after 99999999 the counter restarts at 0.
			synchronized (SuggestTag.class) {
				iCount++;
				if (iCount > 99999999) {
					iCount = 0;
				}
				suggestNo = iCount;
			}
			// Set on every call, but it only changes from "N" to "Y" on the first tag of the page.
			pageContext.setAttribute("isUsed", isUsed);			
			// SuggestManager 只接受本会话中标签给出的SQL片段
			HttpSession session = ((HttpServletRequest) pageContext.getRequest()).getSession();
			// Locking the session makes the check-then-create of the set atomic, so concurrent
			// requests of one session share a single set.
			synchronized (session) {
				Set given = (Set) session.getAttribute(SuggestManager.SQL_PARTS);
				if (given == null) {
					given = Collections.synchronizedSet(new HashSet());
					session.setAttribute(SuggestManager.SQL_PARTS, given);
				}
				// Lists compare element by element, so registering the same six values twice keeps
				// one entry. A match needs the same order, including the empty third slot. The
				// values are taken before addCon is escaped.
				given.add(Arrays.asList(new String[] {queryField.trim(), addCon.trim(), "", columnName.trim(),
						viewName.trim(), tableName.trim()}));
			}
			// Single quotes are backslash-escaped, e.g. a = 'X' becomes a = \'X\'.
			if (!addCon.equals("")) {
				addCon = StringUtil.replaceAll(addCon, "'", "\\'");
			}
			if (!endEvent.equals("")) {
				endEvent = StringUtil.replaceAll(endEvent, "'", "\\'");
			}

			// A blank check expression defaults to "1==1", so the generated onKeyup and onclick
			// guards always pass.
			if (chkFunc == null || chkFunc.trim().equals("")) {
				chkFunc = "1==1";
			}
			
			if(chkFunc != null && !chkFunc.trim().equals("")){				
				// Double quotes are escaped because chkFunc is written inside a double-quoted
				// JavaScript string below.
				chkFunc = StringUtil.replaceAll(chkFunc, "\"", "\\\"");					
			}			
			
			// Splits with StringUtil's default delimiter, then rejoins the parts with commas after
			// adding postfix to each.
			String[] returnCtr = StringUtil.split(returnName);
			returnName = "";

			for (int i = 0; i < returnCtr.length; i++) {
				returnCtr[i] = returnCtr[i] + postfix;
				// 动态控件名后拼接行号
				if("Y".equals(dynCtlName)){
					// With parts a and b this builds a"+line_no+",b"+line_no+", so after the
					// trailing comma is cut the output this.returnName="a"+line_no+",b"+line_no+""
					// concatenates in JavaScript.
					returnName = returnName +returnCtr[i]+"\"+line_no+\","; 
				}else{
					returnName = returnName + returnCtr[i] + ",";
				}
			}
			// Drops the trailing comma; if the split yields no parts, returnName is empty and
			// substring(0, -1) throws, surfacing as a JspException.
			returnName = returnName.substring(0, returnName.length() - 1);

			// A missing form name is taken from the return names, e.g.
			// document.f1.code,document.f1.name becomes f1.code,f1.name and then f1, the part
			// before the first dot; names without a dot after position 0 use rs10_form_d.
			if (formName == null || formName.equals("")) {
				if ( returnName.indexOf(".") > 0 ) {
					formName = StringUtil.replaceAll(returnName, "document.", "");
					formName = StringUtil.split(formName,".")[0];				
				} else {
					formName = "rs10_form_d";
				}
			}
			if("Y".equals(jdeQueryHeadFlag) && titleModel.equals("N")){
				titleModel = "U";
			}
			String suggestObj = "suggest" + suggestNo;
			//print js content of class 
			out.println("<Script language=javascript>");
			// Each tag gets its own constructor, e.g. suggest42, whose properties the suggest
			// script reads; the constructor name is also passed to _suggest, suggestInit and
			// suggestLostFocus.
			out.println("var "+suggestObj+"=function(){");
			out.println("this.suggestName=\""+suggestObj+"\";");
			out.println("this.ctlName=\"" + ctlName + "\";");
			out.println("this.progCode=\"" + progCode + "\";");
			out.println("this.queryField=\"" + queryField + "\";");
		    out.println("this.addCon=\"" + addCon + "\";");
		    out.println("this.currentPageStr=\"0\";");
		    out.println("this.pagesize=\"" + pageSize + "\";");
		    out.println("this.form_name=\"" + formName + "\";");
		    out.println("this.columnName=\"" + columnName + "\";");
		    out.println("this.returnName=\"" + returnName + "\";");
		    out.println("this.tableName=\"" + tableName + "\";");
		    out.println("this.viewName=\"" + viewName + "\";");
		    out.println("this.title_model=\"" + titleModel + "\";");
		    out.println("this.div_model=\"" + divModel + "\";");
		    out.println("this.title_name=\"" + titleName + "\";");
		    out.println("this.ctrl_enter=\"" + ctrlEnter + "\";");
		    out.println("this.percentage=\"" + percentage + "\";");
		    out.println("this.div_width=\"" + divWidth + "\";");
		    out.println("this.checkDbData=\"" + checkDbData + "\";");
		    out.println("this.autoSendRequest=\"" + autoSendRequest + "\";");
		    out.println("this.autoTransUppLow=\"" + autoTransUppLow + "\";");
		    out.println("this.clickSuggest=\"" + clickSuggest + "\";");
		    out.println("this.classStyle=\"" + classStyle + "\";");
		    out.println("this.divHeight=\"" + divHeight + "\";");
		    out.println("this.turnPageFlag=\"" + turnPageFlag + "\";");
		    out.println("this.jdeQueryHeadFlag=\"" + jdeQueryHeadFlag + "\";");
		    out.println("this.onKeyDown=\"" + onKeyDown + "\";");		    
		    out.println("this.chkFunc=\"" + chkFunc + "\";");
		    out.println("this.endEvent=\"" + endEvent + "\";");
		    out.println("this.suggestState=\"-1\";");
		    out.println("}");
		    out.println("</Script>");

		    // Uses plain quotes, unlike eventStr, because it is appended to sb only after the
		    // escaping scheme of the other fragments.
		    String onkeyupStr = "onKeyup=\"if(" + chkFunc + ")_suggest(" + suggestObj + ")\" ";
		    String onkeydownStr=" onKeydown=\"" + onKeyDown + "\" "; 
		    String ctlValueAttr = escapeHtml(ctlValue);
		    // JavaScript escaping comes first, then HTML escaping, because the value sits in a
		    // single-quoted JavaScript string inside an HTML attribute. For example O'Neil becomes
		    // O\x27Neil, which HTML escaping leaves unchanged.
		    String ctlValueJs = escapeHtml(escapeJs(ctlValue));
		    // onFocus and onBlur are always emitted; the user's own handlers run after the suggest
		    // calls in the same attribute.
		    eventStr = " onFocus=\\\"suggestInit(" + suggestObj + ");"+ onFocus +"\\\"  onBlur=\\\"suggestLostFocus('"+ctlValueJs+"',"+ suggestObj 
		    			+ ");"+ onBlur +"\\\" ";
		    // Each further handler is added only when non-null and non-empty.
		    if(onKeyPress != null && !onKeyPress.equals("")) eventStr += " onKeyPress=\\\"" + onKeyPress +"\\\" ";
		    if(onChange != null && !onChange.equals("")) eventStr += " onChange=\\\"" + onChange +"\\\" ";
		    if(onMouseDown != null && !onMouseDown.equals("")) eventStr += " onMouseDown=\\\"" + onMouseDown +"\\\" ";
		    if(onMouseUp != null && !onMouseUp.equals("")) eventStr += " onMouseUp=\\\"" + onMouseUp +"\\\" ";
		    if(onMouseOver != null && !onMouseOver.equals("")) eventStr += " onMouseOver=\\\"" + onMouseOver +"\\\" ";
		    if(onMouseOut != null && !onMouseOut.equals("")) eventStr += " onMouseOut=\\\"" + onMouseOut +"\\\" ";
		    if(onMouseMove != null && !onMouseMove.equals("")) eventStr += " onMouseMove=\\\"" + onMouseMove +"\\\" ";
		    if(onSelect != null && !onSelect.equals("")) eventStr += " onSelect=\\\"" + onSelect +"\\\" ";
		    if(onClick != null && !onClick.equals("")) eventStr += " onClick=\\\"" + onClick +"\\\" ";
		    if(onDbClick != null && !onDbClick.equals("")) eventStr += " ondblclick=\\\"" + onDbClick +"\\\" ";
		    if(onDBLClick != null && !onDBLClick.equals("")) eventStr += " onDBLClick=\\\"" + onDBLClick +"\\\" ";
		    if(onPropertyChange != null && !onPropertyChange.equals("")) eventStr += " onPropertyChange=\\\"" + onPropertyChange +"\\\" ";
		    
		    // The "Y" branch repeats the plain input but adds an onclick that starts the lookup.
		    if(clickSuggest.trim().equals("Y")){
			    endEvent = "myStyle('"+ ctlName +"','"+classStyle+"');"+ endEvent;
				if("Y".equals(dynCtlName)){
					// The name attribute is left unquoted here so that the "+line_no+" fragment
					// concatenates within a surrounding JavaScript string.
					sb.append("<input type='text' name=" + ctlName
							  + "\"+line_no+\""
							  + " id='"+ id + "' size='" + size
							  + "' maxlength='" + maxLength + "' ");
				}else{
					sb.append("<input type='text' name='" + ctlName
							  + "' id='"+ id + "' size='" + size
							  + "' maxlength='" + maxLength + "' ");
				}
		    	
			    sb.append(" onclick=\"if(" + chkFunc + ")_suggest(" + suggestObj + ")\" ");
			    sb.append(cssDesc + styleStr + "  value='" + ctlValueAttr + "' ");
			    sb.append(" tabindex='" + ctlTabIndex +"' " + eventStr);
			    sb.append(onkeyupStr + onkeydownStr + " autocomplete='off'");
			    sb.append(readOnly + disabled + ">");
			    
		    }else{
				if("Y".equals(dynCtlName)){
					sb.append("<input type='text' name=" + ctlName
							  + "\"+line_no+\""
							  + " id='"+ id + "' size='" + size
							  + "' maxlength='" + maxLength + "' ");
				}else{
					sb.append("<input type='text' name='" + ctlName
							  + "' id='"+ id + "' size='" + size
							  + "' maxlength='" + maxLength + "' ");
				}
				sb.append(cssDesc + styleStr + "  value='" + ctlValueAttr + "' ");
				sb.append(" tabindex='" + ctlTabIndex +"' " + eventStr);
				sb.append(onkeyupStr + onkeydownStr + " autocomplete='off'");
				sb.append(readOnly + disabled + ">");
				
				// "S" adds a link with tabindex -1, keeping it out of the tab order, that starts
				// the same guarded lookup.
				if("S".equals(clickSuggest.trim())){
					String gcpath = (String) pageContext.getRequest().getAttribute("gcpath");
					sb.append("<a href=\"#\" onclick=\"if(" + chkFunc + ")_suggest(" + suggestObj + ")\" tabindex='-1'><img height='20' width='20' src='"
							   + (gcpath == null ? "" : gcpath) + "/com/rsc/rs/pub/suggest/images/select_pic.gif' "
							   +"align='absmiddle' border='0' tabindex='-1'></a>"
					);
				}
		    }
			// E模式输出转义后的内容
			if (printStreamModel.equals("E")) {
				// E mode wraps the whole markup in double quotes and passes it through
				// EscapeEncoder.escape before writing.
				sb.insert(0, "\"");
				sb.append("\"");
				System.out.println(EscapeEncoder.escape(sb.toString()));
				out.print(EscapeEncoder.escape(sb.toString()));
			} else {				
				// Default mode turns every backslash-quote sequence in sb back into a plain double
				// quote.
				out.print(StringUtil.replaceAll(sb.toString(),"\\\"","\""));
			}
		} catch (Exception e) {
			System.out.println("com.rsc.rs10.suggest.SuggestTag类的doEndTag方法出错:" + e);
			throw new JspException(e);
		}
		return SKIP_BODY; 
	}

	/**
	 * Maps the five HTML-special characters to entities; null yields "".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder b = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&#34;"); break;
			case '\'': b.append("&#39;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * Escapes for a JavaScript string literal; null yields "". Quotes use hex escapes so they
	 * survive either quote style.
	 */
	private static String escapeJs(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder b = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': b.append("\\\\"); break;
			case '\'': b.append("\\x27"); break;
			case '"': b.append("\\x22"); break;
			// Angle brackets are hex-escaped so the value can never form a closing script tag.
			case '<': b.append("\\x3c"); break;
			case '>': b.append("\\x3e"); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			// U+2028 and U+2029 act as line terminators in JavaScript source and would otherwise
			// break the string literal.
			case '\u2028': b.append("\\u2028"); break;
			case '\u2029': b.append("\\u2029"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	public void setCtlName(String ctlName) {
		this.ctlName = ctlName;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public void setChkFunc(String chkFunc) {
		this.chkFunc = chkFunc;
	}
	
	public void setCtlValue(String ctlValue) {
		this.ctlValue = ctlValue;
	}
	
	public void setClassStyle(String classStyle) {
		this.classStyle = classStyle;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setCtlTabIndex(int ctlTabIndex) {
		this.ctlTabIndex = ctlTabIndex;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Only a case-insensitive "true" yields the " readonly" fragment; a null argument throws.
	 */
	public void setReadOnly(String readOnly) {
		if (readOnly.equalsIgnoreCase("true")) {
			this.readOnly = " readonly";
		} else {
			this.readOnly = "";
		}
	}

	/**
	 * Same rule as setReadOnly: only "true", ignoring case, yields " disabled".
	 */
	public void setDisabled(String disabled) {
		if (disabled.equalsIgnoreCase("true")) {
			this.disabled = " disabled";
		} else {
			this.disabled = "";
		}
	}

	public void setProgCode(String progCode) {
		this.progCode = progCode;
	}

	public void setAddCon(String addCon) {
		this.addCon = addCon;
	}
	
	public void setQueryField(String queryField) {
		this.queryField = queryField;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	
	/**
	 * Holds one or more target control names, split and rejoined in doEndTag; it also supplies the
	 * form name when formName is blank.
	 */
	public void setReturnName(String returnName) {
		this.returnName = returnName;
	}
	public void setTitleModel(String titleModel) {
		this.titleModel = titleModel;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	public void setCtrlEnter(String ctrlEnter) {
		this.ctrlEnter = ctrlEnter;
	}
	public void setFormName(String formName) {
		this.formName = formName;
	}
	public void setDivClass(String divClass) {
		this.divClass = divClass;
	}
	public void setDivWidth(int divWidth) {
		this.divWidth = divWidth;
	}
	public void setOnBlur(String onBlur) {
		this.onBlur = onBlur;
	}
	public void setOnKeyDown(String onKeyDown) {
		this.onKeyDown = onKeyDown;
	}
	public void setOnKeyPress(String onKeyPress) {
		this.onKeyPress = onKeyPress;
	}
	public void setOnFocus(String onFocus) {
		this.onFocus = onFocus;
	}
	public void setOnDbClick(String onDbClick) {
		this.onDbClick = onDbClick;
	}
	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}	
	public void setOnMouseDown(String onMouseDown) {
		this.onMouseDown = onMouseDown;
	}
	public void setOnMouseMove(String onMouseMove) {
		this.onMouseMove = onMouseMove;
	}
	public void setOnMouseOut(String onMouseOut) {
		this.onMouseOut = onMouseOut;
	}
	public void setOnMouseOver(String onMouseOver) {
		this.onMouseOver = onMouseOver;
	}
	public void setOnMouseUp(String onMouseUp) {
		this.onMouseUp = onMouseUp;
	}
	public void setOnSelect(String onSelect) {
		this.onSelect = onSelect;
	}
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}
	public void setOnPropertyChange(String onPropertyChange) {
		this.onPropertyChange = onPropertyChange;
	}
	public void setEndEvent(String endEvent) {
		this.endEvent = endEvent;
	}

	/**
	 * Appended to each name in returnName, not to ctlName.
	 */
	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}

	public void setCheckDbData(String checkDbData) {
		this.checkDbData = checkDbData;
	}
	
	public void setClickSuggest(String clickSuggest) {
		this.clickSuggest = clickSuggest;
	}
	
	/**
	 * Only "E" switches to escaped output.
	 */
	public void setPrintStreamModel(String printStreamModel) {
		this.printStreamModel = printStreamModel;
	}

	public String getDynCtlName() {
		return dynCtlName;
	}

	/**
	 * "Y" adds line_no to both the input name and each return name.
	 */
	public void setDynCtlName(String dynCtlName) {
		this.dynCtlName = dynCtlName;
	}

	public String getOnDBLClick() {
		return onDBLClick;
	}

	public void setOnDBLClick(String onDBLClick) {
		this.onDBLClick = onDBLClick;
	}

	public String getAutoSendRequest() {
		return autoSendRequest;
	}

	public void setAutoSendRequest(String autoSendRequest) {
		this.autoSendRequest = autoSendRequest;
	}

	public String getAutoTransUppLow() {
		return autoTransUppLow;
	}

	public void setAutoTransUppLow(String autoTransUppLow) {
		this.autoTransUppLow = autoTransUppLow;
	}

	public String getDivModel() {
		return divModel;
	}

	public void setDivModel(String divModel) {
		this.divModel = divModel;
	}
	
	public String getDivHeight() {
		return divHeight;
	}

	public void setDivHeight(String divHeight) {
		this.divHeight = divHeight;
	}

	public String getTurnPageFlag() {
		return turnPageFlag;
	}

	public void setTurnPageFlag(String turnPageFlag) {
		this.turnPageFlag = turnPageFlag;
	}

	public String getJdeQueryHeadFlag() {
		return jdeQueryHeadFlag;
	}

	public void setJdeQueryHeadFlag(String jdeQueryHeadFlag) {
		this.jdeQueryHeadFlag = jdeQueryHeadFlag;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Written into the JavaScript object and registered as the last element of the session set
	 * entry.
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}	
}
