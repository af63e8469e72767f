/*
 * Drives the graph tag against prt_graph_data, prt_graph_head and prt_graph_detail, which each
 * test empties first. Rows belong to company C01 and user u1, the same values the session's
 * ModelManager gives. The tag renders into a page whose servlet context is rooted at a temporary
 * folder. Each test reads back the one chart file the session records and checks its size, the
 * image map and the type buttons. DBContext.purge closes the test's connections after each test.
 */
package com.rs10.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rsc.mainframe.control.web.CustomerWebImpl;
import com.rsc.mainframe.control.web.ModelManager;
import com.rsc.rs.pub.dbUtil.DBContext;
import com.rsc.rs.pub.dbUtil.SelRs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.ResultSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockServletContext;

public class GraphTagTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SelRs rsSr;

	@Before
	public void connect() throws Exception {
		// The tests expect the chart file in com under the context root, so that folder exists
		// before any render.
		folder.newFolder("com");
		rsSr = new SelRs("");
		// Emptying all three tables keeps other tests' rows and style settings out of each graph.
		rsSr.update("delete from prt_graph_data");
		rsSr.update("delete from prt_graph_head");
		rsSr.update("delete from prt_graph_detail");
	}

	@After
	public void purge() {
		DBContext.purge();
	}

	/** Rows of prt_graph_data for company C01 and user u1. */
	private void rows(String code, String values) throws Exception {
		// Inserts the tuples without a graph_code, then stamps every row whose code is still null
		// with code, C01 and u1. This relies on no earlier row being left with a null code.
		rsSr.update("insert into prt_graph_data (graph_data_type, graph_data_type_no, graph_data_color,"
				+ " graph_data_no, graph_float_x, graph_float_y, graph_string_x, graph_string_x_end,"
				+ " graph_string_y, graph_url) values " + values);
		rsSr.update("update prt_graph_data set graph_code = '" + code + "', company_code = 'C01',"
				+ " user_unique_id = 'u1' where graph_code is null");
	}

	private void categoryRows(String code) throws Exception {
		// Two series on month categories: one with 40 and 60, the other with 30, so three rows,
		// each with its own link.
		rows(code, "('东', 1, '1', 1, 0, 40, '一月', null, null, 'm.jsp?a=1'),"
				+ " ('东', 1, '1', 2, 0, 60, '二月', null, null, 'm.jsp?a=2'),"
				+ " ('西', 2, '(10,20,30)', 1, 0, 30, '一月', null, null, 'm.jsp?b=1')");
	}

	private TagPage page() {
		// The context's resource base is the temporary folder, so drawn() can find the written
		// chart under it.
		TagPage page = new TagPage(new MockServletContext("file:" + folder.getRoot().getPath(),
				new DefaultResourceLoader()));
		// The mm attribute gives company C01 and user u1, which match the rows' company_code and
		// user_unique_id.
		page.request.getSession().setAttribute("mm", new ModelManager(new CustomerWebImpl("C01", "u1", "s1")));
		return page;
	}

	/**
	 * Builds a tag that submits form f with flag chart and keeps its rows (isBackup Y); a null
	 * type leaves the choice to the tag.
	 */
	private GraphTag graph(String code, String type) {
		GraphTag tag = new GraphTag();
		tag.setGraphCode(code);
		tag.setSubmitForm("f");
		tag.setSubmitFlag("chart");
		tag.setDefaultType(type);
		tag.setIsBackup("Y");
		return tag;
	}

	/** The one chart file the page's session holds, read back as an image. */
	private BufferedImage drawn(TagPage page) throws Exception {
		// tempFileSet holds file paths. Each page() has a fresh session, so a size of 1 means one
		// render recorded exactly one file.
		Set files = (Set) page.request.getSession().getAttribute("tempFileSet");
		assertEquals(1, files.size());
		File file = new File((String) files.iterator().next());
		assertEquals(new File(folder.getRoot(), "com"), file.getParentFile());
		return ImageIO.read(file);
	}

	private int count(String code) throws Exception {
		ResultSet rs = new SelRs("").getRs("select count(1) from prt_graph_data where graph_code = '" + code + "'");
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void drawsTheChartAndWritesItsMapImageAndTypeButtons() throws Exception {
		categoryRows("G");
		TagPage page = page();
		// With no default type, button 0 is checked and the image is 600 by 500.
		String out = page.render(graph("G", null));
		BufferedImage image = drawn(page);
		assertEquals(600, image.getWidth());
		assertEquals(500, image.getHeight());
		assertTrue(out.startsWith("<map id=\"chart\" name=\"chart\">"));
		// Splitting on "<area " gives one piece more than there are areas, so 4 means one area per
		// category row.
		assertEquals(4, out.split("<area ").length);
		assertTrue(out.contains("<IMG SRC=\"/com/u1_"));
		assertTrue(out.contains(".png\" WIDTH=\"600\" HEIGHT=\"500\" BORDER=\"0\" USEMAP=\"#chart\">"));
		assertTrue(out.contains("value=\"0\" onClick=\"javascript:setType(this)\" checked>直方图"));
		assertTrue(out.contains("<input type=\"hidden\" name=\"buttonType\" value=\"0\">"));
		assertTrue(out.contains("function setType(obj){\ndocument.f.buttonType.value=obj.value\n"
				+ "document.f.flag.value='chart'\nf.submit()\n}"));

		page = page();
		// A buttonType request parameter of 1 overrides default type 0, and the hidden field
		// carries the 1.
		page.request.addParameter("buttonType", "1");
		out = page.render(graph("G", "0"));
		drawn(page);
		assertTrue(out.contains("value=\"1\" onClick=\"javascript:setType(this)\" checked>饼状图"));
		assertTrue(out.contains("<input type=\"hidden\" name=\"buttonType\" value=\"1\">"));
	}

	@Test
	public void everyTypeDrawsFromRowsOfItsOwnShape() throws Exception {
		categoryRows("C");
		// The T rows hold a day in graph_string_x for the time chart. The P rows hold a start, an
		// end and a label. The M rows are keyed by data type 0, 1 and 2, and GraphDAOTest shows
		// that type 2's graph_float_x is the meter value.
		rows("T", "('东', 1, '1', 1, 0, 40, '2026-01-15', null, null, null),"
				+ " ('东', 1, '1', 2, 0, 55, '2026-02-15', null, null, null)");
		rows("P", "('设计', 1, '1', 1, 0, 0, '2026-01-05', '2026-02-10', '设计', null),"
				+ " ('开发', 2, '4', 1, 0, 0, '2026-02-11', '2026-04-30', '开发', null)");
		rows("M", "('0', 0, null, 1, 0, 100, null, null, null, null),"
				+ " ('1', 0, '4', 1, 0, 60, '正常', null, null, null),"
				+ " ('2', 0, null, 1, 72, 0, null, null, null, null)");
		// Pairs of chart type and graph code: types 0, 1, 2 and 5 draw the category rows, 3 the P
		// rows, 4 the time rows and 6 the meter rows.
		String[][] charts = {{"0", "C"}, {"1", "C"}, {"2", "C"}, {"3", "P"}, {"4", "T"}, {"5", "C"}, {"6", "M"}};
		for (String[] chart : charts) {
			TagPage page = page();
			String out = page.render(graph(chart[1], chart[0]));
			assertEquals(600, drawn(page).getWidth());
			// Every type except 3 is expected to write the type buttons.
			assertEquals(!"3".equals(chart[0]), out.contains("setType(this)"));
		}
	}

	@Test
	public void linksOpenThroughGraphOpenInTheImageMap() throws Exception {
		categoryRows("U");
		rows("UP", "('设计', 1, '1', 1, 0, 0, '2026-01-05', '2026-02-10', '设计', 'task.jsp?id=1')");
		// Each triple gives a chart type, a graph code and one row link that must appear in that
		// chart's image map.
		String[][] charts = {{"0", "U", "m.jsp?b=1"}, {"1", "U", "m.jsp?a=2"}, {"3", "UP", "task.jsp?id=1"}};
		for (String[] chart : charts) {
			GraphTag tag = graph(chart[1], chart[0]);
			tag.setHasUrl("Y");
			tag.setUrlWindowWidth(320);
			String out = page().render(tag);
			// The link is expected to open through graphOpen with the window width set on the tag
			// and a height of 500.
			assertTrue(out, out.contains("href=\"javascript:graphOpen('" + chart[2] + "',320,500)\""));
		}
	}

	@Test
	public void styleRowsFillWhatTheTagLeavesUnset() throws Exception {
		categoryRows("S");
		// The head row and a type-2 detail row give a title, no buttons and a size of 300 by 200;
		// the tag itself sets only the graph code.
		rsSr.update("insert into prt_graph_head values ('S', 'C01', 'Y', '2')");
		rsSr.update("insert into prt_graph_detail (company_code, graph_code, graph_type, graph_title,"
				+ " graph_has_title, graph_has_button, graph_width, graph_height, graph_url_type)"
				+ " values ('C01', 'S', '2', '标题', 'Y', 'N', '300', '200', '1')");
		GraphTag tag = new GraphTag();
		tag.setGraphCode("S");
		TagPage page = page();
		String out = page.render(tag);
		BufferedImage image = drawn(page);
		assertEquals(300, image.getWidth());
		assertEquals(200, image.getHeight());
		assertTrue(out.contains("WIDTH=\"300\" HEIGHT=\"200\""));
		// The detail row's graph_has_button N means no radio buttons are written.
		assertFalse(out.contains("radio"));
		// The three data rows are still in the table after drawing.
		assertEquals(3, count("S"));
	}

	@Test
	public void unbackedRowsAreDeletedAfterDrawing() throws Exception {
		categoryRows("N");
		GraphTag tag = graph("N", "0");
		// isBackup N removes the graph's rows once drawn, while the output still shows the value
		// 60.
		tag.setIsBackup("N");
		TagPage page = page();
		String out = page.render(tag);
		drawn(page);
		assertTrue(out.contains("= 60"));
		assertEquals(0, count("N"));
	}

	@Test
	public void theProcedureRunsBeforeDrawing() throws Exception {
		GraphTag tag = graph("SP", "0");
		// The test expects spName followed by parameter to run before drawing. Here they form one
		// insert, so the chart shows the single value 42.
		tag.setSpName("insert into prt_graph_data (graph_code, company_code, user_unique_id, graph_data_type,"
				+ " graph_data_color, graph_data_no, graph_float_y, graph_string_x) values ");
		tag.setParameter("('SP', 'C01', 'u1', '东', '1', 1, 42, '一月')");
		TagPage page = page();
		String out = page.render(tag);
		drawn(page);
		assertTrue(out, out.contains("(东, 一月) = 42"));
	}
}
