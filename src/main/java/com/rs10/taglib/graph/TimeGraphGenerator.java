package com.rs10.taglib.graph;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * 时间序列图: one line a data type, one point a month
 */
public class TimeGraphGenerator extends GraphGenerator{

	@Override
	public JFreeChart createChart(Object dataset, GraphInstance instance) {
		String hasTitle = null;
		String X = null;
		String Y = null;
		boolean legend = true;
		boolean tooltips = true;
		boolean hasUrl = false;
		if(instance.getHasTitle().equals("Y")){
			hasTitle = instance.getTitle();
		}
		if(instance.getGraphHasLabel().equals("Y")){
			X=instance.getGraphXlabel();
			Y=instance.getGraphYlabel();
		}
		if(instance.getHasUrl().equals("Y")){
			hasUrl=true;
		}
		JFreeChart chart = ChartFactory.createTimeSeriesChart(hasTitle, X, Y, (XYDataset) dataset, legend, tooltips, hasUrl);
		/**
		 * 设置背景色
		 */
		chart.setBackgroundPaint(getColor(instance.getBgColor()));
		//设置图示的位置
		LegendTitle legendTitle = chart.getLegend();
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
