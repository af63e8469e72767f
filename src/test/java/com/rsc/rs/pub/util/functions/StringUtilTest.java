/*
 * Tests StringUtil's literal replace and split, and EasyDate's field readers.
 */
package com.rsc.rs.pub.util.functions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void replacesEveryOccurrenceLiterally() {
		// The pattern \$ is matched as plain text, not as a regex, so each \$ becomes a quote.
		assertEquals("a='1' and b='2'", StringUtil.replaceAll("a=\\$1\\$ and b=\\$2\\$", "\\$", "'"));
		assertEquals("x\\'y\\'", StringUtil.replaceAll("x'y'", "'", "\\'"));
	}

	@Test
	public void splitsOnALiteralDelimiterKeepingEmptyPieces() {
		// Comma is the default delimiter, and empty pieces, trailing ones too, are kept.
		assertArrayEquals(new String[] {"a", "", "b", ""}, StringUtil.split("a,,b,"));
		assertArrayEquals(new String[] {""}, StringUtil.split(""));
		assertArrayEquals(new String[] {"document", "form", "code"}, StringUtil.split("document.form.code", "."));
	}

	@Test
	public void readsYearMonthAndDayOfADate() {
		EasyDate date = new EasyDate("2026-03-09");
		assertEquals(2026, date.getYear());
		// Months count from 1, so March reads as 3.
		assertEquals(3, date.getMonth());
		assertEquals(9, date.getDate());
	}
}
