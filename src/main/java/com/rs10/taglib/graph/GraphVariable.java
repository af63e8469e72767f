/*
 * Names, as string constants, the keys for one chart's settings. Every constant except
 * CHART_INSTANCE has a value equal to the name of a GraphInstance field. These values are spelled
 * exactly as the fields are; for example, CHART_PER_HIGHT is "perHight" and CHART_CATARGRY_TYPE is
 * "catargryType". GraphInstance has three fields with no key here: rsSr, generatorType and
 * companyCode.
 */
package com.rs10.taglib.graph;

public interface GraphVariable {

	/**
	 * The only value that is not a GraphInstance field name; it names the instance object as a
	 * whole.
	 */
	public static final String CHART_INSTANCE = "chartInstance";

	public static final String CHART_TEMP_FILE = "tempFile";

	/**
	 * The constant name is cased differently from the others, but its value still matches the
	 * buttonField field.
	 */
	public static final String Chart_BUTTON_FIELD = "buttonField";

	public static final String CHART_TEMP_FILE_SET = "tempFileSet";

	/**
	 * The constant name differs in spelling from its value; the value matches the user_unique_id
	 * field.
	 */
	public static final String USER_UNIQUIE_ID = "user_unique_id";

	public static final String CHART_URL_LIST = "chartUrlList";

	public static final String CHART_RENDER = "chartRenderInfo";

	public static final String CHART_WORK_PATH = "chartWorkPath";

	public static final String CHART_TEMP_FILE_NAME = "tempFileName";

	public static final String CHART_GRAPH_CODE = "graphCode";

	public static final String CHART_SUBMIT_FORM = "submitForm";

	public static final String CHART_SUBMIT_FLAG = "submitFlag";

	public static final String CHART_TITLE = "title";

	public static final String CHART_IS_BACKUP = "isBackup";

	public static final String CHART_USING_BACKUP = "usingBackup";

	public static final String CHART_HAS_TITLE = "hasTitle";

	public static final String CHART_GRAPH_XLABEL = "graphXlabel";

	public static final String CHART_GRAPH_YLABEL = "graphYlabel";

	public static final String CHART_GRAPH_HAS_LABEL = "graphHasLabel";

	public static final String CHART_DEFAULT_TYPE = "defaultType";

	public static final String CHART_HAS_BUTTON = "hasButton";

	public static final String CHART_BUTTON_TYPE = "buttonType";

	public static final String CHART_HAS_URL = "hasUrl";

	public static final String CHART_URL_TYPE = "urlType";

	public static final String CHART_URLWINDOW_WIDTH = "urlWindowWidth";

	public static final String CHART_URLWINDOW_HEIGHT = "urlWindowHeight";

	public static final String CHART_WIDTH = "width";

	public static final String CHART_HEIGHT = "height";

	public static final String CHART_LABEL_TYPE = "labelType";

	public static final String CHART_SERIALS_POSITION = "serialsPosition";

	public static final String CHART_XLABEL_TYPE = "xlabelType";

	public static final String CHART_YLABEL_TYPE = "ylabelType";

	public static final String CHART_XLABEL_ARC = "xlabelArc";

	public static final String CHART_YLABEL_ARC = "ylabelArc";

	public static final String CHART_BG_COLOR = "bgColor";

	public static final String CHART_BG_IMG = "bgImg";

	public static final String CHART_TYPE_SPACE = "typeSpace";

	public static final String CHART_INTERNAL_SPACE = "internalSpace";

	public static final String CHART_PARAMETER = "parameter";

	public static final String CHART_PER_HIGHT = "perHight";

	public static final String CHART_SP_NAME = "spName";

	public static final String CHART_SQL_NAME = "sqlName";

	public static final String CHART_XDATA_TYPE = "xdataType";

	public static final String CHART_YDATA_TYPE = "ydataType";

	public static final String CHART_CATARGRY_NUMBER = "catargryNumber";

	public static final String CHART_CATARGRY_TYPE = "catargryType";

}
