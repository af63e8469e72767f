/*
 * Draws a one-value bar chart and checks that xlabelArc 0.8 becomes the angle, in radians, of the
 * category labels below the plot.
 */
package com.rs10.taglib.graph;

import static org.junit.Assert.assertEquals;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleEdge;
import org.junit.Test;

public class BarGraphGeneratorTest {

	@Test
	public void rotatesTheCategoryLabelsByTheGivenAngle() {
		// Title, labels and links are off and the spacings are 20 and 10, so the test looks only
		// at the label angle.
		GraphInstance instance = new GraphInstance();
		instance.setHasTitle("N");
		instance.setGraphHasLabel("N");
		instance.setHasUrl("N");
		instance.setBgColor("0");
		instance.setSerialsPosition("0");
		instance.setLabelType("0");
		instance.setInternalSpace("20");
		instance.setTypeSpace("10");
		instance.setXlabelArc("0.8");
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		dataset.addValue(1, "东", "一月");
		JFreeChart chart = new BarGraphGenerator().createChart(dataset, instance);
		CategoryLabelPositions positions = ((CategoryPlot) chart.getPlot()).getDomainAxis().getCategoryLabelPositions();
		assertEquals(0.8, positions.getLabelPosition(RectangleEdge.BOTTOM).getAngle(), 1e-6);
	}
}
