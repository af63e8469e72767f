/*
 * Renders a clickable column header that cycles one field's sort state through none, ascending and
 * descending, carrying that state across requests in a hidden input named sortMethod plus an id.
 * The id is the absolute value of the sum of the columnName and sortFieldName hash codes,
 * recomputed identically in each helper so they all address the same input. getSortType reads the
 * current state to pick the arrow icon, getClickedSort gives the next state, and getSortContent
 * builds the gc_order_by list to post. The emitted sortShow function writes those values into
 * submitForm and calls _form_submit.
 */
package com.rs10.taglib;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class GcSortTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	String columnName;
	String sortFieldName;
	String submitForm = "rs10_form_d"; //在页面中定义的Form名称
	String divIds = "";
	/**
	 * doEndTag uses a local variable of the same name, so this field is only read back through
	 * getSortMethod.
	 */
	String sortMethod = "-1";
	String orderBy = "";

    public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();

			String sortMethod = getSortType();
			String id = Math.abs(columnName.hashCode()+sortFieldName.hashCode())+"";
			// A click passes the precomputed order string, escaped for a single-quoted string
			// inside a double-quoted attribute.
			out.println("     <a onMouseOver=\"style.cursor='hand';\" onMouseOut=\"style.cursor='default';\" onClick=\"javascript:sortShow"+id+"('" + escapeJsAttr(getSortContent()) + "')\" style='text-decoration: underline' class=white>");
			out.println("       " + columnName);
			out.println("     </a>");

			ServletRequest request = pageContext.getRequest();
			String gcpath = (String)request.getAttribute("gcpath");
			gcpath = (gcpath==null)?"":gcpath;
			// "0" shows the ascending arrow and "1" the descending one; "-1" or any other value
			// shows no icon.
			if (sortMethod.equalsIgnoreCase("0")) {
				out.println("   <img src='" + gcpath + "/com/rsc/rs/pub/images/tup.gif' " + "border='0' align='absmiddle' width='10' height='16' alt='升序' >");
			} else if (sortMethod.equalsIgnoreCase("1")) {
				out.println("   <img src='" + gcpath + "/com/rsc/rs/pub/images/tdown.gif' " + "border='0' align='absmiddle' width='10' height='16' alt='降序' >");
			} else if (sortMethod.equalsIgnoreCase("-1")) {
				out.println("");
			}

			// The hidden input re-posts the current state, with a non-numeric value normalised to
			// -1.
			int sortM;
			try {
				sortM = Integer.parseInt(sortMethod);
			} catch (Exception e) {
				sortM = -1;
			}
			StringBuffer outStr = new StringBuffer();
			outStr.append("<input type='hidden' name='sortMethod"+id+"' value='" + sortM + "'>\n");
			// sortMethod now holds the next state, e.g. a current "0" becomes "1", so a click
			// moves the cycle forward.
			sortMethod = getClickedSort();


			outStr.append("<script language=\"javascript\">\n");
			//生成动态排序函数，id中用数字唯一标识
			outStr.append("  function sortShow"+id+"(content)\n");
			outStr.append("  {\n");
			outStr.append("    document."+submitForm+".flag.value = 'sort'\n");
			outStr.append("    document."+submitForm+".gc_order_by.value = content\n");
			outStr.append("    document."+submitForm+".sortMethod"+id+".value='"+sortMethod+"'\n");
			// divIds is emitted without quotes, so it is read as a JavaScript expression.
			outStr.append("    _form_submit('排序', 'N','Y', " + divIds + ")\n");
			outStr.append("  }\n");
			outStr.append("</script>\n");

			out.println(outStr.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The tag's body, if any, is never evaluated.
		return SKIP_BODY;
	}

    public void setColumnName(String columnName) {
    	this.columnName = columnName;
    }

    public void setSortFieldName(String sortFieldName) {
    	this.sortFieldName = sortFieldName;
    }

	public void setSubmitForm(String submitForm) {
		this.submitForm = submitForm;
	}

	public void setDivIds(String divIds) {
		this.divIds = divIds;
	}

    public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getSortMethod() {
		return sortMethod;
	}

	public void setSortMethod(String sortMethod) {
		this.sortMethod = sortMethod;
	}

	/**
	 * A missing parameter means unsorted ("-1").
	 */
	private String getSortType() {
    	ServletRequest req = pageContext.getRequest();
    	String id = Math.abs(columnName.hashCode()+sortFieldName.hashCode())+"";
    	String sortMethod = req.getParameter("sortMethod"+id);
    	sortMethod = sortMethod==null ? "-1" : sortMethod.trim();
    	return sortMethod;
    }

    /**
     * Cycles -1 → 0 → 1 → -1; any other stored value yields an empty string.
     */
    private String getClickedSort() {
    	ServletRequest req = pageContext.getRequest();
    	String id = Math.abs(columnName.hashCode()+sortFieldName.hashCode())+"";
    	String sortMethod = req.getParameter("sortMethod"+id);
    	sortMethod = sortMethod==null ? "-1" : sortMethod.trim();
    	String tempMethod = "";

    	if (sortMethod.equals("-1")) {
    		tempMethod = "0";
    	} else if (sortMethod.equals("0")) {
    		tempMethod = "1";
    	} else if (sortMethod.equals("1")) {
    		tempMethod = "-1";
    	}

    	return tempMethod;
    }

	/**
	 * Example: field "price", state "-1", previous "NAME DESC, price asc" gives tokens "name desc"
	 * and " price asc "; the second is dropped, leaving "name desc,", and then "price asc" is
	 * appended to give "name desc,price asc".
	 */
	private String getSortContent() {
    	ServletRequest req = pageContext.getRequest();
    	String id = Math.abs(columnName.hashCode()+sortFieldName.hashCode())+"";
    	String sortMethod = req.getParameter("sortMethod"+id);
    	sortMethod = sortMethod==null ? "-1" : sortMethod.trim();
    	String sortString = sortFieldName;
    	String orderString = "";

    	// In state "1" (descending) sortString becomes empty, so the click removes the field from
    	// the ordering.
    	if (sortMethod.equals("-1")) {
    		sortString += " asc";
    	} else if (sortMethod.equals("0")) {
    		sortString += " desc";
    	} else if (sortMethod.equals("1")) {
    		sortString = "";
    	}

    	//解析以前的orderby语句，将本字段原来的排序条件去掉
    	String orderBy = req.getParameter("gc_order_by");
    	// Lower-cased, so the entries are compared with sortFieldName in lower case; the trailing
    	// space keeps split from yielding an empty array.
    	orderBy = orderBy==null ? "" : orderBy.trim().toLowerCase()+" ";

    	String[] orderByList = orderBy.split(",");

    	for (int i=0; i<orderByList.length; i++) {
    		String token = orderByList[i].trim();
    		// Tokens are trimmed only for this comparison; kept entries are re-joined untrimmed
    		// and lower-cased.
    		if (token.equals(sortFieldName.toLowerCase()+" desc") ||
    				token.equals(sortFieldName.toLowerCase()+" asc") ||
    				token.equals("")) {
    			orderByList[i] = null;
    		}
    	}

    	orderString = "";
    	for (int i=0; i<orderByList.length; i++) {
    		if (orderByList[i] != null) {
    			orderString += orderByList[i] + ",";
    		}
    	}
    	orderString = orderString.trim();

    	boolean hasDot = false;
    	// Also true when orderString is empty, since lastIndexOf gives -1 and -1 + 1 >= 0, so no
    	// leading comma is added.
    	if (orderString.lastIndexOf(",")+1>=orderString.length()) {
    		hasDot = true;
    	}
    	if (!sortString.equals("")) {
	    	if (hasDot) {
	    		orderString += sortString;
	    	} else {
	    		orderString += ","+sortString;
	    	}
    	}
    	// Drops a trailing comma left when sortString is empty, e.g. "name desc," becomes "name
    	// desc".
    	if (orderString.lastIndexOf(",")+1>=orderString.length() && orderString.length()>=1) {
    		orderString = orderString.substring(0, orderString.length()-1);
    	}
    	System.out.println("orderString is:"+orderString);

    	return orderString;
    }

	// 转义后用于onClick属性中的JS字符串
	private static String escapeJsAttr(String value) {
		// Backslash, single quote and line breaks are escaped for the JavaScript literal, while
		// the double quote, &, < and > become HTML entities that the browser decodes before
		// running the handler.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '"': sb.append("&quot;"); break;
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Prints the test string without its last character, i.e. "fdfdfdfd".
	 */
	public static void main(String[] arg) {
		String test = "fdfdfdfd,";
		System.out.println(test.substring(0, test.length()-1));
	}
}
