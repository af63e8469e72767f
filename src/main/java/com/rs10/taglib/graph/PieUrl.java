/*
 * Builds the click link for each pie section, for JFreeChart pie image maps, from a list of
 * per-section URL suffixes. generateURL picks a section's suffix, and when the link type is "1" it
 * passes the result to generateURLWithJSFunc to wrap it in a JavaScript call with the stored popup
 * size.
 */
package com.rs10.taglib.graph;

import java.io.Serializable;
import java.util.ArrayList;

import org.jfree.chart.urls.StandardPieURLGenerator;
import org.jfree.data.general.PieDataset;

public class PieUrl extends StandardPieURLGenerator implements Serializable {
	private static final long serialVersionUID = 3021648510141134940L;
	private String jsFunctionParameterName = null;
	private String urlType = "1";
	private int urlWindowWidth = 600;
	private int urlWindowHeight = 500;
	private ArrayList urlList = null;
	private String urlPrefix = null;

	public PieUrl(ArrayList urlList, String seriesParameterName,
			String categoryParameterName, String jsFunctionParameterName,
			String urlType, int urlWindowWidth, int urlWindowHeight,
			String urlPrefix) {
		this.urlList = urlList;
		this.urlType = urlType;
		this.urlWindowWidth = urlWindowWidth;
		this.urlWindowHeight = urlWindowHeight;
		this.jsFunctionParameterName = jsFunctionParameterName;
		this.urlPrefix = urlPrefix;
	}

	/**
	 * With jsFunctionParameterName null the url comes back unchanged; otherwise, for a function f,
	 * url "a.jsp" and a 600 by 500 window, it returns javascript:f('a.jsp',600,500).
	 */
	public String generateURLWithJSFunc(String url, int width, int height) {
		if (null == jsFunctionParameterName)
			return url;
		String jsUrl = "javascript:" + jsFunctionParameterName + "('" + url + "',"
				+ width + "," + height + ")";
		return jsUrl;
	}

	public String generateURL(PieDataset dataset, Comparable key, int pieIndex) {
		String url = urlPrefix;
		// Each urlList row is read as {pie index, section key, url suffix}; only the first matching
		// row is appended, and with no match the url stays the bare urlPrefix.
		for (int i = 0; i < urlList.size(); i++) {
			String[] row = (String[]) urlList.get(i);
			// String.equals is true only when the section key is itself a String with the same
			// text.
			if (row[0].equals(String.valueOf(pieIndex))
					&& row[1].equals(key)) {
				url = url + row[2];
				break;
			}
		}
		if (!urlType.equals("1")) {
			return url;
		}

		return generateURLWithJSFunc(url, urlWindowWidth, urlWindowHeight);
	}

}
