/*
 * Template for rendering a chart to a PNG file. genGraph asks a subclass for a dataset, passes it
 * back to the subclass to build the chart, and writes the image at the instance's width and height
 * into its chart work path. Static helpers turn stored colour codes into AWT colours, either from
 * a fixed palette or from an "r,g,b" triple.
 */
package com.rs10.taglib.graph;

import com.rsc.rs.pub.util.functions.StringUtil;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

public abstract class GraphGenerator {
    
    /**
     * createDataset must run first because its result feeds createChart. Width and height are
     * parsed before the file is opened, so a non-numeric size throws NumberFormatException without
     * creating a file. Example: work path "work" and temp name "c1" give "work" + separator +
     * "c1.png". writeChartAsPNG fills the rendering info object, which is stored back on the
     * instance, and the stream is closed in finally even when writing fails.
     */
    public void genGraph(GraphInstance ginstance) throws ServletException,
                                                         IOException,
                                                         NumberFormatException,
                                                         SQLException {
        Object dataset = this.createDataset(ginstance);
        JFreeChart jfreechart = this.createChart(dataset,ginstance);
        String fileName = ginstance.getTempFileName();
        fileName = ginstance.getChartWorkPath() +File.separator+ fileName + ".png";
    Integer width = Integer.valueOf(ginstance.getWidth());
    Integer height = Integer.valueOf(ginstance.getHeight());
    ChartRenderingInfo info = ginstance.getChartRenderInfo();
    FileOutputStream fos_png = new FileOutputStream(fileName);
        try {
        // Write the image as a PNG
    ChartUtilities.writeChartAsPNG(fos_png, jfreechart, width, height,info);
    ginstance.setChartRenderInfo(info);
        } finally {
        fos_png.close();
        }
            
    }
    
    /**
     * This function ,hereditarily realted by the other class used to generate the different kinds of dataset .
     * 
     */
    public abstract Object createDataset(GraphInstance ginstance) throws NumberFormatException,
                                                                         SQLException;
    
    /**
     * This function hereditarily realted by the other class used to generate the different kinds of chart.
     * 
     */
    public abstract JFreeChart createChart(Object obj,GraphInstance ginstance);
    
    /**
     * Opaque form of getAlphaColor, always using alpha 255.
     */
    public static Color getColor(String colorStr) {
        return getAlphaColor(colorStr,255);
    }
    
    /**
     * Codes 0 to 8 map to fixed colours, and text that does not parse as an integer is routed to
     * case 100. For example, "3" gives (255,255,98) and "(10,20,30)" gives (10,20,30). Any other
     * number, such as "42", gets the default. alpha must lie in 0 to 255, or AWT's Color throws
     * IllegalArgumentException.
     */
    public static Color getAlphaColor(String colorStr, int alpha) {
        int color=0;
        
        try{
            color=Integer.parseInt(colorStr);
	}catch(Exception e){
            color=100;
	}
        switch (color) {
        case 0:
            return new Color(231, 232, 235, alpha);
        case 1:
            return new Color(255, 0, 0, alpha);
        case 2:
            return new Color(233, 177, 33, alpha);
        case 3:
            return new Color(255, 255, 98, alpha);
        case 4:
            return new Color(0, 255, 0, alpha);
        case 5:
            return new Color(0, 255, 255, alpha);
        case 6:
            return new Color(0, 0, 255, alpha);
        case 7:
            return new Color(255, 0, 255, alpha);
        case 8:
            return new Color(225, 225, 225, alpha);
        case 100:
            // colorStr is an enclosed "r,g,b" triple; strip the outer characters. Anything else
            // (null, a name, the number 100) takes the default colour below.
            try {
                String RGB = colorStr.substring(1, colorStr.length() - 1);
                String[] RGBcolor = StringUtil.split(RGB, ",");
                int r = Integer.parseInt(RGBcolor[0]);
                int g = Integer.parseInt(RGBcolor[1]);
                int b = Integer.parseInt(RGBcolor[2]);
                return new Color(r, g, b, alpha);
            } catch (RuntimeException e) {
            }
        // Case 100 falls through to here when its triple cannot be parsed.
        default:
            return new Color(210, 210, 210, alpha);
        }
        
        
    }
        
}
