/*
 * Sends one chart request to a generator. doPost looks up the instance's defaultType in a static
 * map of class names, loads and instantiates that class by reflection, then calls its genGraph.
 * Checked failures are printed and rethrown as one of the declared exception types with a message
 * prefix. The finally block then removes non-backup data and calls DBContext.purge, whether or not
 * generation succeeded.
 */
package com.rs10.taglib.graph;

import com.rsc.rs.pub.dbUtil.DBContext;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class GraphWebAgent {

	protected HttpSession session = null;

	protected static Map generatorMap = null;

	static {
		// Filled once at class load; each value must name a class with a public no-argument
		// constructor that implements GraphGenerator.
		if (generatorMap == null) {
			generatorMap = new HashMap();
			generatorMap.put("0", "com.rs10.taglib.graph.BarGraphGenerator");
			generatorMap.put("1", "com.rs10.taglib.graph.PieGraphGenerator");
			generatorMap.put("2", "com.rs10.taglib.graph.LineGraphGenerator");
			generatorMap.put("3", "com.rs10.taglib.graph.GanttGraphGenerator");
			generatorMap.put("4", "com.rs10.taglib.graph.TimeGraphGenerator");
			generatorMap.put("5","com.rs10.taglib.graph.ScatterGraphGenerator");
			generatorMap.put("6", "com.rs10.taglib.graph.MeterGraphGenerator");

		}
	}

	private static final long serialVersionUID = 3986255348331681408L;

	public GraphWebAgent(HttpSession session) {
		this.session = session;
	}

	public void doPost(GraphInstance chartInstance) throws ServletException,
			IOException, InstantiationException, IllegalAccessException,
			ClassNotFoundException {

		if (generatorMap == null) {
			throw new NullPointerException("map初始化失败");
		}

		String reportType = chartInstance.getDefaultType();
		try {
			String generatorName = (String) generatorMap.get(reportType);
			// A null or unmapped type, such as "9", uses the bar generator.
			if (generatorName == null)
				generatorName = "com.rs10.taglib.graph.BarGraphGenerator";
			GraphGenerator generator = (GraphGenerator) Class.forName(
					generatorName).newInstance();
			System.out.println("use generator: " + generatorName);
			generator.genGraph(chartInstance);
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new InstantiationException("图形生成出错:" + e.getMessage());

		} catch (IllegalAccessException e) {
			e.printStackTrace();
			// An IllegalAccessException, for example from a non-public constructor, surfaces to
			// callers as an IOException.
			throw new IOException("图形打印出错:" + e.getMessage());

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new InstantiationException("无法生成图形，请检查代码:"
					+ e.getMessage());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw new ServletException("图形设置出错:" + e.getMessage(), e);

		} catch (SQLException e) {
			e.printStackTrace();
			throw new ServletException("图形数据出错:" + e.getMessage(), e);

		} finally {

			// isBackup must be non-null here; the deletion runs even after a failure, and always
			// before the purge.
			if (chartInstance.getIsBackup().equals("N"))
				GraphDAO.delUnBackUpData(chartInstance);
			DBContext.purge();
		}

	}

}
