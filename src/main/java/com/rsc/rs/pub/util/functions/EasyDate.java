package com.rsc.rs.pub.util.functions;

/**
 * A date read from text in the form yyyy-MM-dd; a time after the day is ignored.
 */
public class EasyDate {

	private int year;
	private int month;	//1-12
	private int date;	//日

	public EasyDate(String text) {
		// Splitting on '-' or a space leaves a time in later parts, which are ignored; fewer than
		// three parts throw.
		String[] parts = text.trim().split("[- ]");
		year = Integer.parseInt(parts[0]);
		month = Integer.parseInt(parts[1]);
		date = Integer.parseInt(parts[2]);
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDate() {
		return date;
	}
}
