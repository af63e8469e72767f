package com.rsc.rs.pub.util;

/**
 * Encodes text as JavaScript's escape() does, so that a page can read it back with unescape().
 */
public class EscapeEncoder {

	private static final String UNRESERVED = "@*_+-./";

	public static String escape(String src) {
		StringBuffer sb = new StringBuffer(src.length() * 3);
		for (int i = 0; i < src.length(); i++) {
			char c = src.charAt(i);
			// Letters, digits and @*_+-./ pass unchanged.
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
					|| UNRESERVED.indexOf(c) >= 0) {
				sb.append(c);
			} else if (c < 256) {
				// Below 256 two hex digits are written: a newline (10) gives %0A, a space (32)
				// gives %20.
				sb.append(c < 16 ? "%0" : "%").append(Integer.toHexString(c).toUpperCase());
			} else {
				String hex = Integer.toHexString(c).toUpperCase();
				// Padded to four digits: U+0101 has hex 101 and becomes %u0101.
				sb.append("%u").append("0000".substring(hex.length())).append(hex);
			}
		}
		return sb.toString();
	}
}
