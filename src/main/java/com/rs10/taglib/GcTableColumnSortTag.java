/*
 * Renders one sortable column header as a JSP tag: a clickable column name, followed by an up or
 * down arrow image when the column is sorted. The sort direction comes from the sortMethod
 * attribute, or else from the request parameter "sortMethod" plus id. When isFirst is true, the
 * tag also writes hidden form fields and a JavaScript sortShow function. That function toggles the
 * direction, resets the other numbered columns and submits the form. After each render,
 * clearStatus restores several fields to their defaults, because a container may reuse the handler
 * instance.
 */
package com.rs10.taglib;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 排序显示用标签
 */
public class GcTableColumnSortTag extends TagSupport {
    String columnName;       //列名称
    /**
     * Appended to field, parameter and function names, so columns on one page stay apart; the
     * reset loop parses it as an integer.
     */
    String id = "";             //标签标号,其值从1开始
    String sortFieldNum = "";   //排序列个数
    boolean isFirst = true;     //页面中的第一个排序列
    String isFirstAttr;         //是否页面中的第一个排序列
    String sortFieldName;       //排序列名称
    String sortMethod = "-1";   //-1:未排序, 0:升序排序, 1:降序排序
    String submitForm = "rs10_form_d";
    String type = "default";    //排序图标的风格, default以外使用另一套图标

    public int doEndTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();
            ServletRequest req = pageContext.getRequest();

            String gcpath = (String)req.getAttribute("gcpath");    //图片路径信息
            if (gcpath == null) gcpath="";

            //获得排序标志,有可能在此标签内设置,也有可能从外部获得
            if (sortMethod.equals("-1")) {
                // With id "2", the parameter read is "sortMethod2"; a missing parameter falls back
                // to "-1".
                String str = "sortMethod" + id;
                sortMethod = req.getParameter(str);             //升降序

                if (sortMethod == null)
                    sortMethod = "-1";
            }

            //输出排序子段不同排序状态的html
			if (type.equals("default")) {
            out.println("     <a onMouseOver=\"style.cursor='hand';\" onMouseOut=\"style.cursor='default';\" "
                                    + "onClick=\"javascript:sortShow" + id + "('"+ sortFieldName + "','" + id + "')\""
                                    + " " + "style='text-decoration: underline' class=white>" );
            out.println("       "+columnName);
            out.println("     </a>");
			
			
            // Only "0" and "1" get an arrow image; "-1" or any other value shows the name alone.
            if (sortMethod.equalsIgnoreCase("0"))
                out.println("   <img src='"+gcpath+"/com/rsc/rs/pub/images/tup.gif' border='0' align='absmiddle' width='10' height='16' alt='升序' >");
            else if (sortMethod.equalsIgnoreCase("1"))
                out.println("   <img src='"+gcpath+"/com/rsc/rs/pub/images/tdown.gif' border='0' align='absmiddle' width='10' height='16' alt='降序' >");
			} else {
				// Non-default types use black link text and the zz-prefixed arrow images.
				out.println("     <a onMouseOver=\"style.cursor='hand';\" onMouseOut=\"style.cursor='default';\" "
										+ "onClick=\"javascript:sortShow" + id + "('"+ sortFieldName + "','" + id + "')\""
										+ " " + "style='text-decoration: underline; color:black' >" );
				out.println("       "+columnName);
				out.println("     </a>");
			
			
				if (sortMethod.equalsIgnoreCase("0"))
					out.println("   <img src='"+gcpath+"/com/rsc/rs/pub/images/zztup.gif' border='0' align='absmiddle' width='10' height='16' alt='升序' >");
				else if (sortMethod.equalsIgnoreCase("1"))
					out.println("   <img src='"+gcpath+"/com/rsc/rs/pub/images/zztdown.gif' border='0' align='absmiddle' width='10' height='16' alt='降序' >");				
			}			

            //加入排序用的javascript脚本
            if (isFirst) {
                int sortM;

                try {
                    // A non-numeric sortMethod is treated as unsorted (-1).
                    sortM = Integer.parseInt(sortMethod);
                }
                catch (Exception e) {
                    sortM = -1;
                }

                //排序信息用的Form元素
                out.println("<input type='hidden' name='sortFieldName" + id + "'>");

                if (sortM != -1)
                    out.println("<input type='hidden' name='sortMethod" + id + "' value='" + sortM + "'>");
                else {
                    out.println("<input type='hidden' name='sortMethod" + id + "' value='-1'>");
                    // For an unsorted column the hidden field keeps -1, but the script variable
                    // starts at 0. So the first click sends 1-0 = 1 (descending); later clicks
                    // alternate between 0 and 1.
                    sortM = 0;
                }

                //javascript:排序用函数
                out.println(" <script language=javascript> ");
                // Global script variable holding this column's current direction, read by sortShow
                // when computing the toggled value.
                out.println("    sortMethod" + id + "=" + sortM);
                out.println("    function sortShow" + id + "(flag,id)");
                out.println("    {");
                // The form must contain fields named flag and id, plus the hidden fields written
                // above, or these assignments fail in the browser.
                out.println("       document." + submitForm + ".sortFieldName" + id + ".value = flag;");
                out.println("       document." + submitForm + ".flag.value = 'sort';");
                out.println("       document." + submitForm + ".id.value = id;");
                if (sortM != -1)
                    out.println("       document." + submitForm + ".sortMethod" + id + ".value = 1-sortMethod" + id + ";");
                else
                    out.println("       document." + submitForm + ".sortMethod" + id + ".value = 0;");
                //其他排序列的排序方式重置为未排序; 没有数字的排序列个数时不重置
                int fieldNum;
                try {
                    // A blank or non-numeric count gives 0, so no other column is reset.
                    fieldNum = Integer.parseInt(sortFieldNum.trim());
                }
                catch (Exception e) {
                    fieldNum = 0;
                }
                // With sortFieldNum "3" and id "2", sortMethod1 and sortMethod3 are set to -1, so
                // only the clicked column stays sorted.
                for (int i = 1; i <= fieldNum; i++) {
                    if (i != Integer.parseInt(id))
                        out.println("          document." + submitForm + ".sortMethod" + i + ".value = -1");
                }
                // Runs last, so the submitted form already carries the new field, direction and
                // reset values.
                out.println("       _form_submit('排序', 'N','Y', _getScrollDivString()) ");
                out.println("    }");
                out.println("</script>");
            }
        }
        catch (Exception e) {
            // Any failure, such as a non-numeric id in the reset loop, is only printed; output
            // written so far stays on the page.
            e.printStackTrace();
        }

        // Runs even after an exception, so the next use of this handler starts with defaults;
        // type, columnName, sortFieldName and sortFieldNum are not reset.
        clearStatus();
        return SKIP_BODY;
    }

    /**
     * 设置列名称
     * @param columnName 列名称
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * 设置标签标号
     * @param id 标签标号
     */
    public void setId(String id) {
        this.id = id;
    }

   /**
    * 设置排序列个数
    * @param sortFieldNum 排序列个数
    */
    public void setSortFieldNum(String sortFieldNum) {
        this.sortFieldNum = sortFieldNum;
    }

   /**
    * 设置是否为页面的第一个排序列
    * @param isFirstAttr 是否为页面的第一个排序列
    */
    public void setIsFirstAttr(String isFirstAttr) {
        // Only "true", in any letter case, gives true; null or any other text gives false.
        this.isFirst = Boolean.valueOf(isFirstAttr).booleanValue();
    }

   /**
    * 设置排序列名称
    * @param sortFieldName 排序列名称
    */
    public void setSortFieldName(String sortFieldName) {
        this.sortFieldName = sortFieldName;
    }

   /**
    * 设置排序列的排序方式(-1:未排序, 0:升序排序, 1:降序排序)
    * @param sortMethod 排序列的排序方式(-1:未排序, 0:升序排序, 1:降序排序)
    */
    public void setSortMethod(String sortMethod) {
        this.sortMethod = sortMethod;
    }

    /**
     * 设置标签所在的Form名称,用于JSP中含有两个以上的Form Tag，以便本标签所在的form得以明确指定
     * @param submitForm  标签所在的Form名称, 缺省 - rs10_form_d
     */
    public void setSubmitForm(String submitForm) {
        // Used in every document.<form> reference in the generated script.
        this.submitForm = submitForm;
    }

    /**
     * 重置部分成员变量.
     */
    void clearStatus() {
        sortMethod = "-1";
        isFirst = true;
        submitForm = "rs10_form_d";
        id = "";
    }
    
    /**
     * 设置列排序的风格
     */
    public void setType (String type) {
    	// Null or blank values are ignored, leaving the current style in place.
    	if (type != null && type.trim().length() > 0)
    		this.type = type.trim();
    }
}
