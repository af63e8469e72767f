/*
 * Builds a JFreeChart time-series chart for one graph instance: createDataset gets the XY data
 * from GraphDAO, and createChart draws it and then sets the background colour and the legend edge.
 * createChart casts its dataset to XYDataset, so it expects the object that createDataset
 * returned.
 */
package com.rs10.taglib.graph;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * 时间序列图: one line a data type, one point a month
 */
public class TimeGraphGenerator extends DefaultGraphGenerator{

	@Override
	public JFreeChart createChart(Object dataset, GraphInstance instance) {
		// 标题、X,Y轴标签及链接标志
		initChartRequest(instance);
		// Reads the inherited hasTitle, X, Y, legend, tooltips and hasUrl fields, so
		// initChartRequest has to run first for this instance.
		JFreeChart chart = ChartFactory.createTimeSeriesChart(hasTitle, X, Y, (XYDataset) dataset, legend, tooltips, hasUrl);
		/**
		 * 设置背景色
		 */
		chart.setBackgroundPaint(getColor(instance.getBgColor()));
		//设置图示的位置
		LegendTitle legendTitle = chart.getLegend();
		// Positions "1", "2" and "3" move the legend to the top, left or right; any other value
		// keeps the edge that createTimeSeriesChart chose. The position must not be null, because
		// equals is called on it.
		if(instance.getSerialsPosition().equals("1")){
			legendTitle.setPosition(RectangleEdge.TOP);
		}else if(instance.getSerialsPosition().equals("2")){
			legendTitle.setPosition(RectangleEdge.LEFT);
		}else if(instance.getSerialsPosition().equals("3")){
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}
		return chart;
	}

	@Override
	public Object createDataset(GraphInstance instance)  {
		return GraphDAO.createTimeGrapDataSet(instance);
	}
}
