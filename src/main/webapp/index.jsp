<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/rs10.tld" prefix="rs" %>
<%
	// 宿主页面的工作: 把表单提交的页码交给导航条
	request.setCharacterEncoding("UTF-8");
	String currentPage = request.getParameter("currentPage");
	String pageCount = request.getParameter("pageCount");
	request.setAttribute("currentPage", currentPage == null ? "1" : currentPage);
	request.setAttribute("pageCount", pageCount == null ? "3" : pageCount);
	String flag = request.getParameter("flag");
	String orderBy = request.getParameter("gc_order_by");
	flag = flag == null ? "" : flag.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	orderBy = orderBy == null ? "" : orderBy.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
%>
<html>
<head>
<title>rs10 tags</title>
<script language="javascript">
// 标签输出的脚本所调用的宿主页面函数
function _form_submit(title, showWait, lock, divIds) {
	document.rs10_form_d.submit();
}
function _getScrollDivString() {
	return "";
}
function graphOpen(url, width, height) {
	window.open(url, "_blank", "width=" + width + ",height=" + height);
}
</script>
</head>
<body>
<form name="rs10_form_d" method="post" action="index.jsp">
<input type="hidden" name="flag" value="">
<input type="hidden" name="id" value="">
<input type="hidden" name="currentPage" value="<%= request.getAttribute("currentPage") %>">
<input type="hidden" name="pageCount" value="<%= request.getAttribute("pageCount") %>">
<input type="hidden" name="gc_order_by" value="<%= orderBy %>">
<p>flag: <span id="postedFlag"><%= flag %></span> order by: <span id="postedOrderBy"><%= orderBy %></span></p>

<rs:gcPager/>

<table border="1">
<tr>
<td><rs:gcSort columnName="工号" sortFieldName="staffCode" divIds="''"/></td>
<td><rs:gcTableColumnSort columnName="姓名" id="1" sortFieldNum="1" sortFieldName="staff_name"/></td>
</tr>
</table>

<p>工号 <rs:suggest ctlName="staff_code" progCode="STAFF" queryField="staff_code" titleModel="Y" pageSize="3" divWidth="300"
	columnName="staff_code,staff_name,dept" returnName="staff_code,staff_name,dept"/>
姓名 <input type="text" name="staff_name"> 部门 <input type="text" name="dept"></p>

<rs:graph graphCode="SALES" submitForm="rs10_form_d" submitFlag="chart"/>
</form>
</body>
</html>
