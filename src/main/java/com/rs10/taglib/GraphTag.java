/*
 * Renders a chart inside a JSP page as a custom tag. On the end tag, it builds a GraphInstance and
 * fills it from the tag attributes, falling back to style lists loaded through GraphDAO and then
 * to fixed defaults. It may run a stored procedure through SelRs, then lets GraphWebAgent draw a
 * PNG under the context's /com resource path. It then writes an image map, an IMG tag and, when
 * enabled, chart-type radio buttons with JavaScript that submits the chosen type. The instance
 * travels through the request attribute "chartInstance" and is re-read after each stage, while
 * each generated file path is added to the session set "tempFileSet".
 */
package com.rs10.taglib;

import com.rs10.taglib.graph.GraphDAO;
import com.rs10.taglib.graph.GraphInstance;
import com.rs10.taglib.graph.GraphWebAgent;
import com.rsc.mainframe.control.web.CustomerWebImpl;
import com.rsc.mainframe.control.web.ModelManager;
import com.rsc.rs.pub.dbUtil.SelRs;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Calendar;
import java.util.HashSet;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.entity.StandardEntityCollection;

/**
 * Tag handler whose fields hold the raw attribute values. For the int and float attributes, zero
 * doubles as "not given", so initParameter swaps a zero for a style-list value where it has a slot
 * for one.
 */
public class GraphTag extends TagSupport {

	private static final long serialVersionUID = 3701886346060865L;

	// 基础参数
	protected String graphCode; // 图形代码
	protected String submitForm; // 图形中按钮提交的form
	protected String submitFlag; // 图形中按钮提交的flag
	protected String title; // 图形标题
	protected String isBackup; // 是否从备用css中获取信息
	protected String usingBackup; // 是否使用备用css中的图形信息

	// header中部
	protected String hasTitle; // 是否需要画标题

	// body面板参数
	protected String graphXlabel; // 图形X轴说明
	protected String graphYlabel; // 图形Y轴说明
	protected String graphHasLabel; // 是否显示项目说明
	protected String defaultType; // 默认图形展现类型
	protected String hasButton; // 是否显示按钮
	protected String hasUrl; // 是否具备超链接
	protected String urlType;
	/**
	 * A value of 0 means unset, so initParameter reads styleList[6] and styleList[7] instead, then
	 * falls back to "600" and "500".
	 */
	protected int urlWindowWidth; // 超链接窗口宽度
	protected int urlWindowHeight; // 超链接窗口高度
	protected int width; // 图形宽度
	protected int height; // 图形高度
	protected String labelType; // title格式类型
	protected String serialsPosition; // 图例位置
	protected String xlabelType; // X轴标注样式
	protected String ylabelType; // Y轴标注样式
	/**
	 * Only xlabelArc has a style-list fallback, triggered by the text "0.0". ylabelArc is always
	 * passed as its float text, so 0 becomes "0.0".
	 */
	protected float xlabelArc; // X轴刻度文字倾斜度
	protected float ylabelArc; // Y轴刻度文字倾斜度
	protected String bgColor; // 面板背景颜色
	protected String bgImg; // 背景图片路径

	// 数据展示类型
	protected int typeSpace; // 图形和按钮间距

	// 数据内容
	protected int internalSpace; // 数据间距
	protected String parameter; // 存储过程参数
	protected int perHight; // 点高
	protected String spName; // 存储过程名字
	protected String sqlName; // SQL名字
	protected String xdataType; // X数据格式
	protected String ydataType; // Y数据格式
	protected int catargryNumber; // 数据项目数
	protected String catargryType; // 数据项目名称

	// 输出流
	protected JspWriter out;
	protected String src;

	/**
	 * Absolute path of the PNG written by the latest doEndTag call. The same string is also added
	 * to the session's tempFileSet.
	 */
	protected String temFile = "";
	/**
	 * Suffix for the radio group, the JavaScript function and the hidden field. With the empty
	 * default the names are radiobutton, setType and buttonType. With "chartA" they become
	 * radiobuttonchartA, setchartAType and chartA, which lets several charts on one page keep
	 * separate choices.
	 */
	protected String buttonField = "";

	/**
	 * The steps must run in this order: build the instance, initParameter, the optional stored
	 * procedure, drawing, then HTML output. Every exception is printed and swallowed, so a failure
	 * leaves partial or no output and the page continues.
	 */
	public int doEndTag() throws JspException {

		try {
			// The instance is placed in the request before initParameter, because initParameter
			// fetches it from there rather than taking it as an argument.
			GraphInstance graphInstance = new GraphInstance();
			ServletRequest request = pageContext.getRequest();
			HttpSession session = pageContext.getSession();
			// 临时文件存放位置
			ServletContext sc = pageContext.getServletConfig()
					.getServletContext();
			URL theUrl = null;
			try {
				// The /com resource's file path is where the PNG is written, matching the /com/
				// prefix of the IMG SRC below. The setAttribute shares this try block, so it is
				// skipped when the lookup throws.
				theUrl = sc.getResource("/com");
				graphInstance.setChartWorkPath(theUrl.getPath());
				request.setAttribute("chartInstance", graphInstance);
			} catch (Exception e1) {			
				e1.printStackTrace();
			}

			initParameter(request, session);
			// Re-read because initParameter stores the filled instance back under the same
			// attribute.
			graphInstance = (GraphInstance) request.getAttribute("chartInstance");
			
			// 存储过程调用
			String spName = graphInstance.getSpName();
			String spParameter = graphInstance.getParameter();
			SelRs rsSr = graphInstance.getRsSr();
			// The procedure runs only when both values are non-null. They are joined with no
			// separator, so the parameter text must carry whatever syntax follows the name.
			if ((spName != null) && (spParameter != null)) {
				rsSr.update(spName + spParameter);
			}

			GraphWebAgent gwa = new GraphWebAgent(session);

			// The entity collection records the clickable areas while the chart is drawn.
			// writeImageMap later turns these into the image map.
			ChartRenderingInfo info = new ChartRenderingInfo(
					new StandardEntityCollection());
			graphInstance.setChartRenderInfo(info);

			// The file name is the user id plus the current time in milliseconds. For example,
			// user u1 at 1234567890123 gives u1_1234567890123, so two renders for one user in the
			// same millisecond share a name.
			String fileName = graphInstance.getUser_unique_id() + "_"
					+ Calendar.getInstance().getTime().getTime();

			graphInstance.setTempFileName(fileName);

			// 设置主属性
			request.setAttribute("chartInstance", graphInstance);
			// 后台画图
			gwa.doPost(graphInstance);

			// Re-read after drawing so the output below uses whatever the request now holds,
			// including the filled rendering info.
			graphInstance = (GraphInstance) request
					.getAttribute("chartInstance");

			out = pageContext.getOut();

			// 初始化文件输出
			// The image map is named "chart" to match USEMAP="#chart" on the IMG below. It is
			// built from the rendering info filled during doPost, so it must come after drawing.
			ChartUtilities
					.writeImageMap(new PrintWriter(out), "chart", graphInstance.getChartRenderInfo(), false);

			// tempFile is the name relative to /com for the browser, and temFile is the
			// server-side path under the work path.
			String tempFile = graphInstance.getTempFileName() + ".png";
			temFile = graphInstance.getChartWorkPath() + "/" + tempFile;
			// The set is created on the first chart of a session and re-stored on every render.
			// Adding an existing path leaves the set unchanged.
			@SuppressWarnings("unchecked")
			HashSet<String> temFileSet = (HashSet<String>) session
					.getAttribute("tempFileSet");
			if (temFileSet == null) {
				temFileSet = new HashSet<String>();
			}
			temFileSet.add(temFile);
			session.setAttribute("tempFileSet", temFileSet);
			// Width and height come from initParameter's resolved strings, so the IMG size matches
			// the values handed to the drawing step.
			out.println("<IMG SRC=\"/com/" + tempFile + "\""
					+ " WIDTH=\"" + graphInstance.getWidth() + "\""
					+ " HEIGHT=\"" + graphInstance.getHeight() + "\""
					+ " BORDER=\"0\" USEMAP=\"#chart\">");

			// A default type of "3" suppresses the buttons entirely. Otherwise they appear only
			// when hasButton resolved to "Y". getDefaultType is non-null here because
			// initParameter falls back to "0".
			if (!"3".equals(graphInstance.getDefaultType())) {
				// 显示按钮
				if ("Y".equals(graphInstance.getHasButton())) {
					out.println("<table>");
					out.println("<tr>");
					out.println("<td>");

					// The radio values 0, 1, 2 and 5 are the chart-type codes offered. The one
					// equal to the current default type is pre-checked.
					out
							.println("<input name=\"radiobutton"
									+ buttonField
									+ "\" type=\"radio\" class=\"noline4\" value=\"0\" onClick=\"javascript:set"
									+ buttonField
									+ "Type(this)\" "
									+ (graphInstance.getDefaultType().equals("0") ? "checked"
											: "") + ">直方图 &nbsp;");
					out
							.println("<input name=\"radiobutton"
									+ buttonField
									+ "\" type=\"radio\" class=\"noline4\" value=\"1\" onClick=\"javascript:set"
									+ buttonField
									+ "Type(this)\" "
									+ (graphInstance.getDefaultType().equals("1") ? "checked"
											: "") + ">饼状图 &nbsp;");
					out
							.println("<input name=\"radiobutton"
									+ buttonField
									+ "\" type=\"radio\" class=\"noline4\" value=\"2\" onClick=\"javascript:set"
									+ buttonField
									+ "Type(this)\" "
									+ (graphInstance.getDefaultType().equals("2") ? "checked"
											: "") + ">折线图 &nbsp;");
					out
							.println("<input name=\"radiobutton"
									+ buttonField
									+ "\" type=\"radio\" class=\"noline4\" value=\"5\" onClick=\"javascript:set"
									+ buttonField
									+ "Type(this)\" "
									+ (graphInstance.getDefaultType().equals("5") ? "checked"
											: "") + ">散点图 &nbsp;");
					out.println("</td>");
					out.println("</tr>");

					// The hidden field carries the current type back on submit. initParameter
					// reads the same request parameter name, so the user's choice overrides the
					// tag attribute on the next render.
					if (buttonField.equals("")) {
						out
								.println("<input type=\"hidden\" name=\"buttonType\" value=\""
										+ escapeHtml(graphInstance.getDefaultType())
										+ "\">");
					} else {
						out
								.println("<input type=\"hidden\" name=\""
										+ buttonField + "\" value=\""
										+ escapeHtml(graphInstance.getDefaultType())
										+ "\">");
					}
					out.println("</table>");

					// The generated function copies the clicked radio value into the hidden field,
					// sets the form's flag field to submitFlag, and submits. It requires a form
					// named submitForm containing a field named flag.
					out.println("<script language=\"javascript\">");
					out.println("function set" + buttonField + "Type(obj){");
					if (buttonField.equals("")) {
						out.println("document." + submitForm
								+ ".buttonType.value=obj.value");
					} else {
						out.println("document." + submitForm + "."
								+ buttonField + ".value=obj.value");
					}
					// Sets the form's flag field before submitting.
					out.println("document." + submitForm + ".flag.value=" + "'"
							+ submitFlag + "'");
					out.println(submitForm + ".submit()");

					out.println("}");
					out.println("</script>");

				}

			}

		} catch (IOException ioex) {
			ioex.printStackTrace();
		} catch (ServletException servletex) {
			servletex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		
		// The body is never evaluated, and the rest of the page is processed normally even after a
		// caught exception.
		return SKIP_BODY;
	}

	/**
	 * Returns SKIP_BODY: the tag body is never evaluated.
	 */
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	/**
	 * Replaces &, <, >, double quote and single quote with entities so the value can sit inside an
	 * attribute. For example, a"b becomes a&quot;b. Null returns null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Resolves every chart setting onto the request's instance. It requires a ModelManager under
	 * session attribute "mm" and the instance already stored under "chartInstance", otherwise it
	 * throws and doEndTag's catch swallows the error.
	 */
	private void initParameter(ServletRequest request, HttpSession session) throws Exception {

		GraphInstance graphInstance = (GraphInstance) request
				.getAttribute("chartInstance");

		ModelManager mm = (ModelManager) session.getAttribute("mm");
		CustomerWebImpl customerWebImpl = mm.getCustomerWebImpl();

		String company_code = customerWebImpl.getCompanyCode();
		graphInstance.setCompanyCode(company_code);

		String user_unique_id = customerWebImpl.getUserUniqueId();
		graphInstance.setUser_unique_id(user_unique_id);

		String sessionCode = customerWebImpl.getSessionCode();
		request.setAttribute("session_code", sessionCode);

		// 外部数据库连接对象
		SelRs rsSr = new SelRs(sessionCode, "SYS");
		graphInstance.setRsSr(rsSr);

		// 参数
		// 图形代码
		String graph = graphCode;
		graphInstance.setGraphCode(graph);
		// 图形中按钮提交的form
		String form = submitForm;
		graphInstance.setSubmitForm(form);
		// 图形中按钮提交的flag
		String flag = submitFlag;
		graphInstance.setSubmitFlag(flag);

		// 取得备用css；只有返回新数组时才读取第二组样式
		String[] temp = new String[4];
		String[] styleList = new String[20];
		String[] styleList1 = GraphDAO.getTagList1(graphInstance, temp);

		if (temp != styleList1) {
			temp = styleList1;
			styleList = GraphDAO.getTagList2(graphInstance, temp,
					styleList);
		}

		// 多风格的设置----------------
		// 标题
		String titleValue = title;
		// Each string setting follows the same order: a trimmed tag attribute wins, else the
		// style-list slot, else a fixed default. With title unset and styleList[0] null, the
		// result is "".
		titleValue = (titleValue == null) ? styleList[0] : titleValue.trim();
		titleValue = (titleValue == null) ? "" : titleValue.trim();
		graphInstance.setTitle(titleValue);

		// 是否需要画标题
		String hasTitleValue = hasTitle;
		hasTitleValue = (hasTitleValue == null) ? styleList[1] : hasTitleValue.trim();
		hasTitleValue = (hasTitleValue == null) ? "Y" : hasTitleValue.trim();
		graphInstance.setHasTitle(hasTitleValue);

		// 是否显示按钮
		String hasButtonValue = hasButton;
		hasButtonValue = (hasButtonValue == null) ? styleList[3]
				: hasButtonValue.trim();
		hasButtonValue = (hasButtonValue == null) ? "Y" : hasButtonValue.trim();
		graphInstance.setHasButton(hasButtonValue);

		// X轴
		String XTitleValue = graphXlabel;
		XTitleValue = (XTitleValue == null) ? styleList[13]
				: XTitleValue.trim();
		XTitleValue = (XTitleValue == null) ? "" : XTitleValue.trim();
		graphInstance.setGraphXlabel(XTitleValue);

		// Y轴
		String YTitleValue = graphYlabel;
		YTitleValue = (YTitleValue == null) ? styleList[14]
				: YTitleValue.trim();
		YTitleValue = (YTitleValue == null) ? "" : YTitleValue.trim();
		graphInstance.setGraphYlabel(YTitleValue);

		// 是否显示项目注释
		String graphHasLabelValue = graphHasLabel;
		graphHasLabelValue = (graphHasLabelValue == null) ? styleList[12]
				: graphHasLabelValue.trim();
		graphHasLabelValue = (graphHasLabelValue == null) ? "Y"
				: graphHasLabelValue.trim();
		graphInstance.setGraphHasLabel(graphHasLabelValue);

		// 是否为超链接
		String hasUrlValue = hasUrl;
		hasUrlValue = (hasUrlValue == null) ? styleList[4] : hasUrlValue.trim();
		hasUrlValue = (hasUrlValue == null) ? "N" : hasUrlValue.trim();
		graphInstance.setHasUrl(hasUrlValue);

		// 超链接打开窗口
		String urlTypeValue = urlType;
		urlTypeValue = (urlTypeValue == null) ? styleList[5] : urlTypeValue
				.trim();
		urlTypeValue = (urlTypeValue == null) ? "1" : urlTypeValue.trim();
		graphInstance.setUrlType(urlTypeValue);

		// 超链接窗口宽度
		String windowWidthValue = Integer.toString(urlWindowWidth);
		// Integer.toString(0) is "0", which selects the style-list slot. For example,
		// urlWindowWidth 800 gives "800", while 0 with styleList[6] null gives "600".
		windowWidthValue = windowWidthValue.equals("0")
				? styleList[6]
				: windowWidthValue.trim();
		windowWidthValue = (windowWidthValue == null) ? "600"
				: windowWidthValue.trim();
		graphInstance.setUrlWindowWidth(windowWidthValue);

		// 超链接窗口高度
		String windowHeightValue = Integer.toString(urlWindowHeight);
		windowHeightValue = windowHeightValue.equals("0")
				? styleList[7]
				: windowHeightValue.trim();
		windowHeightValue = (windowHeightValue == null) ? "500"
				: windowHeightValue.trim();
		graphInstance.setUrlWindowHeight(windowHeightValue);

		// 是否从备用css中获取信息
		String isBackupValue = isBackup;
		// This fallback reads temp[2], the first style list, not styleList.
		isBackupValue = (isBackupValue == null) ? temp[2] : isBackupValue.trim();
		isBackupValue = (isBackupValue == null) ? "N" : isBackupValue.trim();
		graphInstance.setIsBackup(isBackupValue);

		// 是否使用备用css中的图形信息
		String usingBackupValue = usingBackup;
		// usingBackup has no style-list slot: it is either the trimmed attribute or "N".
		usingBackupValue = (usingBackupValue == null) ? "N" : usingBackupValue.trim();
		graphInstance.setUsingBackup(usingBackupValue);

		// title的格式类型
		String labelTypeValue = labelType;
		labelTypeValue = (labelTypeValue == null) ? styleList[10]
				: labelTypeValue.trim();
		labelTypeValue = (labelTypeValue == null) ? "1" : labelTypeValue.trim();
		graphInstance.setLabelType(labelTypeValue);

		// 图例位置
		String serialsPositionValue = serialsPosition;
		serialsPositionValue = (serialsPositionValue == null) ? styleList[11]
				: serialsPositionValue.trim();
		serialsPositionValue = (serialsPositionValue == null) ? "0"
				: serialsPositionValue.trim();
		graphInstance.setSerialsPosition(serialsPositionValue);

		// X轴标注样式
		String xLabelTypeValue = xlabelType;
		xLabelTypeValue = (xLabelTypeValue == null) ? "0" : xLabelTypeValue
				.trim();
		graphInstance.setXlabelType(xLabelTypeValue);

		// Y轴标注样式
		String yLabelTypeValue = ylabelType;
		yLabelTypeValue = (yLabelTypeValue == null) ? "0" : yLabelTypeValue
				.trim();
		graphInstance.setYlabelType(yLabelTypeValue);

		// X轴刻度文字倾斜度
		String xLabelArcValue = Float.toString(xlabelArc);
		// Float.toString(0f) is "0.0", which is the only text that selects styleList[16].
		xLabelArcValue = xLabelArcValue.equals("0.0") ? styleList[16]
				: xLabelArcValue.trim();
		xLabelArcValue = (xLabelArcValue == null) ? "0" : xLabelArcValue.trim();
		graphInstance.setXlabelArc(xLabelArcValue);

		// Y轴刻度文字倾斜度
		String yLabelArcValue = Float.toString(ylabelArc);
		yLabelArcValue = (yLabelArcValue == null) ? "0" : yLabelArcValue.trim();
		graphInstance.setYlabelArc(yLabelArcValue);

		// 背景颜色
		String bgColorValue = bgColor;
		bgColorValue = (bgColorValue == null) ? styleList[15] : bgColorValue
				.trim();
		bgColorValue = (bgColorValue == null) ? "0" : bgColorValue.trim();
		graphInstance.setBgColor(bgColorValue);

		// 背景图片路径
		String bgImgValue = bgImg;
		// bgImg is passed through untrimmed and may be null.
		graphInstance.setBgImg(bgImgValue);

		// 图形和按钮间距
		String typeSpaceValue = Integer.toString(typeSpace);
		typeSpaceValue = typeSpaceValue.equals("0") ? styleList[17] : typeSpaceValue
				.trim();
		typeSpaceValue = (typeSpaceValue == null) ? "0" : typeSpaceValue.trim();
		graphInstance.setTypeSpace(typeSpaceValue);

		// 数据间距
		String dataSpaceValue = Integer.toString(internalSpace);
		dataSpaceValue = dataSpaceValue.equals("0") ? styleList[18] : dataSpaceValue
				.trim();
		dataSpaceValue = (dataSpaceValue == null) ? "0" : dataSpaceValue.trim();
		graphInstance.setInternalSpace(dataSpaceValue);

		// 参数
		String parameterValue = parameter;
		// The parameter has no fallback. doEndTag runs the stored procedure only when both it and
		// spName are non-null.
		graphInstance.setParameter(parameterValue);
		// 点高
		String hightValue = Integer.toString(perHight);
		hightValue = (hightValue == null) ? "0" : hightValue.trim();
		graphInstance.setPerHight(hightValue);

		// 存储过程名字
		String spNameValue = spName;
		// spName may still be null after this, since styleList[19] has no further default.
		spNameValue = (spNameValue == null) ? styleList[19] : spNameValue
				.trim();
		graphInstance.setSpName(spNameValue);

		// SQL名字
		String sqlNameValue = sqlName;
		graphInstance.setSqlName(sqlNameValue);

		// 数据X种类
		String dataXTypeValue = xdataType;
		dataXTypeValue = (dataXTypeValue == null) ? "3" : dataXTypeValue.trim();
		graphInstance.setXdataType(dataXTypeValue);

		// 数据Y种类
		String dataYTypeValue = ydataType;
		dataYTypeValue = (dataYTypeValue == null) ? "0" : dataYTypeValue.trim();
		graphInstance.setYdataType(dataYTypeValue);

		// 数据构成种类数
		String catargryNumberValue = Integer.toString(catargryNumber);
		catargryNumberValue = (catargryNumberValue == null) ? "1"
				: catargryNumberValue.trim();
		graphInstance.setCatargryNumber(catargryNumberValue);

		// 数据构成种类名
		String caTargryTypeValue = catargryType;
		graphInstance.setCatargryType(caTargryTypeValue);

		// 默认图形展现类型
		String defaultTypeValue = defaultType;
		defaultTypeValue = (defaultTypeValue == null) ? temp[3]
				: defaultTypeValue.trim();
		defaultTypeValue = (defaultTypeValue == null) ? "0"
				: defaultTypeValue.trim();

		String chartType = null;
		if (buttonField.equals("")) {
			chartType = request.getParameter("buttonType");
		} else {
			chartType = request.getParameter(buttonField);
		}
		if (chartType != null) {
			defaultTypeValue = chartType;
		}

		graphInstance.setDefaultType(defaultTypeValue);

		// Width and height fall back through styleList[8] and styleList[9], then "600" and "500".
		// A tag width of 0 with no style value therefore renders 600 wide.
		String widthValue = Integer.toString(width);
		widthValue = widthValue.equals("0") ? styleList[8] : widthValue.trim();
		widthValue = (widthValue == null) ? "600" : widthValue.trim();
		graphInstance.setWidth(widthValue);

		String heightValue = Integer.toString(height);
		heightValue = heightValue.equals("0") ? styleList[9] : heightValue
				.trim();
		heightValue = (heightValue == null) ? "500" : heightValue.trim();
		graphInstance.setHeight(heightValue);

		// Stored back so doEndTag's re-read of "chartInstance" sees the resolved settings.
		request.setAttribute("chartInstance", graphInstance);

	}

	/**
	 * Writes a standalone GB2312 HTML error page with errorInfo placed inside a pre block as
	 * given. An IOException from getWriter is ignored, leaving out null.
	 */
	public void errorInfo(ServletResponse response, String errorInfo) {
		response.setContentType("text/html;charset=GB2312");
		PrintWriter out = null;
		try {
			out = response.getWriter();
		} catch (IOException e) {
			;
		}

		out.println("<html>");
		out.println("<head>");
		out.println("<title>错误信息</title>");
		out
				.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=GB2312\">");
		out.println("</head>");
		out.println("<body bgcolor=\"white\">");
		out.println("<span class=\"bnew\">图形生成器出错:</span>");
		out.println("<pre>" + errorInfo + "</pre>");

		out.println("</body>");
		out.println("</html>");
	}

	
	/**
	 * When this attribute is not set, buttonField keeps its empty default and the unsuffixed names
	 * are used.
	 */
	public void setButtonField(String buttonField) {
		this.buttonField = buttonField;
	}

	public void setGraphCode(String graph) {
		this.graphCode = graph;
	}

	public void setSubmitForm(String form) {
		this.submitForm = form;
	}

	public void setSubmitFlag(String flag) {
		this.submitFlag = flag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIsBackup(String isBackup) {
		this.isBackup = isBackup;
	}

	public void setUsingBackup(String usingBackup) {
		this.usingBackup = usingBackup;
	}

	public void setHasTitle(String hasTitle) {
		this.hasTitle = hasTitle;
	}

	public void setGraphXlabel(String graphXlabel) {
		this.graphXlabel = graphXlabel;
	}

	public void setGraphYlabel(String graphYlabel) {
		this.graphYlabel = graphYlabel;
	}

	public void setGraphHasLabel(String graphHasLabel) {
		this.graphHasLabel = graphHasLabel;
	}

	public void setDefaultType(String defaultType) {
		this.defaultType = defaultType;
	}

	public void setHasButton(String hasButton) {
		this.hasButton = hasButton;
	}

	public void setHasUrl(String hasUrl) {
		this.hasUrl = hasUrl;
	}

	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	/**
	 * As with every int setter here, 0 is treated by initParameter as "not given" and replaced by
	 * a style-list value when one exists.
	 */
	public void setUrlWindowWidth(int urlWindowWidth) {
		this.urlWindowWidth = urlWindowWidth;
	}

	public void setUrlWindowHeight(int urlWindowHeight) {
		this.urlWindowHeight = urlWindowHeight;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	public void setSerialsPosition(String serialsPosition) {
		this.serialsPosition = serialsPosition;
	}

	public void setXlabelType(String xlabelType) {
		this.xlabelType = xlabelType;
	}

	public void setYlabelType(String ylabelType) {
		this.ylabelType = ylabelType;
	}

	public void setXlabelArc(float xlabelArc) {
		this.xlabelArc = xlabelArc;
	}

	public void setYlabelArc(float ylabelArc) {
		this.ylabelArc = ylabelArc;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setBgImg(String bgImg) {
		this.bgImg = bgImg;
	}

	public void setTypeSpace(int typeSpace) {
		this.typeSpace = typeSpace;
	}

	public void setInternalSpace(int internalSpace) {
		this.internalSpace = internalSpace;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public void setPerHight(int perHight) {
		this.perHight = perHight;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public void setSqlName(String sqlName) {
		this.sqlName = sqlName;
	}

	public void setXdataType(String xdataType) {
		this.xdataType = xdataType;
	}

	public void setYdataType(String ydataType) {
		this.ydataType = ydataType;
	}

	/**
	 * catargryNumber is converted to text and passed on as-is, with no style-list fallback, so 0
	 * reaches the instance as "0".
	 */
	public void setCatargryNumber(int catargryNumber) {
		this.catargryNumber = catargryNumber;
	}

	public void setCatargryType(String catargryType) {
		this.catargryType = catargryType;
	}
}
