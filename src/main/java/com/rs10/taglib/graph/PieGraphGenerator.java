/*
 * Builds multi-pie charts. createDataset fills a DefaultCategoryDataset and, through GraphDAO, the
 * instance's URL list; createChart then turns each dataset row into its own pie with
 * createMultiplePieChart. Styling, optional click URLs and legend placement are applied to the
 * template PiePlot that MultiplePiePlot uses for every sub-pie. createDataset must run before
 * createUrl, since the URL generator reads the list it stores.
 */
package com.rs10.taglib.graph;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.util.TableOrder;

public class PieGraphGenerator extends DefaultGraphGenerator {

	public JFreeChart createChart(Object pieDataset, GraphInstance chartInstance) {

		String title = null;//设置标题

		boolean legend = true;//标识绘制的图例，如果希望显示可以返回'true'，否则返回false

		boolean tooltips = true;//是否希望显示Tooltips信息

		boolean hasUrl = false;//是否希望产生URL超级连接

		title = "Y".equals(chartInstance.getHasTitle()) ? chartInstance
				.getTitle() : null;

		hasUrl = "Y".equals(chartInstance.getHasUrl()) ? true : false;

		// TableOrder.BY_ROW makes one pie per row key, with the column keys as its sections.
		JFreeChart jfreechart = ChartFactory.createMultiplePieChart(title,
				(DefaultCategoryDataset) pieDataset, TableOrder.BY_ROW, legend,
				tooltips, hasUrl);

		MultiplePiePlot multiplePlot = (MultiplePiePlot) jfreechart.getPlot();

		JFreeChart pieChart = multiplePlot.getPieChart();

		PiePlot piePlot = (PiePlot) pieChart.getPlot();

		LegendTitle legendTitle = (LegendTitle) jfreechart.getSubtitle(0);

		//设定Chart对应的plot
		customPlot(piePlot, chartInstance);

		//创建Url
		if (chartInstance.getHasUrl().equals("Y"))
			createUrl(piePlot, chartInstance);

		//设定图例配置（legend）
		setLengedPosition(legendTitle, chartInstance);

		return jfreechart;
	}

	public Object createDataset(GraphInstance chartInstance)
			throws NumberFormatException, SQLException {
		DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();

		setList(chartInstance);

		chartInstance.setChartUrlList(GraphDAO.createPieGeneratorURLList(
				chartInstance, list, defaultcategorydataset));

		return defaultcategorydataset;
	}

	public void genGraph(GraphInstance chartInstance) throws ServletException,
			IOException, NumberFormatException, SQLException {
		super.genGraph(chartInstance);
	}

	protected void customPlot(PiePlot piePlot, GraphInstance chartInstance) {
		//客制化背景
		piePlot.setBackgroundPaint(getColor(chartInstance.getBgColor()));

		//客制化边界
		piePlot.setOutlinePaint(new Color(231, 232, 235));

		//客制化颜色
		for (int i = 0; i < list.size(); i++) {
			String typeData[] = (String[]) list.get(i);
			// Section colour is keyed by element 0 of each list entry, so those strings must equal
			// the dataset's section keys for the colour to take effect.
			piePlot.setSectionPaint(typeData[0],
					getColor(typeData[1]));

		}

		//客制化标签字体
		piePlot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));

		//客制化标签标志
		if (chartInstance.getLabelType().equals("1")) {
			// "{0} = {1}" shows the section key and its value, such as "North = 120".
			piePlot.setLabelGenerator(new StandardPieSectionLabelGenerator(
					"{0} = {1}"));
		}
		//客制化为圆形
		piePlot.setCircular(true);

		//客制化空值处理
		piePlot.setIgnoreNullValues(false);

		//客制化零值处理
		piePlot.setIgnoreZeroValues(false);

		// Null and zero values are kept as sections by the two flags above; the 0.02 gap is 2% of
		// plot width between the pie edge and its labels.
		piePlot.setLabelGap(0.02D);
	}

	protected void createUrl(PiePlot piePlot, GraphInstance chartInstance) {

		String linkMethod = "";

		// Integer.valueOf needs whole-number window sizes and throws NumberFormatException for
		// anything else.
		piePlot.setURLGenerator(new PieUrl(chartInstance.getChartUrlList(), "",
				"", "graphOpen", chartInstance.getUrlType(), Integer
						.valueOf(chartInstance.getUrlWindowWidth()), Integer
						.valueOf(chartInstance.getUrlWindowHeight()),
						linkMethod));

	}

	protected void setLengedPosition(LegendTitle legendTitle,
			GraphInstance chartInstance) {
		if (chartInstance.getSerialsPosition().equals("1"))
			legendTitle.setPosition(RectangleEdge.TOP);
		else if (chartInstance.getSerialsPosition().equals("2"))
			legendTitle.setPosition(RectangleEdge.LEFT);
		else if (chartInstance.getSerialsPosition().equals("3"))
			legendTitle.setPosition(RectangleEdge.RIGHT);
	}
}
