package com.rsc.rs.pub.util.functions;

import java.util.regex.Pattern;

/**
 * String helpers whose arguments are taken literally, never as regular expressions.
 */
public class StringUtil {

	/**
	 * Replaces every occurrence of from in src with to.
	 */
	public static String replaceAll(String src, String from, String to) {
		// String.replace is literal, so "." or "$" in from or to has no special meaning.
		return src.replace(from, to);
	}

	/**
	 * The pieces between commas; empty pieces are kept.
	 */
	public static String[] split(String s) {
		return split(s, ",");
	}

	/**
	 * The pieces between each occurrence of delim; empty pieces are kept.
	 */
	public static String[] split(String s, String delim) {
		// Limit -1 keeps trailing empty pieces: "a,,b," gives four pieces.
		return s.split(Pattern.quote(delim), -1);
	}
}
