/*
 * Checks the table-column sort tag, whose id picks one of sortFieldNum columns. The rendered
 * script flips the column's own sortMethod and sets every other column's to -1. The last test
 * shows that the tag's settings are cleared after each use.
 */
package com.rs10.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GcTableColumnSortTagTest {

	/**
	 * Builds a column for field name among 3 columns, so the script refers to sortMethod1 to
	 * sortMethod3.
	 */
	private GcTableColumnSortTag column(String id) {
		GcTableColumnSortTag tag = new GcTableColumnSortTag();
		tag.setColumnName("名称");
		tag.setSortFieldName("name");
		tag.setSortFieldNum("3");
		tag.setId(id);
		return tag;
	}

	@Test
	public void writesTheSortedColumnAndResetsTheOthers() throws Exception {
		TagPage page = new TagPage();
		page.request.addParameter("sortMethod2", "0");
		String out = page.render(column("2"));
		assertTrue(out.contains("onClick=\"javascript:sortShow2('name','2')\""));
		assertTrue(out.contains("/com/rsc/rs/pub/images/tup.gif"));
		assertTrue(out.contains("<input type='hidden' name='sortFieldName2'>"));
		assertTrue(out.contains("<input type='hidden' name='sortMethod2' value='0'>"));
		// With sortMethod2 at 0, the click computes 1-sortMethod2 and resets columns 1 and 3,
		// never its own column.
		assertTrue(out.contains("    sortMethod2=0\n    function sortShow2(flag,id)\n    {\n"
				+ "       document.rs10_form_d.sortFieldName2.value = flag;\n"
				+ "       document.rs10_form_d.flag.value = 'sort';\n"
				+ "       document.rs10_form_d.id.value = id;\n"
				+ "       document.rs10_form_d.sortMethod2.value = 1-sortMethod2;\n"
				+ "          document.rs10_form_d.sortMethod1.value = -1\n"
				+ "          document.rs10_form_d.sortMethod3.value = -1\n"
				+ "       _form_submit('排序', 'N','Y', _getScrollDivString()) \n"));
		assertFalse(out.contains("sortMethod2.value = -1"));
	}

	@Test
	public void anUnsortedColumnStartsItsScriptAtZero() throws Exception {
		TagPage page = new TagPage();
		GcTableColumnSortTag tag = column("1");
		// Without a sortMethod parameter the hidden field holds -1 and no arrow is drawn, but the
		// script variable starts at 0, so the first click sets 1.
		tag.setType("zz");
		String out = page.render(tag);
		assertTrue(out.contains("<input type='hidden' name='sortMethod1' value='-1'>"));
		assertTrue(out.contains("    sortMethod1=0\n"));
		assertFalse(out.contains("<img"));

		page = new TagPage();
		page.request.addParameter("sortMethod1", "1");
		out = page.render(column("1"));
		assertTrue(out.contains("/com/rsc/rs/pub/images/tdown.gif"));
		// Type zz prefixes the arrow image names, and setSortMethod gives the state without any
		// request parameter.
		tag = column("1");
		tag.setType("zz");
		tag.setSortMethod("0");
		out = new TagPage().render(tag);
		assertTrue(out.contains("/com/rsc/rs/pub/images/zztup.gif"));
	}

	@Test
	public void itsStateIsResetAfterEachUse() throws Exception {
		GcTableColumnSortTag tag = column("3");
		tag.setIsFirstAttr("false");
		tag.setSortMethod("1");
		tag.setSubmitForm("other");
		String out = new TagPage().render(tag);
		assertTrue(out.contains("tdown.gif"));
		// isFirstAttr false leaves out the script block, while the down arrow still comes from
		// setSortMethod 1.
		assertFalse(out.contains("<script"));

		tag.setId("3");
		// The same instance is rendered again with only the id set anew: it draws no arrow and
		// writes the script again, so sortMethod, isFirstAttr and submitForm did not carry over.
		out = new TagPage().render(tag);
		assertFalse(out.contains("<img"));
		assertTrue(out.contains("document.rs10_form_d.sortFieldName3.value = flag;"));
	}
}
