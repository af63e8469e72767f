/*
 * Draws Gantt charts from an interval dataset without reusing DefaultGraphGenerator's steps, so
 * the title, axis-label and URL flags are read into local variables on each call. createDataset
 * hands the list field to GraphDAO, and customRender later reads a colour from each entry, so
 * createDataset must run before createChart. createChart styles the renderer, optionally attaches
 * links, places the legend and then adjusts the axes.
 */
package com.rs10.taglib.graph;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.GanttRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.IntervalCategoryDataset;
import org.jfree.ui.RectangleEdge;

/**
 * 甘特图的绘制必须实现几个方法
 */
public class GanttGraphGenerator extends GraphGenerator{

	/**
	 * Per-series entries read by customRender, where index 1 of each String[] is the colour.
	 */
	ArrayList list = new ArrayList();
	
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
		// The factory's second argument labels the category axis and the third labels the date
		// axis, so Y names the category axis and X the time axis.
		JFreeChart chart = ChartFactory.createGanttChart(hasTitle, Y, X, (IntervalCategoryDataset) dataset, legend, tooltips, hasUrl);
		
		CategoryPlot  plot = (CategoryPlot) chart.getPlot();
		GanttRenderer renderer = (GanttRenderer) plot.getRenderer();
		
		CategoryItemRenderer itemRenderer = plot.getRenderer();	
		/**
		 * 设置背景色
		 */
		chart.setBackgroundPaint(getColor(instance.getBgColor()));	
		/**
		 * 设置标签生成器
		 */	
		StandardCategoryItemLabelGenerator label = new StandardCategoryItemLabelGenerator();		
		itemRenderer.setItemLabelGenerator(label);
		
		
		/**
		 * 自定义渲染器
		 */
		customRender(renderer,instance);		
		
		/**
		 * 添加链接
		 */
		if(instance.getHasUrl().equals("Y")){
			createUrl(renderer,instance);
		}
		
		//设置图示的位置
		setLengedPosition(chart,instance);
		
		customAxis(plot,instance);
		return chart;
	}

	@Override
	public Object createDataset(GraphInstance instance)  {
		return GraphDAO.createGanttGeneratorDataset(instance,list);
	}
	
	//返回日期实例，调用方法：date(day, month-1 ,year);
	public static Date date(int day,int month,int year){
		// The month is zero-based (January is 0). The time of day keeps the current clock values
		// from getInstance, because only year, month and day are set.
		Calendar cal = Calendar.getInstance();		
		cal.set(year,month,day);
		Date date=cal.getTime();
		return date;
	}
	
	//自定义显示区域
	protected void customPlot(CategoryPlot plot,GraphInstance instance){
		CategoryAxis domainAxis = plot.getDomainAxis();
		// Raises the maximum label width ratio to 10 so long category labels are less likely to be
		// cut short.
		domainAxis.setMaximumCategoryLabelWidthRatio(10.0f);
		plot.setBackgroundPaint(getColor(instance.getBgColor()));		
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);
	}
	
	//自定义渲染器
	protected void customRender(GanttRenderer render,GraphInstance instance){
		for(int i=0;i<list.size();i++){
			String[] color = (String [])list.get(i);
			// color[1] is the series colour string, and series index i matches the list position.
			render.setSeriesPaint(i, getColor(color[1]));
		}		
		// InternalSpace is a percentage: "10" gives an item margin of 0.1 between the tasks of one
		// category.
		render.setItemMargin(Double.valueOf(instance.getInternalSpace())/100);
		render.setDrawBarOutline(true);
	}
	
	protected void createUrl(CategoryItemRenderer renderer,GraphInstance instance){
		String prefix = "";
		// Link settings match the category generators: the instance's chart URL list, the
		// "graphOpen" name, the URL type and the window size.
		renderer.setItemURLGenerator(new UrlGenerator(instance.getChartUrlList(),"","","graphOpen"
				,instance.getUrlType(),new Integer(instance.getUrlWindowWidth())
				,new Integer(instance.getUrlWindowHeight())
				,prefix));
	}
	
	protected void customAxis(CategoryPlot plot, GraphInstance instance) {
		// A nonzero XlabelArc rotates category labels down by that many radians. The category
		// margin and headroom below apply in every case.
		if(Float.valueOf(instance.getXlabelArc()).floatValue()!=0.0f){			
			CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setAxisLineVisible(true);
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createDownRotationLabelPositions(new Double(instance.getXlabelArc())));
		}
		CategoryAxis domainAxis = plot.getDomainAxis();			
		domainAxis.setCategoryMargin(Double.valueOf(instance.getTypeSpace())/100);
		
		ValueAxis rangeAxis=plot.getRangeAxis();
		// Leaves 15% room past the latest date on the range axis.
		rangeAxis.setUpperMargin(0.15);		
	}
	
	protected void setLengedPosition(JFreeChart chart, GraphInstance instance) {
		LegendTitle legendTitle = (LegendTitle)chart.getSubtitle(0);
		// "1" is top, "2" left and "3" right; other values keep the factory's bottom legend.
		if(instance.getSerialsPosition().equals("1")){
			legendTitle.setPosition(RectangleEdge.TOP);
		}else if(instance.getSerialsPosition().equals("2")){
			legendTitle.setPosition(RectangleEdge.LEFT);
		}else if(instance.getSerialsPosition().equals("3")){
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}	
	}
}
