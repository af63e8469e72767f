/*
 * Builds line charts on top of DefaultGraphGenerator. createChart marks the instance as type
 * "line", lets the base class build the chart, then colours each series and rotates the category
 * labels. createDataset and genGraph only delegate to the base class.
 */
package com.rs10.taglib.graph;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;

public class LineGraphGenerator extends DefaultGraphGenerator {

	public Object createDataset(GraphInstance chartInstance) throws SQLException {
		return super.createDataset(chartInstance);

	}

	public JFreeChart createChart(Object categorydataset, GraphInstance chartInstance) {


		//设置生成器类型
		chartInstance.setGeneratorType("line");

		//创建基本图形
		JFreeChart chart = super.createChart(categorydataset, chartInstance);

        //创建特殊属性
		CategoryPlot categoryplot = (CategoryPlot) chart.getPlot();
		// customRender casts this renderer to LineAndShapeRenderer, so the base chart must come
		// with that renderer type.
		CategoryItemRenderer renderer = categoryplot.getRenderer();

		//客制化render
		customRender(renderer,chartInstance);

		//客制化X轴，Y轴
		customAxis(categoryplot,chartInstance);

		return chart;

	}

	public void genGraph(GraphInstance chartInstance) throws ServletException,
			IOException, NumberFormatException, SQLException {

		super.genGraph(chartInstance);
	}

	protected void customRender(CategoryItemRenderer renderer,GraphInstance chartInstance){
		LineAndShapeRenderer lineRender = (LineAndShapeRenderer) renderer;

		 //客制化图标点的形状
		lineRender.setShapesVisible(true);

		lineRender.setShapesFilled(true);

		// Series i takes its colour from element 1 of the i-th entry of the inherited list, so
		// list order must match the dataset's series order.
		for (int i = 0; i < list.size(); i++) {
			String[] typeData = (String[]) list.get(i);
			lineRender.setSeriesPaint(i, getColor(typeData[1]));

			 //标签类型为1时显示该序列的数据标签
			if (chartInstance.getLabelType().equals("1")) {
				renderer.setSeriesItemLabelsVisible(i, Boolean.TRUE);
			}

		}
	}

	protected void customAxis(CategoryPlot categoryplot,GraphInstance chartInstance){
		CategoryAxis categoryaxis = categoryplot.getDomainAxis();

		// Float.valueOf throws NumberFormatException for non-numeric text. Zero keeps the default
		// label positions; any other value is a downward rotation in radians, so "1.57" turns the
		// labels to about vertical.
		if (Float.valueOf(chartInstance.getXlabelArc()).floatValue() != 0f) {

			categoryaxis.setAxisLineVisible(true);

			categoryaxis.setCategoryLabelPositions(CategoryLabelPositions
					.createDownRotationLabelPositions(Double.valueOf(chartInstance
							.getXlabelArc())));
		}

	}
}
