/*
 * Holds the settings and per-request state of one chart as a mutable bean, with nearly every value
 * kept as a String and flag fields compared by the generators against codes such as "Y", "N" and
 * "1". GraphWebAgent.doPost reads defaultType to pick a generator class and isBackup to decide on
 * cleanup. The chosen generator then reads the layout fields; the pie generator writes
 * chartUrlList and the line generator writes generatorType. Numeric settings such as xlabelArc and
 * urlWindowWidth stay strings until a generator parses them, so a bad value fails only at that
 * point. Nothing is validated or defaulted here, and every field starts null.
 */
package com.rs10.taglib.graph;

import com.rsc.rs.pub.dbUtil.SelRs;

import java.util.ArrayList;

import org.jfree.chart.ChartRenderingInfo;

public class GraphInstance {

	private String tempFile;//柱状图的模版File名称

	private String tempFileName;//柱状图文件的名

	private String tempFileSet;//图形对象的输出地址

	private String buttonField;//接收evenType，确认是哪个按钮传过来的

	private String submitForm;//定位上下文pageFrid；

	private String submitFlag;//判断是否是提交按钮提交的

	private String graphCode;

	private String parameter;//url传的参数名

	private SelRs rsSr;

	private String spName;

	private String sqlName;

	/**
	 * GraphWebAgent.doPost calls equals("N") on this in its finally block, so it must be non-null
	 * there; "N" deletes the non-backup data after every attempt, successful or not.
	 */
	private String isBackup; //是不是要备份数据

	private String usingBackup;//是不是使用备份数据

	/**
	 * PieGraphGenerator shows the title only when this equals "Y", so any other value, null
	 * included, gives no title; MeterGraphGenerator does not consult this field.
	 */
	private String hasTitle;//图形是否有标题

	private String title;//图形标题内容

	/**
	 * MeterGraphGenerator uses this text as the dial's units label, not as an axis name.
	 */
	private String graphXlabel;//x轴名称

	private String graphYlabel;//Y轴名称

	private String graphHasLabel;//是否有X,Y轴标签

	/**
	 * Key into GraphWebAgent's generator map: "0" bar, "1" pie, "2" line, "3" gantt, "4" time, "5"
	 * scatter, "6" meter; null or any other value falls back to the bar generator.
	 */
	private String defaultType;//图形类别

	private String hasButton;//图形是否有按钮

	private String buttonType;//按钮类型 submit，refresh

	/**
	 * Pie charts turn on URL generation only for "Y"; the second check in PieGraphGenerator calls
	 * equals on this value, so it must be non-null there.
	 */
	private String hasUrl; //图形是否需要添加Url

	private String urlType;//Url事件类型

	/**
	 * Parsed with Integer.valueOf, together with urlWindowHeight, when pie URLs are built, so both
	 * must hold whole numbers such as "600" whenever hasUrl is "Y".
	 */
	private String urlWindowWidth;//图形Url事件弹出窗口大小

	private String urlWindowHeight;//图形Url事件弹出窗口大小

	private String width;//图形宽度

	private String height;//图形高度

	/**
	 * "1" turns on per-series item labels for line charts and "key = value" section labels for pie
	 * charts; other values keep the library defaults; must be non-null in both generators.
	 */
	private String labelType;//图形标签标记类型

	/**
	 * Legend edge code: "1" top, "2" left, "3" right; any other value leaves JFreeChart's default
	 * bottom legend.
	 */
	private String serialsPosition;//图标位置

	private String xlabelType;//X轴文字位置

	private String ylabelType;//Y轴文字位置

	/**
	 * The line generator parses this as a number and uses it as a downward label rotation in
	 * radians, so it must be numeric there.
	 */
	private String xlabelArc;//X轴文字角度

	private String ylabelArc;//Y轴文字角度

	/**
	 * Passed as a string to the inherited getColor by the pie and meter generators to paint the
	 * background.
	 */
	private String bgColor;//图形背景颜色

	private String bgImg;//图形背景图片

	private String typeSpace;//（柱图）相同类型平闭柱之间距离

	private String internalSpace;//（柱图）不同类型平闭柱之间距离

	private String perHight;//每个点的说明字符高度

	private String xdataType;

	private String ydataType;

	private String catargryNumber;//图形系列数

	private String catargryType;//图形系列设置方式

	/**
	 * JFreeChart's rendering-info holder, which collects entity and area data when a chart is
	 * drawn with it.
	 */
	private ChartRenderingInfo chartRenderInfo = null;

	private String chartWorkPath = null;

	private String user_unique_id;

	/**
	 * Raw list; PieGraphGenerator.createDataset replaces it with the list returned by
	 * GraphDAO.createPieGeneratorURLList, and createUrl later passes it to PieUrl.
	 */
	private ArrayList chartUrlList;

	/**
	 * LineGraphGenerator sets this to "line" just before calling the base createChart.
	 */
	private String generatorType;

	private String companyCode;

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getBgImg() {
		return bgImg;
	}

	public void setBgImg(String bgImg) {
		this.bgImg = bgImg;
	}

	public String getButtonField() {
		return buttonField;
	}

	public void setButtonField(String buttonField) {
		this.buttonField = buttonField;
	}

	public String getButtonType() {
		return buttonType;
	}

	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}

	public String getCatargryNumber() {
		return catargryNumber;
	}

	public void setCatargryNumber(String catargryNumber) {
		this.catargryNumber = catargryNumber;
	}

	public String getCatargryType() {
		return catargryType;
	}

	public void setCatargryType(String catargryType) {
		this.catargryType = catargryType;
	}

	public ChartRenderingInfo getChartRenderInfo() {
		return chartRenderInfo;
	}

	public void setChartRenderInfo(ChartRenderingInfo chartRenderInfo) {
		this.chartRenderInfo = chartRenderInfo;
	}

	public ArrayList getChartUrlList() {
		return chartUrlList;
	}

	public void setChartUrlList(ArrayList chartUrlList) {
		this.chartUrlList = chartUrlList;
	}

	public String getChartWorkPath() {
		return chartWorkPath;
	}

	public void setChartWorkPath(String chartWorkPath) {
		this.chartWorkPath = chartWorkPath;
	}

	public String getDefaultType() {
		return defaultType;
	}

	public void setDefaultType(String defaultType) {
		this.defaultType = defaultType;
	}

	public String getGraphCode() {
		return graphCode;
	}

	public void setGraphCode(String graphCode) {
		this.graphCode = graphCode;
	}

	public String getGraphHasLabel() {
		return graphHasLabel;
	}

	public void setGraphHasLabel(String graphHasLabel) {
		this.graphHasLabel = graphHasLabel;
	}

	public String getGraphXlabel() {
		return graphXlabel;
	}

	public void setGraphXlabel(String graphXlabel) {
		this.graphXlabel = graphXlabel;
	}

	public String getGraphYlabel() {
		return graphYlabel;
	}

	public void setGraphYlabel(String graphYlabel) {
		this.graphYlabel = graphYlabel;
	}

	public String getHasButton() {
		return hasButton;
	}

	public void setHasButton(String hasButton) {
		this.hasButton = hasButton;
	}

	public String getHasTitle() {
		return hasTitle;
	}

	public void setHasTitle(String hasTitle) {
		this.hasTitle = hasTitle;
	}

	public String getHasUrl() {
		return hasUrl;
	}

	public void setHasUrl(String hasUrl) {
		this.hasUrl = hasUrl;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getInternalSpace() {
		return internalSpace;
	}

	public void setInternalSpace(String internalSpace) {
		this.internalSpace = internalSpace;
	}

	public String getIsBackup() {
		return isBackup;
	}

	public void setIsBackup(String isBackup) {
		this.isBackup = isBackup;
	}

	public String getLabelType() {
		return labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getPerHight() {
		return perHight;
	}

	public void setPerHight(String perHight) {
		this.perHight = perHight;
	}

	public String getSerialsPosition() {
		return serialsPosition;
	}

	public void setSerialsPosition(String serialsPosition) {
		this.serialsPosition = serialsPosition;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public String getSqlName() {
		return sqlName;
	}

	public void setSqlName(String sqlName) {
		this.sqlName = sqlName;
	}

	public String getSubmitFlag() {
		return submitFlag;
	}

	public void setSubmitFlag(String submitFlag) {
		this.submitFlag = submitFlag;
	}

	public String getSubmitForm() {
		return submitForm;
	}

	public void setSubmitForm(String submitForm) {
		this.submitForm = submitForm;
	}

	public String getTempFile() {
		return tempFile;
	}

	public void setTempFile(String tempFile) {
		this.tempFile = tempFile;
	}

	public String getTempFileName() {
		return tempFileName;
	}

	public void setTempFileName(String tempFileName) {
		this.tempFileName = tempFileName;
	}

	public String getTempFileSet() {
		return tempFileSet;
	}

	public void setTempFileSet(String tempFileSet) {
		this.tempFileSet = tempFileSet;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeSpace() {
		return typeSpace;
	}

	public void setTypeSpace(String typeSpace) {
		this.typeSpace = typeSpace;
	}

	public String getUrlType() {
		return urlType;
	}

	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	public String getUrlWindowHeight() {
		return urlWindowHeight;
	}

	public void setUrlWindowHeight(String urlWindowHeight) {
		this.urlWindowHeight = urlWindowHeight;
	}

	public String getUrlWindowWidth() {
		return urlWindowWidth;
	}

	public void setUrlWindowWidth(String urlWindowWidth) {
		this.urlWindowWidth = urlWindowWidth;
	}

	public String getUser_unique_id() {
		return user_unique_id;
	}

	public void setUser_unique_id(String user_unique_id) {
		this.user_unique_id = user_unique_id;
	}

	public String getUsingBackup() {
		return usingBackup;
	}

	public void setUsingBackup(String usingBackup) {
		this.usingBackup = usingBackup;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getXdataType() {
		return xdataType;
	}

	public void setXdataType(String xdataType) {
		this.xdataType = xdataType;
	}

	public String getXlabelArc() {
		return xlabelArc;
	}

	public void setXlabelArc(String xlabelArc) {
		this.xlabelArc = xlabelArc;
	}

	public String getXlabelType() {
		return xlabelType;
	}

	public void setXlabelType(String xlabelType) {
		this.xlabelType = xlabelType;
	}

	public String getYdataType() {
		return ydataType;
	}

	public void setYdataType(String ydataType) {
		this.ydataType = ydataType;
	}

	public String getYlabelArc() {
		return ylabelArc;
	}

	public void setYlabelArc(String ylabelArc) {
		this.ylabelArc = ylabelArc;
	}

	public String getYlabelType() {
		return ylabelType;
	}

	public void setYlabelType(String ylabelType) {
		this.ylabelType = ylabelType;
	}

	public String getGeneratorType() {
		return generatorType;
	}

	public void setGeneratorType(String generatorType) {
		this.generatorType = generatorType;
	}

	public SelRs getRsSr() {
		return rsSr;
	}

	public void setRsSr(SelRs rsSr) {
		this.rsSr = rsSr;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
