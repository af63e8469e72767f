/*
 * Checks that EscapeEncoder matches JavaScript escape: letters, digits and @*_+-./ pass, other
 * ASCII and Latin-1 become %XX, higher characters %uXXXX.
 */
package com.rsc.rs.pub.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EscapeEncoderTest {

	@Test
	public void encodesAsJavaScriptEscapeDoes() {
		assertEquals("aZ09@*_+-./", EscapeEncoder.escape("aZ09@*_+-./"));
		assertEquals("%3Cinput%20name%3D%27x%27%0A%22%3E", EscapeEncoder.escape("<input name='x'\n\">"));
		assertEquals("%E9%u4E2D%u6587", EscapeEncoder.escape("\u00e9中文"));
	}
}
