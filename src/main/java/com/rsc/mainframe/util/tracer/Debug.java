/*
 * Writes each trace message to standard output as one line.
 */
package com.rsc.mainframe.util.tracer;

/**
 * Trace output.
 */
public class Debug {

	public static void println(String msg) {
		System.out.println(msg);
	}
}
