/*
 * Builds a dial chart from a single value. createDataset asks GraphDAO for the dataset, and
 * createChart wraps it in a chord-shaped MeterPlot whose range and coloured intervals also come
 * from GraphDAO. The title is taken from the instance as is, without the hasTitle check that pie
 * charts use, and the legend edge follows serialsPosition. Database errors while fetching the
 * range or intervals are only printed, so the dial still renders with the plot's default range or
 * without bands.
 */
package com.rs10.taglib.graph;

import java.awt.Color;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.DialShape;
import org.jfree.chart.plot.MeterInterval;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.ValueDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

public class MeterGraphGenerator extends DefaultGraphGenerator {
	public static final int METER_ALPHA = 100;

	public MeterGraphGenerator() {
	}

	public JFreeChart createChart(Object meterDataset,
			GraphInstance chartInstance) {
		// The cast requires the object built by this class's createDataset.
		MeterPlot meterPlot = new MeterPlot((ValueDataset) meterDataset);
		meterPlot.setDialShape(DialShape.CHORD);
		meterPlot.setDialBackgroundPaint(Color.WHITE);
		meterPlot.setDialOutlinePaint(Color.GRAY);
		meterPlot.setNeedlePaint(Color.BLACK);
		meterPlot.setTickLabelsVisible(true);
		meterPlot.setTickLabelPaint(Color.BLACK);
		meterPlot.setTickPaint(Color.GRAY);
		meterPlot.setValuePaint(Color.BLACK);
		meterPlot.setUnits(chartInstance.getGraphXlabel());
		NumberFormat format = NumberFormat.getNumberInstance();
		meterPlot.setTickLabelFormat(format);
		// 设置表盘范围
		customRange(meterPlot, chartInstance);
		// 设置区间
		customInterval(meterPlot, chartInstance);
		// 创建图形
		String title = chartInstance.getTitle();
		JFreeChart jfreechart = new JFreeChart(title,
				JFreeChart.DEFAULT_TITLE_FONT, meterPlot, true);
		// 客制化背景
		jfreechart.setBackgroundPaint(getColor(chartInstance.getBgColor()));
		// 设置图形周围空白
		jfreechart.setPadding(new RectangleInsets(10D, 10D, 10D, 10D));
		// 客制化Legend
		configLegend(jfreechart, chartInstance);
		return jfreechart;
	}

	private void configLegend(JFreeChart jfreechart, GraphInstance chartInstance) {
		// The legend was requested in the JFreeChart constructor, so it is subtitle 0; "1" top,
		// "2" left, "3" right, and anything else keeps the bottom default.
		LegendTitle legendTitle = (LegendTitle) jfreechart.getSubtitle(0);
		if (chartInstance.getSerialsPosition().equals("1"))
			legendTitle.setPosition(RectangleEdge.TOP);
		else if (chartInstance.getSerialsPosition().equals("2"))
			legendTitle.setPosition(RectangleEdge.LEFT);
		else if (chartInstance.getSerialsPosition().equals("3"))
			legendTitle.setPosition(RectangleEdge.RIGHT);
	}

	/**
	 * 设置表盘范围
	 */
	private void customRange(MeterPlot meterPlot, GraphInstance chartInstance) {
		try {
			meterPlot.setRange(GraphDAO.getRange(chartInstance));

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 客制化表盘区间
	 */

	private void customInterval(MeterPlot meterPlot, GraphInstance chartInstance) {
		try {
			// Every element must be a MeterInterval; when the query fails, no interval is added.
			List list = GraphDAO.getInterval(chartInstance);
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				meterPlot.addInterval((MeterInterval) iter.next());
			}

		} catch (SQLException e) {
			System.out.println("创建间隔异常");
			e.printStackTrace();
		}
	}

	public Object createDataset(GraphInstance chartInstance)
			throws NumberFormatException, SQLException {
		return GraphDAO.createMeterGraphDataSet(chartInstance);
	}

	/**
	 * Delegates to the inherited getAlphaColor with the fixed METER_ALPHA of 100.
	 */
	public static Color getMeterColor(String colorStr) {
		return getAlphaColor(colorStr, METER_ALPHA);
	}
}
