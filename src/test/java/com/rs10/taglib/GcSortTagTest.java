/*
 * Checks the sort-column tag. A sortMethod parameter suffixed with ID gives the column's current
 * state, and gc_order_by gives the current ordering. The rendered link and script must move the
 * state one step on.
 */
package com.rs10.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GcSortTagTest {

	/**
	 * The absolute value of the summed hash codes of column name and sort field, kept as a decimal
	 * string, because the expected field and function names end in this number.
	 */
	private static final String ID = String.valueOf(Math.abs("用户".hashCode() + "userName".hashCode()));

	private String render(String sortMethod, String orderBy) throws Exception {
		TagPage page = new TagPage();
		if (sortMethod != null) {
			page.request.addParameter("sortMethod" + ID, sortMethod);
		}
		page.request.addParameter("gc_order_by", orderBy);
		GcSortTag tag = new GcSortTag();
		tag.setColumnName("用户");
		tag.setSortFieldName("userName");
		tag.setDivIds("'list'");
		return page.render(tag);
	}

	@Test
	public void ascendingGoesToDescendingAndReplacesTheFieldsEntry() throws Exception {
		// State 0 shows the up arrow and links to descending: userName asc in the ordering becomes
		// userName desc, the other entries stay, and the script sets the state to 1.
		String out = render("0", "b desc,userName asc");
		assertTrue(out.contains("onClick=\"javascript:sortShow" + ID + "('b desc,userName desc')\""));
		assertTrue(out.contains("/com/rsc/rs/pub/images/tup.gif"));
		assertTrue(out.contains("<input type='hidden' name='sortMethod" + ID + "' value='0'>"));
		assertTrue(out.contains("  function sortShow" + ID + "(content)\n  {\n"
				+ "    document.rs10_form_d.flag.value = 'sort'\n"
				+ "    document.rs10_form_d.gc_order_by.value = content\n"
				+ "    document.rs10_form_d.sortMethod" + ID + ".value='1'\n"
				+ "    _form_submit('排序', 'N','Y', 'list')\n"));
	}

	@Test
	public void unsortedGoesToAscendingAndDescendingDropsTheField() throws Exception {
		// With no state parameter the hidden field holds -1, no arrow is drawn, the link adds
		// userName asc, and the click sets state 0.
		String out = render(null, "");
		assertTrue(out.contains("sortShow" + ID + "('userName asc')"));
		assertFalse(out.contains("<img"));
		assertTrue(out.contains("value='-1'>"));
		assertTrue(out.contains(".sortMethod" + ID + ".value='0'"));

		// State 1 shows the down arrow, drops the field's entry from the ordering, and sets the
		// state back to -1.
		out = render("1", "userName desc, b asc");
		assertTrue(out.contains("sortShow" + ID + "('b asc"));
		assertFalse(out.contains("userName desc"));
		assertTrue(out.contains("/com/rsc/rs/pub/images/tdown.gif"));
		assertTrue(out.contains(".sortMethod" + ID + ".value='-1'"));
	}
}
