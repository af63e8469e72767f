/*
 * Draws a category chart as points only. It asks the parent generator for a line chart, then turns
 * on filled shapes, hides every series line, colours each series and can rotate the category
 * labels. Dataset creation and page output are left to the parent.
 */
package com.rs10.taglib.graph;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;

public class ScatterGraphGenerator extends DefaultGraphGenerator {
	public ScatterGraphGenerator() {

	}

	public Object createDataset(GraphInstance gi) throws SQLException {
		return super.createDataset(gi);
	}

	public JFreeChart createChart(Object dataset, GraphInstance gi) {
		// The type must be set before delegating, because the casts below need a CategoryPlot
		// whose renderer is a LineAndShapeRenderer; any other renderer throws ClassCastException.
		gi.setGeneratorType("line");
		JFreeChart chart = super.createChart(dataset, gi);
		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot
				.getRenderer();
		CategoryItemRenderer itemRenderer = plot.getRenderer();
		customRender(renderer, itemRenderer, gi);
		// Float.valueOf throws NumberFormatException on a non-numeric xlabelArc, and a value of 0
		// keeps the default label positions.
		if (Float.valueOf(gi.getXlabelArc()).floatValue() != 0) {
			customAxis(plot, gi);
		}
		return chart;
	}

	public void genGraph(GraphInstance gi) throws ServletException,
			IOException, NumberFormatException, SQLException {
		super.genGraph(gi);
	}

	protected void customRender(LineAndShapeRenderer renderer,
			CategoryItemRenderer itemRenderer, GraphInstance gi) {
		renderer.setShapesVisible(true);
		renderer.setShapesFilled(true);
		// Series i takes its colour from index 1 of row i of the inherited list.
		for (int i = 0; i < list.size(); i++) {
			String[] typeData = (String[]) list.get(i);
			renderer.setSeriesPaint(i, getColor(typeData[1]));
			renderer.setSeriesLinesVisible(i, false);
			if (gi.getLabelType().equals("1")) {
				itemRenderer.setSeriesItemLabelsVisible(i, Boolean.TRUE);
			}
		}
	}

	protected void customAxis(CategoryPlot plot, GraphInstance gi) {
		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setAxisLineVisible(true);// 用于标识分版域轴的轴线是否可见
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions
				.createDownRotationLabelPositions(Double
						.valueOf(gi.getXlabelArc())));// 分版域标签的位置/其坐标标尺标记旋转的角度
		ValueAxis rangeAxis = plot.getRangeAxis();
		// Adds 15% of the axis range above the highest value.
		rangeAxis.setUpperMargin(0.15);
	}
}
