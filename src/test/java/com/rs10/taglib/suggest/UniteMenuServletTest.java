/*
 * Drives the servlet end to end against a real table. It stores one query text in unite_menu_sql
 * and sends that text padded with spaces, expecting the rows back as XML. It then sends a query
 * text not stored there, expecting 403 and an empty body.
 */
package com.rs10.taglib.suggest;

import static org.junit.Assert.assertEquals;

import com.rsc.rs.pub.dbUtil.DBContext;
import com.rsc.rs.pub.dbUtil.SelRs;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class UniteMenuServletTest {

	@Test
	public void answersTheQueryRowsAsXml() throws Exception {
		SelRs rsSr = new SelRs("");
		rsSr.update("create table if not exists menu_t (code varchar(10), name varchar(10))");
		rsSr.update("delete from menu_t");
		// The null name of m2 is what makes the servlet write a single space in its CDATA below.
		rsSr.update("insert into menu_t values ('m1', '菜单'), ('m2', null)");
		rsSr.update("merge into unite_menu_sql values ('select code, name from menu_t order by code')");
		DBContext.purge();

		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/UniteMenuServlet");
		request.addParameter("sql", " select code, name from menu_t order by code ");
		MockHttpServletResponse response = new MockHttpServletResponse();
		new UniteMenuServlet().doGet(request, response);
		assertEquals("text/xml;charset=utf-8", response.getContentType());
		// The XML declaration is cut off so the check ignores its encoding attributes.
		assertEquals("<RS10><sys><rowCount>2</rowCount><colCount>2</colCount></sys>"
				+ "<data><![CDATA[m1]]><![CDATA[菜单]]></data><data><![CDATA[m2]]><![CDATA[ ]]></data></RS10>",
				response.getContentAsString().replaceFirst("<\\?xml[^>]*>", ""));

		request.setParameter("sql", "select name from menu_t");
		response = new MockHttpServletResponse();
		new UniteMenuServlet().doGet(request, response);
		assertEquals(403, response.getStatus());
		assertEquals("", response.getContentAsString());
	}
}
