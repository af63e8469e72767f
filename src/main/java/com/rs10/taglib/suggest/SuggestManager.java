/*
 * Answers suggest (autocomplete) lookups over HTTP, with doPost handing over to doGet. doGet reads
 * the request parameters and sends 403 unless the session holds the exact tuple of SQL fragments
 * being sent. It then reads generalsel_head and generalsel_detail for the program code to get the
 * table, field set, extra condition and display columns, and builds a where clause from the
 * keyword as a prefix match, or an exact match when flag is Y. It counts rows to get the page
 * count, fetches one page through SelRs.opPaging, and stores the values the reply needs as request
 * attributes. sendXML reads those attributes back and writes them, followed by the result rows, as
 * one XML document.
 */
package com.rs10.taglib.suggest;

import com.rsc.rs.pub.dbUtil.DBContext;
import com.rsc.rs.pub.dbUtil.SelRs;
import com.rsc.rs.pub.util.functions.StringUtil;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The servlet has no instance fields apart from the constant, so all per-request state lives in
 * local variables and request attributes, which sendXML reads after doGet has filled them.
 */
public class SuggestManager extends HttpServlet {

    // 会话属性: 联想标签给出的SQL片段(查询字段、附加条件、jde条件、列、显示列、表)的集合
    public static final String SQL_PARTS = "rs10.suggestSqlParts";

    /**
     * Works strictly in order: parse parameters, check the session, read the configuration, build
     * conditions, count, page, then reply. Any exception after the session check is wrapped in a
     * ServletException, and DBContext is purged in the finally block.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String dbType = "Oracle";
        String flag = ""; //出现在下拉列表中的标记 Y 已经全部字符存在于数据库中，N 有的字段不存在库中
        // Becomes Y only when the fetched page holds at least one row.
        String result_flag = "N";
        String ctrl_enter = "N";
        String inputname = ""; //输入框的名称
        String prog_code = ""; //调用的程序号
        String table_name = ""; //程序中对应的表名称
        String field_name = ""; //程序中对应的字段集名称
        String queryField = ""; //查询字段
        String addCon = ""; //附加条件
        String keyword = "";
        ResultSet rs = null;
        Vector vData = new Vector();
        SelRs rsSr = null;
        String currentPageStr = ""; //当前查询的页数
        int currentPage = 0; //当前查询的页数
        int pageSize = 0; //当前页面的大小，也就是记录数量
        String columnName = "";
        String returnName = "";
        String viewName = "";
        String Percentage = "";
        String title_model = "N";
        String title_name = "";
        String form_name = "rs10_form_d";
        String div_width = "100";
        String div_height = "60";
        String endEvent = ""; //结束的事件
        String checkDbData = ""; //检查数据库返回的结果
        String autoTransUppLow="";	//自动转化大小写
        String jde_add_con = "";
        String turnPageFlag ="";

        // Defaults to Y; when N, the page size is later raised to 1000 so the list arrives as a
        // single large page.
        turnPageFlag=getRequestValue(request,"turnPageFlag","Y");
        autoTransUppLow = getRequestValue(request, "autoTransUppLow", "");
        jde_add_con = getRequestValue(request, "jdeAddCon", "");
        System.out.println("--传入的jde查询条件---" + jde_add_con);
        flag = getRequestValue(request, "flag", "N");
        ctrl_enter = getRequestValue(request, "ctrl_enter", "N");
        inputname = getRequestValue(request, "inputname", "");
        prog_code = getRequestValue(request, "prog_code", "");
        keyword = getRequestValue(request, "keyword", "");
        queryField = getRequestValue(request, "queryField", "");
        addCon = getRequestValue(request, "addCon", "");
        // The client encodes single quotes in the extra condition as dollar signs, and they are
        // turned back into quotes here.
        addCon = StringUtil.replaceAll(addCon, "\\$", "'");
        // Case conversion runs before quote doubling, so the doubled quotes are applied to the
        // final text.
        if ("U".equals(autoTransUppLow)) {
            keyword = keyword.toUpperCase();
        }
        if ("L".equals(autoTransUppLow)) {
            keyword = keyword.toLowerCase();
        }
        // 关键字只作为SQL字符串字面量使用，转义单引号
        keyword = keyword.replace("'", "''");

        System.out.println("--传入的附加条件---" + addCon);
        // Keeps the condition after the dollar replacement but before the " and " prefix; sendXML
        // echoes it back in the addCon element.
        request.setAttribute("addCon", addCon);

        // Both branches prefix " and " so the fragment can be appended after another condition,
        // and a blank condition stays "". A condition that begins with "order " (index 0) matches
        // neither branch and is left without the prefix.
        if (!addCon.trim().equals("") && addCon.indexOf("order ") > 0) {
            addCon = " and " + addCon;
        } else if (!addCon.trim().equals("") && addCon.indexOf("order ") < 0) {
            addCon = " and " + addCon;
        }

        form_name = getRequestValue(request, "form_name", "rs10_form_d");
        columnName = getRequestValue(request, "columnName", "");
        returnName = getRequestValue(request, "returnName", "");
        viewName = getRequestValue(request, "viewName", "");
        Percentage = getRequestValue(request, "Percentage", "");
        title_model = getRequestValue(request, "title_model", "N");
        title_name = getRequestValue(request, "title_name", "");
        // The default here is "", which replaces the initial "100" whenever the parameter is
        // missing.
        div_width = getRequestValue(request, "div_width", "");
        endEvent = getRequestValue(request, "endEvent", "");
        request.setAttribute("div_width", div_width);
        request.setAttribute("endEvent", endEvent);
        checkDbData = getRequestValue(request, "checkDbData", "Y");
        request.setAttribute("checkDbData", checkDbData);
        // A missing or empty page number becomes "1"; non-numeric text makes parseInt throw before
        // the try block, so the exception reaches the container directly.
        currentPageStr = request.getParameter("currentPageStr");
        currentPageStr = currentPageStr != null ? currentPageStr : "1";
        currentPageStr = currentPageStr.equals("") ? "1" : currentPageStr;
        currentPage = Integer.parseInt(currentPageStr);
        // Zero or negative page numbers are raised to page 1.
        if (currentPage < 1) {
            currentPage = 1;
        }
        String pageSizeStr = getRequestValue(request, "pagesize", "");
        // An empty page size means 10; non-numeric text throws as for the page number.
        pageSize = Integer.parseInt(pageSizeStr.equals("") ? "10" : pageSizeStr);
        // Used as the select list of the count subquery when the head row gives no field set.
        String sys_define_fields = "1";

        // SQL的片段只接受本会话中联想标签给出的
        List sqlParts = Arrays.asList(new String[] {queryField, getRequestValue(request, "addCon", ""),
                jde_add_con, columnName, viewName, getRequestValue(request, "tableName", "")});
        // getSession(false) avoids creating a session. The six fragments, in this order, are
        // compared by List equality against the registered set, so each trimmed text must match
        // exactly. The raw addCon parameter is used here, not the dollar-replaced one.
        Set given = request.getSession(false) == null ? null : (Set) request.getSession(false).getAttribute(SQL_PARTS);
        if (given == null || !given.contains(sqlParts)) {
            // Rejected requests get 403 before any database work.
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
            return;
        }

        try {
            rsSr = new SelRs("");
            // The product name picks the column set: only an exact "Oracle" reads the _ora
            // variants of the fields and extra-condition columns.
            dbType = rsSr.pooledConn.getMetaData().getDatabaseProductName();
            String tmpStr = "";
            String tmpAddCon = "";
            if (dbType.equals("Oracle")) {
                tmpStr = "table_name,fields_ora,cri_add_ora";
            } else {
                tmpStr = "table_name,fields,cri_add";
            }

            //根据程序id查询获取得到表名称和字段集名称
            String sql = "select " + tmpStr + " from generalsel_head where prog_code='" + prog_code.replace("'", "''") + "'";

            System.out.println("-----查询generalsel_head的sql----" + sql);
            rs = rsSr.getRs(sql);
            rs.previous();
            // If several head rows exist, the last one wins; with none, table_name stays "" and
            // sys_define_fields stays "1".
            while (rs != null && rs.next()) {
                table_name = rs.getString(1);
                table_name = table_name == null ? "" : table_name;
                sys_define_fields = rs.getString(2) != null ? rs.getString(2).trim() : "1";
                tmpAddCon = rs.getString(3);
                tmpAddCon = tmpAddCon != null ? tmpAddCon.trim() : "";
            }
            rs.close();
            // When the head table has no table name, the tableName request parameter is used.
            if ("".equals(table_name)) {
                table_name = getRequestValue(request, "tableName", "");
            }

            // The configured condition goes before the request's condition, for example
            // "status='A'" with " and type='X'" gives " and status='A' and type='X'".
            if (!tmpAddCon.equals("")) {
                addCon = " and " + tmpAddCon + addCon;
            }
            // addCon1 holds the combined extra conditions and is reused as the tail of every where
            // clause built below.
            request.setAttribute("addCon1", addCon);

            addCon = " 1=1 and " + queryField + " like '" + keyword + "%' " + addCon;
            // With flag Y, an exact match is counted first. For example, queryField code, keyword
            // AB and addCon1 " and x=1" give " 1=1 and code = 'AB'  and x=1". If the count is
            // zero, the clause falls back to "code like 'AB%'  and x=1".
            if (flag.trim().equals("Y")) { //如果有一个值存在库中
                addCon = " 1=1 and " + queryField + " = '" + keyword + "' " + request.getAttribute("addCon1");
                System.out.println("---数据库中的附加条件--:" + addCon);
                long result_num = 0;
                rs = rsSr.getRs("select count(" + queryField + ") from " + table_name + " where " + addCon);
                if (rs != null && rs.next()) {
                    result_num = rs.getLong(1);
                }
                rs.close();
                // result_num is set only on this path; sendXML writes "0" when it is absent.
                request.setAttribute("result_num", String.valueOf(result_num));
                if(result_num < 1){
                    addCon = queryField + " like '" + keyword + "%' " + request.getAttribute("addCon1");
                }
            } else {
                addCon = " 1=1 and " + queryField + " like '" + keyword + "%' " + request.getAttribute("addCon1");
            }
            System.out.println("---addCon1:----" + addCon);
            String tmp_viewName = "";
            String tmp_Percentage = "";
            String tmp_title_name = "";
            rs = null;
            // Only detail rows marked for suggest display and not hidden supply the display
            // columns, widths and titles, each joined with commas in the order the rows arrive.
            sql = "select field_name,width,desc_ch from generalsel_detail where prog_code='" + prog_code.replace("'", "''")
                    + "' and suggest_display='Y' and (ishidden is null or ishidden = 'N') ";
            rs = rsSr.getRs(sql);
            rs.previous();
            while (rs != null && rs.next()) {
                tmp_viewName = tmp_viewName + (rs.getString("field_name") != null ? rs.getString("field_name") : "") + ",";
                tmp_Percentage = tmp_Percentage + (rs.getString("width") != null ? rs.getString("width") : "") + ",";
                tmp_title_name = tmp_title_name + (rs.getString("desc_ch") != null ? rs.getString("desc_ch") : "") + ",";
            }
            rs.close();
            // Drops the trailing comma; for example, rows (a,30) and (b,70) give "a,b" and
            // "30,70".
            if (tmp_viewName.length() > 0) {
                tmp_viewName = tmp_viewName.substring(0, tmp_viewName.length() - 1);
            }

            if (tmp_Percentage.length() > 0) {
                tmp_Percentage = tmp_Percentage.substring(0, tmp_Percentage.length() - 1);
            }
            // Percent signs are removed so that widths such as "30%" can be parsed as numbers by
            // formatPercentage.
            tmp_Percentage = StringUtil.replaceAll(tmp_Percentage, "%", "");

            if (tmp_title_name.length() > 0) {
                tmp_title_name = tmp_title_name.substring(0, tmp_title_name.length() - 1);
            }
            // If view names or widths are missing, or titles are missing while title_model is not
            // N, all three are taken from the detail rows together so they stay aligned column for
            // column.
            if (viewName.equals("") || Percentage.equals("") || (!title_model.equals("N") && title_name.equals(""))) {
                viewName = tmp_viewName;
                Percentage = tmp_Percentage;
                title_name = tmp_title_name;
            }

            // Non-empty widths are rescaled so that they sum to 100.
            if (!Percentage.equals("")) {
                Percentage = formatPercentage(Percentage);
            }
            String[] temp = null;
            // Return columns are split on semicolons when any are present, otherwise with
            // StringUtil.split's default separator.
            if (columnName.indexOf(";") != -1) {
                temp = StringUtil.split(columnName, ";");
            } else {
                temp = StringUtil.split(columnName);
            }
            String tempStr = "";
            // Each return column gets an alias by its position, for example "id;name" becomes "id
            // as mymycolumn0,name as mymycolumn1," before the trailing comma is cut.
            if (tempStr != null || !tempStr.equals("")) {
                for (int k = 0; k < temp.length; k++) {
                    temp[k] = temp[k] + " as mymycolumn" + k + ",";
                    tempStr = tempStr + temp[k];
                }
            }
            tempStr = tempStr.substring(0, tempStr.length() - 1);
            // With no display columns configured, the query field itself is displayed.
            if (viewName.equals("") || viewName == null) {
                viewName = queryField;
            }
            field_name = viewName;
            // Counts only the display columns, before the return aliases are appended, so the
            // client can tell which leading values in each data row are shown and which trailing
            // values are returned.
            request.setAttribute("columns", String.valueOf(StringUtil.split(field_name).length));
            field_name = field_name + "," + tempStr;
            //增加处理distinct的语句
            if (sys_define_fields.toLowerCase().indexOf("distinct") != -1) {
                field_name = "distinct " + field_name;
            }
            System.out.println("----field_name----" + field_name);

            System.out.println("----查询语句----select " + field_name + " from " + table_name + " where " + jde_add_con + addCon);
            if("N".equals(turnPageFlag)) {
                pageSize=1000;
            }
            // The count wraps the same filter in a subquery over sys_define_fields, so a distinct
            // field set counts distinct rows. The resulting page count is read from
            // rsSr.pageNumber after the call.
            rsSr.getRecordNum("select count(1) from (select " + sys_define_fields + " from " + table_name + " where " + jde_add_con  + addCon+") t", pageSize);
            int pageCount = rsSr.pageNumber;
            request.setAttribute("currentPageStr", currentPageStr);
            request.setAttribute("PageCountKey", String.valueOf(rsSr.pageNumber));
            // Keeps the requested page within range; when no rows match and pageCount is 0,
            // currentPage becomes 0.
            if (currentPage > pageCount) {
                currentPage = pageCount;
            }
            // The jde condition is placed directly before addCon, which starts with its own " 1=1
            // and" or the query field. The returned Vector holds one String[] per row, as sendXML
            // casts them.
            vData = rsSr.opPaging(field_name, table_name, jde_add_con + addCon, currentPage, pageSize, "rs_id", dbType);
            System.out.println("-vData.size--" + vData.size());
            if (vData.size() > 0) {
                result_flag = "Y";
            } else {
                result_flag = "N";
            }
            request.setAttribute("flag", flag); //出现在下拉列表中的标记
            request.setAttribute("result_flag", result_flag); //是否查询出数据
            request.setAttribute("ctrl_enter", ctrl_enter); //用户单击的键值判断是否为回车键
            request.setAttribute("pageCount", String.valueOf(pageCount)); //查询出满足条件的数据共有的页数
            request.setAttribute("form_name", form_name); //page所在form的名称
            request.setAttribute("columnName", columnName);
            request.setAttribute("returnName", returnName);
            request.setAttribute("viewName", viewName);
            request.setAttribute("Percentage", Percentage);
            request.setAttribute("title_model", title_model);
            request.setAttribute("title_name", title_name);
            request.setAttribute("inputname", inputname);
            request.setAttribute("prog_code", prog_code);
            request.setAttribute("queryField", queryField);
            request.setAttribute("currentPage", String.valueOf(currentPage));
            request.setAttribute("pageSize", String.valueOf(pageSize));
            System.out.println("-----vData-----"+vData);
            // The content type must be set before sendXML opens the output stream.
            response.setContentType("text/xml;charset=utf-8");
            sendXML(request, response, vData);
        } catch (Exception e) {
            throw new ServletException(e);
        } finally {
            try {
                if (rsSr != null) {
                    // Purges only when a SelRs was created, and any error from the purge is
                    // ignored so it cannot hide the main result.
                    DBContext.purge();
                }
            } catch (Exception e) {
            }
        }

    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // POST is handled exactly like GET.
        doGet(request, response);
    }

    /**
     * Builds an RS10 root whose sys element carries the request attributes, followed by one data
     * element per row. Here rows is the page size, pagecount is the number of rows actually on
     * this page (v.size()), and totalPage is the page count.
     */
    public void sendXML(HttpServletRequest request, HttpServletResponse response,
                        Vector v) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element RS10 = doc.createElement("RS10");
            Element sys = doc.createElement("sys");
            Element flag = doc.createElement("flag");
            flag.appendChild(doc.createTextNode((String) request.getAttribute("flag")));
            sys.appendChild(flag);
            Element result_flag = doc.createElement("result_flag");
            result_flag.appendChild(doc.createTextNode((String) request.getAttribute("result_flag")));
            sys.appendChild(result_flag);
            Element result_num = doc.createElement("result_num");
            // Falls back to "0" when the exact-match count did not run.
            result_num.appendChild(doc.createTextNode(request.getAttribute("result_num") != null ? (String) request.getAttribute("result_num") : "0"));
            sys.appendChild(result_num);
            Element ctrl_enter = doc.createElement("ctrl_enter");
            ctrl_enter.appendChild(doc.createTextNode((String) request.getAttribute("ctrl_enter")));
            sys.appendChild(ctrl_enter);
            Element inputname = doc.createElement("inputname");
            inputname.appendChild(doc.createTextNode((String) request.getAttribute("inputname")));
            sys.appendChild(inputname);
            Element prog_code = doc.createElement("prog_code");
            prog_code.appendChild(doc.createTextNode((String) request.getAttribute("prog_code")));
            sys.appendChild(prog_code);
            Element queryField = doc.createElement("queryField");
            queryField.appendChild(doc.createTextNode((String) request.getAttribute("queryField")));
            sys.appendChild(queryField);
            //附加条件
            Element addCon = doc.createElement("addCon");
            addCon.appendChild(doc.createTextNode((String) request.getAttribute("addCon")));
            sys.appendChild(addCon);
            Element rows = doc.createElement("rows");
            rows.appendChild(doc.createTextNode((String) request.getAttribute("pageSize")));
            sys.appendChild(rows);
            Element pagecount = doc.createElement("pagecount");
            pagecount.appendChild(doc.createTextNode(String.valueOf(v.size())));
            sys.appendChild(pagecount);
            Element columns = doc.createElement("columns");
            columns.appendChild(doc.createTextNode((String) request.getAttribute("columns")));
            sys.appendChild(columns);
            Element totalPage = doc.createElement("totalPage");
            totalPage.appendChild(doc.createTextNode((String) request.getAttribute("pageCount")));
            sys.appendChild(totalPage);
            Element currentPage = doc.createElement("currentPage");
            currentPage.appendChild(doc.createTextNode((String) request.getAttribute("currentPage")));
            sys.appendChild(currentPage);
            Element title_model = doc.createElement("title_model");
            title_model.appendChild(doc.createTextNode((String) request.getAttribute("title_model")));
            sys.appendChild(title_model);
            Element title = doc.createElement("title");
            title.appendChild(doc.createTextNode((String) request.getAttribute("title_name")));
            sys.appendChild(title);
            Element name = doc.createElement("name");
            name.appendChild(doc.createTextNode((String) request.getAttribute("columnName")));
            sys.appendChild(name);
            Element viewName = doc.createElement("viewName");
            viewName.appendChild(doc.createTextNode((String) request.getAttribute("viewName")));
            sys.appendChild(viewName);
            Element Percentage = doc.createElement("Percentage");
            Percentage.appendChild(doc.createTextNode((String) request.getAttribute("Percentage")));
            sys.appendChild(Percentage);
            Element div_width = doc.createElement("div_width");
            div_width.appendChild(doc.createTextNode((String) request.getAttribute("div_width")));
            sys.appendChild(div_width);

            Element key = doc.createElement("key");
            key.appendChild(doc.createTextNode((String) request.getAttribute("returnName")));
            sys.appendChild(key);
            Element form_name = doc.createElement("form_name");
            form_name.appendChild(doc.createTextNode((String) request.getAttribute("form_name")));
            sys.appendChild(form_name);
            Element endEvent = doc.createElement("endEvent");
            endEvent.appendChild(doc.createTextNode((String) request.getAttribute("endEvent")));
            sys.appendChild(endEvent);

            Element checkDbData = doc.createElement("checkDbData");
            checkDbData.appendChild(doc.createTextNode((String) request.getAttribute("checkDbData")));
            sys.appendChild(checkDbData);

            RS10.appendChild(sys);
            // Null or blank values become a CDATA holding one space, so every data element keeps
            // one child per selected column in order.
            for (int i = 0; i < v.size(); i++) {
                String[] value = (String[]) v.get(i);
                Element data = doc.createElement("data");
                for (int j = 0; j < value.length; j++) {
                    if (value[j] == null || value[j].trim().equals("")) {
                        data.appendChild(doc.createCDATASection(" "));
                    } else {
                        data.appendChild(doc.createCDATASection(value[j].trim()));
                    }
                }
                RS10.appendChild(data);
            }
            doc.appendChild(RS10);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer ts = tf.newTransformer();
            Properties pp = new Properties();
            // UTF-8 matches the charset declared in the content type.
            pp.put("encoding", "UTF-8");
            ts.setOutputProperties(pp);
            ts.transform(new DOMSource(doc),
                         new StreamResult(response.getOutputStream()));
            System.out.println("---end...." + doc);
        } catch (Exception e) {
            // Failures are rethrown unchecked and surface through doGet's catch as a
            // ServletException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Scales each width to its share of the total times 100; for example, "1,3" sums to 4 and
     * gives "25.0,75.0". A non-numeric entry throws NumberFormatException, and an all-zero input
     * yields NaN values.
     */
    public String formatPercentage(String pct) {
        String percentage = "";
        double pSum = 0;
        double tmp = 0;
        String[] PCT = StringUtil.split(pct);
        for (int i = 0; i < PCT.length; i++) {
            tmp = Double.parseDouble(PCT[i]);
            pSum = pSum + tmp;
        }

        for (int j = 0; j < PCT.length; j++) {
            tmp = Double.parseDouble(PCT[j]);
            PCT[j] = String.valueOf((tmp * 100) / pSum);
        }
        for (int i = 0; i < PCT.length; i++) {
            percentage = percentage + PCT[i] + ",";
        }
        System.out.println("--percentage---" + percentage);
        percentage = percentage.substring(0, percentage.length() - 1);

        return percentage;
    }

    /**
     * A missing parameter returns the default untrimmed; a present parameter is trimmed, so a
     * blank value returns "" rather than the default.
     */
    public String getRequestValue(HttpServletRequest request, String ctrName,
                                  String dValue) {
        String strValue = request.getParameter(ctrName);
        strValue = (strValue == null ? dValue : strValue.trim());

        return strValue;
    }
}
