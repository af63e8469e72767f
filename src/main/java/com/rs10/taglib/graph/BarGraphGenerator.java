/*
 * Draws vertical bar charts by reusing DefaultGraphGenerator. createChart marks the instance as
 * "bar" so the parent builds a bar chart. The overrides then add colours, spacing, label placement
 * and axis headroom, each calling its parent version first. Per-series colours come from the
 * inherited list, so createDataset must run before createChart.
 */
package com.rs10.taglib.graph;

import java.awt.GradientPaint;
import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.TextAnchor;

public class BarGraphGenerator extends DefaultGraphGenerator{

	/**
	 * 绘制图形 
	 */
	public JFreeChart createChart(Object dataset,GraphInstance instance) {		
		// Must come before super.createChart, which picks a bar or line chart from this value.
		instance.setGeneratorType("bar");
		JFreeChart chart = super.createChart(dataset,instance);				
		CategoryPlot plot = (CategoryPlot)chart.getPlot();	
		CategoryItemRenderer itemRenderer = plot.getRenderer();		
		// The parent's createChart already reached both overrides through dynamic dispatch, so
		// these calls apply the same settings a second time.
		customRender(itemRenderer,instance);
		customAxis(plot,instance);		
		return chart;
	}
	
	public Object createDataset(GraphInstance instance)
			 throws NumberFormatException, SQLException {		
		return super.createDataset(instance);
	}
	
	public void genGraph(GraphInstance instance)
			 throws ServletException, IOException,
				NumberFormatException, SQLException {
		super.genGraph(instance);		
	}
	
	/*
	 * 自定义标签显示格式
	 */
	static class LabelGenerator extends StandardCategoryItemLabelGenerator{		
		private static final long serialVersionUID = 4594190720891700186L;

		public LabelGenerator() {
			super();
		}						
		/**
		 * Labels each bar with its series key instead of its value, so every bar of one series
		 * shows the same text.
		 */
		public String generateLabel(CategoryDataset dataset, int series, int category) {			
			return dataset.getRowKey(series).toString();
		}		
	}
	
	/**
	 * 自定义渲染
	 */
	protected void customRender(CategoryItemRenderer itemRenderer,GraphInstance instance) {
		super.customRender(itemRenderer,instance);
		BarRenderer render = (BarRenderer)itemRenderer;
		render.setDrawBarOutline(false);		
		
		// InternalSpace is a percentage: "20" gives an item margin of 0.2 between the bars of one
		// category.
		render.setItemMargin(Float.valueOf(instance.getInternalSpace()).doubleValue()/100);
		for(int i=0;i<list.size();i++){
			String[] typeData = (String[])list.get(i);			
			// typeData[1] holds the series colour string, and equal gradient ends give a flat
			// fill.
			render.setSeriesPaint(i,new GradientPaint(0.0F, 0.0F, getColor(typeData[1]), 0.0F,0.0F,getColor(typeData[1])));
			if(instance.getLabelType().equals("2")){
				itemRenderer.setSeriesItemLabelsVisible(i,Boolean.TRUE);
				// Type "2" rotates labels by -π/2 so they read vertically inside the top of the
				// bar, with a fallback position when they do not fit there; these positions are
				// renderer-wide, so each pass sets the same values.
				ItemLabelPosition positive = new ItemLabelPosition(ItemLabelAnchor.INSIDE12,TextAnchor.CENTER_RIGHT,TextAnchor.CENTER_RIGHT,-Math.PI/2);
				render.setPositiveItemLabelPosition(positive);
				ItemLabelPosition fallback = new ItemLabelPosition(ItemLabelAnchor.INSIDE12,TextAnchor.CENTER_LEFT,TextAnchor.CENTER_LEFT,-Math.PI/2);
				render.setPositiveItemLabelPositionFallback(fallback);
			}
		}	
	}
	/**
	 * 自定义x轴 y轴
	 * @param plot
	 * @param instance
	 */
	protected void customAxis(CategoryPlot plot,GraphInstance instance) {		
		super.customAxis(plot,instance);
		CategoryAxis domainAxis = plot.getDomainAxis();			
		// TypeSpace is also a percentage: "30" leaves 0.3 of the axis length as gaps between
		// categories.
		domainAxis.setCategoryMargin(Double.valueOf(instance.getTypeSpace())/100);
		
		ValueAxis rangeAxis=plot.getRangeAxis();
		// Keeps 15% headroom above the highest value.
		rangeAxis.setUpperMargin(0.15);		
		System.out.println("numberaxis.setUpperMargin(0.15D);");
	}
}
