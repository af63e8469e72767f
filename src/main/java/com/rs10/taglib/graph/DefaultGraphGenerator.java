/*
 * Builds bar or line category charts from a GraphInstance and defines the steps that subclasses
 * override. createDataset loads the type list and the URL list through GraphDAO and must run
 * first. createChart then copies the instance flags into fields, creates the chart, and calls
 * customPlot, customRender, createUrl and customAxis in that order, reaching subclass overrides by
 * dynamic dispatch. initChartRequest sets the fields only when a flag is "Y" and never clears
 * them, so they carry over between calls on one generator.
 */
package com.rs10.taglib.graph;

import java.awt.Color;
import java.sql.SQLException;
import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;

public class DefaultGraphGenerator extends GraphGenerator{
	
	/**
	 * 当前图形绘制方法中所使用到的类型列表
	 */
	protected ArrayList list = new ArrayList();
	/**
	 * 绘制图形的标题
	 */
	protected String hasTitle = null;
	/**
	 * X轴
	 */
	protected String X = null;
	/**
	 * Y轴
	 */
	protected String Y = null;
	/**
	 * 是否显示图例
	 */
	protected boolean legend = true;
	/**
	 * 是否显示热点
	 */
	protected boolean tooltips = true;
	/**
	 * 是否有链接
	 */
	protected boolean hasUrl = false;

	/**
	 * The legend fetched as subtitle 0 exists because the factory is called with legend true.
	 * Range ticks are forced to whole numbers before the overrides run.
	 */
	public JFreeChart createChart(Object dataset,GraphInstance instance){			
		// Must run before the factory call, which reads hasTitle, X, Y and hasUrl.
		initChartRequest(instance);
		/**
		 * 图形类型
		 */
		String type = instance.getGeneratorType();
		/**
		 * 定义当前图形的抽象容器
		 */
		JFreeChart chart = null;		
		/**
		 * 创建图表
		 */
		if(type.equals("bar")){			
			chart = createBarChart(dataset,instance);
		}else if(type.equals("line")){
			chart = createLineChart(dataset,instance);
		}
		/**
		 * 获取图形的绘制区
		 * 绘制区就是绘制图形的默认矩形的逻辑单元
		 */
		CategoryPlot plot = (CategoryPlot)chart.getPlot();
		/**
		 * 实际画图的操作在这里
		 */
		CategoryItemRenderer itemRenderer = plot.getRenderer();		
		/**
		 * 获取x轴和y轴实例
		 */
		NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();			
		/**
		 * 获取容器中图例对象
		 */
		LegendTitle legendTitle = (LegendTitle)chart.getSubtitle(0);
		/**
		 * 自定义绘图区
		 */		
		customPlot(plot,instance);
		/**
		 * 设置背景色
		 */
		chart.setBackgroundPaint(getColor(instance.getBgColor()));		
		/**
		 * 在Y轴上使用整数
		 */
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		/**
		 * 自定义渲染器
		 */
		customRender(itemRenderer,instance);		
		/**
		 * 添加链接
		 */
		createUrl(legendTitle,instance,itemRenderer);
		/**
		 * 自定义轴
		 */
		customAxis(plot,instance);
		return chart;
	}
	
	/**
	 * 图形设置超链接
	 * @param legendTitle
	 * @param instance
	 * @param itemRenderer
	 */
	protected void createUrl(LegendTitle legendTitle,GraphInstance instance,CategoryItemRenderer itemRenderer){
		// Besides links, this places the legend: "1" top, "2" left, "3" right; any other value
		// keeps the factory default at the bottom.
		if(instance.getSerialsPosition().equals("1")){
			legendTitle.setPosition(RectangleEdge.TOP);
		}else if(instance.getSerialsPosition().equals("2")){
			legendTitle.setPosition(RectangleEdge.LEFT);
		}else if(instance.getSerialsPosition().equals("3")){
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}		
		if(instance.getHasUrl().equals("Y")){
			String prefix = "";
			// The URL list was stored on the instance by createDataset, so links depend on that
			// call having run first.
			itemRenderer.setItemURLGenerator(new UrlGenerator(instance.getChartUrlList(),"","","graphOpen",instance.getUrlType(),new Integer(instance.getUrlWindowWidth()),new Integer(instance.getUrlWindowHeight()),prefix));
		}
	}
	
	/**
	 * 自定义轴
	 */
	protected void customAxis(CategoryPlot plot,GraphInstance instance) {
		CategoryAxis domainAxis = plot.getDomainAxis();			
		// XlabelArc is an angle in radians: "0.5" turns category labels about 29 degrees downward,
		// while 0 keeps them horizontal. A non-numeric value throws NumberFormatException.
		if(Float.valueOf(instance.getXlabelArc()).floatValue()!=0.0f){
			domainAxis.setAxisLineVisible(true);
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createDownRotationLabelPositions(Float.valueOf(instance.getXlabelArc()).doubleValue()));
		}
	}
	
	/**
	 * 自定义渲染器
	 */
	protected void customRender(CategoryItemRenderer itemRenderer,GraphInstance instance) {		
		// Label types "0", "3" and "4" hide labels and "1" shows them. Any other value, such as
		// "2", which the bar subclass handles, leaves visibility untouched.
		for(int i=0;i<list.size();i++){
			if("0".equals(instance.getLabelType())){//不允许显示数字标签
				itemRenderer.setSeriesItemLabelsVisible(i,Boolean.FALSE);
			}
			if(instance.getLabelType().equals("1")){//允许显示数字标签
				itemRenderer.setSeriesItemLabelsVisible(i,Boolean.TRUE);
			}
			if(instance.getLabelType().equals("3")){

				itemRenderer.setSeriesItemLabelsVisible(i,Boolean.FALSE);
			}			
			if(instance.getLabelType().equals("4")){

				itemRenderer.setSeriesItemLabelsVisible(i,Boolean.FALSE);				
			}			
		}
		/**
		 * 设置标签生成器
		 */	
		StandardCategoryItemLabelGenerator label = new StandardCategoryItemLabelGenerator();		
		// The standard generator labels each item with its value.
		itemRenderer.setBaseItemLabelGenerator(label);							
	}
	
	/**
	 * 自定义显示区域
	 */
	protected void customPlot(CategoryPlot plot,GraphInstance instance) {
		plot.setBackgroundPaint(getColor(instance.getBgColor()));		
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);		
		// A zero-width band at value 0, drawn in half-transparent black (alpha 128) behind the
		// data.
		IntervalMarker marker = new IntervalMarker(0, 0);
		marker.setPaint(new Color(0, 0, 0, 128));

		plot.addRangeMarker(marker, Layer.BACKGROUND);
	}
	
	/**
	 * 初始化绘图请求
	 */
	protected void initChartRequest(GraphInstance instance){
		/**
		 * 计算
		 * 1.是否展示标题
		 * 2.是否展示X,Y轴标签
		 */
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
	}
	
	/**
	 * 创建柱形图
	 * @param dataset
	 * @param instance
	 * @return
	 */
	protected JFreeChart createBarChart(Object dataset,GraphInstance instance){
		// Title, axis labels and URL flag are whatever initChartRequest left in the fields. The
		// cast requires a DefaultCategoryDataset.
		JFreeChart chart = ChartFactory.createBarChart(hasTitle, X,Y,(DefaultCategoryDataset) dataset,PlotOrientation.VERTICAL, legend, tooltips, hasUrl);		
		return chart;
	}
	
	/**
	 * 创建曲线图
	 * @param dataset
	 * @param instance
	 * @return
	 */
	protected JFreeChart createLineChart(Object dataset,GraphInstance instance){
		JFreeChart chart = ChartFactory.createLineChart(hasTitle, X, Y,(DefaultCategoryDataset) dataset,PlotOrientation.VERTICAL,legend, tooltips, hasUrl);		
		return chart;
	}
	
	/**
	 * 根据不同的图形设置不同的列表类型
	 */
	protected void setList(GraphInstance instance){
		// Replaces the list object, so entries from a previous request are dropped.
		list = GraphDAO.getDefaultGeneratorList(instance);		
	}

	/**
	 * 图形数据集合
	 * @param instance
	 * @return
	 */
	public Object createDataset(GraphInstance instance)
			 throws NumberFormatException, SQLException {
		/**
		 * 创建二维数据格式的数据集合		 
		 */
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		/**
		 * 设置当前曲线图的线条个数及分类
		 */
		setList(instance);			
		// GraphDAO receives the same dataset object that is returned, so whatever it adds is what
		// createChart draws. The URL list goes onto the instance for createUrl.
		ArrayList urlList = GraphDAO.getDefaultGeneratorURLList(instance,list,dataset);
		instance.setChartUrlList(urlList);		
		return dataset;
	}	
}
