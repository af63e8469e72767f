/*
 * Builds the click link for each item of a category chart, for JFreeChart image maps, from a list
 * of URL suffixes keyed by series and category. generateURL matches the item's keys against the
 * rows, and when the link type is "1" it passes the result to generateURLWithJSFunc to wrap it in
 * a JavaScript call with the stored popup size.
 */
package com.rs10.taglib.graph;

import java.util.ArrayList;

import org.jfree.chart.urls.StandardCategoryURLGenerator;
import org.jfree.data.category.CategoryDataset;

public class UrlGenerator extends StandardCategoryURLGenerator {
	private static final long serialVersionUID = 1754208842991093040L;
	private String jsFunctionParameterName = null;
	private String urlType = "1";
	private int urlWindowWidth = 600;
	private int urlWindowHeight = 500;
	private ArrayList urlList = null;
	private String urlPrefix = null;

	public UrlGenerator(ArrayList urlList, String seriesParameterName,
			String categoryParameterName, String jsFunctionParameterName,
			String urlType, int urlWindowWidth, int urlWindowHeight,
			String urlPrefix) {
		// The parent gets an empty prefix; generateURL below builds the link itself from
		// urlPrefix.
		super("", seriesParameterName, categoryParameterName);
		this.urlList = urlList;
		this.urlType = urlType;
		this.urlWindowWidth = urlWindowWidth;
		this.urlWindowHeight = urlWindowHeight;
		this.jsFunctionParameterName = jsFunctionParameterName;
		this.urlPrefix = urlPrefix;
	}

	public String generateURLWithJSFunc(String url, int width, int height) {
		if (null == jsFunctionParameterName)
			return url;
		String jsUrl = "javascript:" + jsFunctionParameterName + "('" + url + "',"
				+ width + "," + height + ")";
		return jsUrl;
	}

	public String generateURL(CategoryDataset data, int series, int category) {
		String url = urlPrefix;
		// Keys are compared as strings, so urlList rows must hold the series and category keys
		// exactly as their toString() form.
		String seriesKey = data.getRowKey(series).toString();
		String categoryKey = data.getColumnKey(category).toString();
		// Each row is {series key, category key, url suffix}. Only the first matching row is
		// appended, and with no match the link stays urlPrefix.
		for (int i = 0; i < urlList.size(); i++) {
			String[] row = (String[]) urlList.get(i);
			if (row[0].equals(seriesKey) && row[1].equals(categoryKey)) {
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
