/*
 * Runs the SuggestManager servlet against a small emp_t table and EMP's generalsel_head and
 * generalsel_detail rows, then parses its XML reply. request() first renders a SuggestTag with the
 * request's query field, columns, return names and SQL pieces. It then puts the request in that
 * page's session, because the servlet answers 403 when these pieces differ from what the session's
 * tag gave. rows() and sys() read the reply's data rows and single fields.
 */
package com.rs10.taglib.suggest;

import static org.junit.Assert.assertEquals;

import com.rs10.taglib.SuggestTag;
import com.rs10.taglib.TagPage;
import com.rsc.rs.pub.dbUtil.DBContext;
import com.rsc.rs.pub.dbUtil.SelRs;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class SuggestManagerTest {

	private Document doc;

	@BeforeClass
	public static void fillTables() throws Exception {
		// The tables are filled once for the class. The head's condition code <> 'A5' keeps row A5
		// out of EMP searches.
		SelRs rsSr = new SelRs("");
		rsSr.update("create table if not exists emp_t (code varchar(10), name varchar(20), dept varchar(20))");
		rsSr.update("delete from emp_t");
		rsSr.update("insert into emp_t values ('A1', '张伟', '销售'), ('A2', '王芳', null), ('A3', '李娜', '财务'),"
				+ " ('A4', '刘洋', '财务'), ('A5', '陈静', '技术'), ('B1', '杨磊', '技术')");
		rsSr.update("delete from generalsel_head");
		rsSr.update("delete from generalsel_detail");
		rsSr.update("insert into generalsel_head values ('EMP', 'emp_t', 'code,name,dept', 'code <> ''A5''', '', '')");
		// Each field gets a width and a title; the expected split 25.0,75.0 for code and name is
		// 30 and 90 out of their 120.
		rsSr.update("insert into generalsel_detail values ('EMP', 'code', '30%', '工号', 'Y', null),"
				+ " ('EMP', 'name', '90', '姓名', 'Y', 'N'), ('EMP', 'dept', '10', '部门', 'Y', 'Y'),"
				+ " ('EMP', 'id', '10', '号', 'N', 'N')");
		// Closes the connections this set-up opened in the current thread.
		DBContext.purge();
	}

	/**
	 * The suggest box's request, in the session of a page whose suggest tag has the request's SQL
	 * pieces.
	 */
	private MockHttpServletRequest request(String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/SuggestManager");
		request.addParameter("prog_code", "EMP");
		request.addParameter("queryField", "code");
		request.addParameter("columnName", "name,dept");
		request.addParameter("returnName", "f.name,f.dept");
		request.addParameter("title_model", "Y");
		request.addParameter("pagesize", "10");
		// Extra arguments come in name and value pairs and replace the defaults, because
		// setParameter overwrites.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		TagPage page = new TagPage();
		SuggestTag tag = new SuggestTag();
		tag.setQueryField(request.getParameter("queryField"));
		tag.setColumnName(request.getParameter("columnName"));
		tag.setReturnName(request.getParameter("returnName"));
		// Absent SQL pieces go to the tag as empty strings.
		tag.setAddCon(value(request, "addCon"));
		tag.setViewName(value(request, "viewName"));
		tag.setTableName(value(request, "tableName"));
		page.render(tag);
		// The suggest request joins the page's session, where the rendered tag left its pieces.
		request.setSession(page.request.getSession());
		return request;
	}

	private static String value(MockHttpServletRequest request, String name) {
		return request.getParameter(name) == null ? "" : request.getParameter(name);
	}

	private static MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		new SuggestManager().doPost(request, response);
		return response;
	}

	private void ask(String... params) throws Exception {
		MockHttpServletResponse response = send(request(params));
		// The reply must be UTF-8 XML, and it is parsed from the raw bytes.
		assertEquals("text/xml;charset=utf-8", response.getContentType());
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(response.getContentAsByteArray()));
	}

	private String sys(String name) {
		return doc.getElementsByTagName(name).item(0).getTextContent();
	}

	/** Each data element's cells, joined with "|". */
	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		NodeList data = doc.getElementsByTagName("data");
		for (int i = 0; i < data.getLength(); i++) {
			String row = "";
			for (int j = 0; j < data.item(i).getChildNodes().getLength(); j++) {
				// A cell is its child node's value, so a data element with a single-space child
				// gives a single-space cell.
				row += (j == 0 ? "" : "|") + data.item(i).getChildNodes().item(j).getNodeValue();
			}
			rows.add(row);
		}
		return rows;
	}

	@Test
	public void listsTheMatchingRowsWithTheirReturnCells() throws Exception {
		ask("keyword", "a", "autoTransUppLow", "U", "form_name", "f", "div_width", "300", "endEvent", "done()");
		// Keyword a with autoTransUppLow U matches A1 to A4, since A5 is hidden and B1 has no A.
		// Each row holds code and name for the view, then the return cells name and dept, and A2's
		// empty dept is a space.
		assertEquals("[A1|张伟|张伟|销售, A2|王芳|王芳| , A3|李娜|李娜|财务, A4|刘洋|刘洋|财务]", rows().toString());
		assertEquals("code,name", sys("viewName"));
		assertEquals("2", sys("columns"));
		assertEquals("25.0,75.0", sys("Percentage"));
		assertEquals("工号,姓名", sys("title"));
		assertEquals("1", sys("totalPage"));
		assertEquals("f.name,f.dept", sys("key"));
		assertEquals("f", sys("form_name"));
		assertEquals("300", sys("div_width"));
		assertEquals("done()", sys("endEvent"));
		assertEquals("Y", sys("result_flag"));
	}

	@Test
	public void givesOnePageAndTheNumberOfPages() throws Exception {
		// Page size 3 splits the four matches into 2 pages, and page 2 holds only A4.
		ask("keyword", "A", "pagesize", "3", "currentPageStr", "2");
		assertEquals("[A4|刘洋|刘洋|财务]", rows().toString());
		assertEquals("2", sys("totalPage"));
		assertEquals("2", sys("currentPage"));
		// Asking for page 9 answers with currentPage 2, the last page.
		ask("keyword", "A", "pagesize", "3", "currentPageStr", "9");
		assertEquals("2", sys("currentPage"));
		// No match gives no rows, 0 pages and result_flag N.
		ask("keyword", "Z", "pagesize", "3");
		assertEquals("[]", rows().toString());
		assertEquals("0", sys("totalPage"));
		assertEquals("N", sys("result_flag"));
	}

	@Test
	public void flagYCountsTheExactMatches() throws Exception {
		// With flag Y, result_num counts exact code matches: A1 gives 1; A gives 0 though four
		// rows are listed; A5 gives 0 since the head's condition hides it.
		ask("keyword", "A1", "flag", "Y");
		assertEquals("1", sys("result_num"));
		assertEquals(1, rows().size());
		ask("keyword", "A", "flag", "Y");
		assertEquals("0", sys("result_num"));
		assertEquals(4, rows().size());
		ask("keyword", "A5", "flag", "Y");
		assertEquals("0", sys("result_num"));
	}

	@Test
	public void givenViewFieldsStandUnlessATitleIsMissing() throws Exception {
		// With title_model N, the given viewName and Percentage are kept. With the default Y and
		// no title for the given field, the view falls back to code,name.
		ask("keyword", "B", "viewName", "name", "Percentage", "1", "title_model", "N");
		assertEquals("[杨磊|杨磊|技术]", rows().toString());
		assertEquals("100.0", sys("Percentage"));
		ask("keyword", "B", "viewName", "name", "Percentage", "1");
		assertEquals("code,name", sys("viewName"));
	}

	@Test
	public void takesOnlyTheSqlPiecesATagOfTheSessionGave() throws Exception {
		// addCon narrows the matches to A3 and A4.
		ask("keyword", "A", "addCon", "dept='财务'");
		assertEquals("[A3|李娜|李娜|财务, A4|刘洋|刘洋|财务]", rows().toString());

		MockHttpServletRequest request = request("keyword", "A", "addCon", "dept='财务'");
		// Changing addCon or columnName after the tag rendered, or sending the request in a fresh
		// session, gets status 403.
		request.setParameter("addCon", "dept='销售'");
		assertEquals(403, send(request).getStatus());
		request = request("keyword", "A", "columnName", "name");
		request.setParameter("columnName", "dept");
		assertEquals(403, send(request).getStatus());
		request = request("keyword", "A");
		request.setSession(new MockHttpSession());
		assertEquals(403, send(request).getStatus());
	}

	@Test
	public void theTableNameServesWhenTheProgramHasNoHead() throws Exception {
		// Program NONE has no head row, so the table name emp_t is used without the head's
		// condition, and A5 is found with its dept.
		ask("prog_code", "NONE", "tableName", "emp_t", "keyword", "A5", "columnName", "dept",
				"viewName", "code", "Percentage", "1", "title_model", "N");
		assertEquals("[A5|技术]", rows().toString());
	}
}
