/*
 * Reads chart settings and data rows from the prt_graph_head, prt_graph_detail and prt_graph_data
 * tables through the SelRs held by a GraphInstance, and turns them into JFreeChart inputs. Each
 * query is keyed by the instance's graph code and, depending on the method, its user unique id and
 * company code. getTagList1 yields the head row whose company code, graph code and default type
 * then select the detail row in getTagList2. getDefaultGeneratorList produces the series list that
 * getDefaultGeneratorURLList and createPieGeneratorURLList walk. The Gantt, time, meter, range and
 * interval builders each read rows told apart by graph_data_type.
 */
package com.rs10.taglib.graph;

import com.rsc.rs.pub.dbUtil.SelRs;
import com.rsc.rs.pub.util.functions.EasyDate;

import java.awt.BasicStroke;
import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.plot.MeterInterval;
import org.jfree.data.Range;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeries;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.data.general.DefaultValueDataset;
import org.jfree.data.time.Month;
import org.jfree.data.time.SimpleTimePeriod;
import org.jfree.data.time.TimePeriodAnchor;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class GraphDAO {
    
    
    /**
     * Deletes every prt_graph_data row for this graph code and user id in all companies, because
     * company code is not part of the filter. Any failure is printed and swallowed, so the caller
     * cannot tell whether rows were removed.
     */
    public static void delUnBackUpData(GraphInstance ginstance) {
        String sql="delete from prt_graph_data where graph_code='"+ginstance.getGraphCode()+"' and user_unique_id='"+ginstance.getUser_unique_id()+"'";
        try{
            SelRs lrs_Auth = ginstance.getRsSr();
            lrs_Auth.update(sql);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Builds a four-element array from the first matching head row, in select order. When no row
     * matches, or getRs gives null, the tagList1 passed in is returned unchanged, so a caller's
     * default array survives.
     */
    public   static  String[] getTagList1(GraphInstance ginstance,String[] tagList1)throws SQLException{
            SelRs lrs_Auth = ginstance.getRsSr();
            ResultSet ls_Auth1= lrs_Auth.getRs(
            "select graph_code,company_code,graph_is_backup,graph_default_type" +
            " from prt_graph_head" +
            " where graph_code = '"+ginstance.getGraphCode()+"'" +
            " and company_code = '"+ginstance.getCompanyCode()+"'");
            if(ls_Auth1 != null && ls_Auth1.next()){
                tagList1 = new String[]{
                    ls_Auth1.getString(1),//graph_code
                    ls_Auth1.getString(2),//company_code
                    ls_Auth1.getString(3),//graph_is_backup
                    ls_Auth1.getString(4)//graph_default_type
                    };
            }
            return tagList1;
    }
    
    /**
     * Precondition: tagList1 has at least four entries in getTagList1's order, since indexes 1, 0
     * and 3 supply the company code, graph code and graph type. Returns the 20 detail columns of
     * the first row in select order, or the incoming tagList2 when nothing matches.
     */
    public   static  String[] getTagList2(GraphInstance ginstance,String[] tagList1, String[] tagList2)throws SQLException{
      SelRs lrs_Auth = ginstance.getRsSr();
      ResultSet ls_Auth2= lrs_Auth.getRs(
      "select " +
      "graph_title," +
      "graph_has_title," +
      "graph_type," +
      "graph_has_button," +
      "graph_has_url," +
      "graph_url_type," +
      "graph_url_window_width," +
      "graph_url_window_height," +
      "graph_width," +
      "graph_height," +
      "graph_label_type," +
      "graph_serials_position," +
      "graph_has_label," +
      "graph_xlabel," +
      "graph_ylabel," +
      "graph_background_color," +
      "graph_xlabel_arc," +
      "graph_type_space," +
      "graph_internal_space," +
            "graph_datasource_sp"+
      " from prt_graph_detail" +
      " where company_code = '"+tagList1[1]+"'" +
      " and graph_code = '"+tagList1[0]+"' and" +
            " graph_type = '"+tagList1[3]+"'");
            System.out.println(
      "select " +
      "graph_title," +
      "graph_has_title," +
      "graph_type," +
      "graph_has_button," +
      "graph_has_url," +
      "graph_url_type," +
      "graph_url_window_width," +
      "graph_url_window_height," +
      "graph_width," +
      "graph_height," +
      "graph_label_type," +
      "graph_serials_position," +
      "graph_has_label," +
      "graph_xlabel," +
      "graph_ylabel," +
      "graph_background_color," +
      "graph_xlabel_arc," +
      "graph_type_space," +
      "graph_internal_space," +
            "graph_datasource_sp"+
      " from prt_graph_detail" +
      " where company_code = '"+tagList1[1]+"'" +
      " and graph_code = '"+tagList1[0]+"' and" +
            " graph_type = '"+tagList1[3]+"'");
  if(ls_Auth2 != null && ls_Auth2.next()){
    tagList2 = new String[]{
    ls_Auth2.getString(1), //graph_title
    ls_Auth2.getString(2), //graph_has_title
    ls_Auth2.getString(3), //graph_type
    ls_Auth2.getString(4), //graph_has_button
    ls_Auth2.getString(5), //graph_has_url
    ls_Auth2.getString(6), //graph_url_type
    ls_Auth2.getString(7), //graph_url_window_width
    ls_Auth2.getString(8), //graph_url_window_height
    ls_Auth2.getString(9), //graph_width
    ls_Auth2.getString(10), //graph_height
    ls_Auth2.getString(11), //graph_label_type
    ls_Auth2.getString(12), //graph_serials_position
    ls_Auth2.getString(13), //graph_has_label
    ls_Auth2.getString(14), //graph_xlabel
    ls_Auth2.getString(15), //graph_ylabel
    ls_Auth2.getString(16), //graph_background_color
    ls_Auth2.getString(17), //graph_xlabel_arc
    ls_Auth2.getString(18), //graph_type_space
    ls_Auth2.getString(19), //graph_internal_space
    ls_Auth2.getString(20)  //graph_datasource_sp
    };
  }
  return tagList2;
}
    
    /**
     * Each distinct (graph_data_type, graph_data_color) pair becomes one String[2] series entry,
     * ordered by type. A type stored with two colours therefore yields two entries. On a
     * SQLException the pairs read so far are returned.
     */
    public static ArrayList getDefaultGeneratorList(GraphInstance ginstance){
        SelRs lrs_Auth = ginstance.getRsSr();
        ResultSet barTypeSet;
        ArrayList barSeries = new ArrayList();
        barTypeSet= lrs_Auth.getRs(
        "select distinct graph_data_type,graph_data_color" +
        " from prt_graph_data" +
        " where graph_code='"+ginstance.getGraphCode()+"' and" +
        " user_unique_id='"+ginstance.getUser_unique_id()+"' and" +
        " company_code='"+ginstance.getCompanyCode()+"' order by graph_data_type");
        try{
        while(barTypeSet != null && barTypeSet.next()){
            String[] barType = {barTypeSet.getString(1),barTypeSet.getString(2)};
            barSeries.add(barType);
        }
            barTypeSet.close();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return barSeries;
    }
    
    /**
     * For each series entry, one query fetches that type's rows in graph_data_no order.
     * graph_float_y is added to barDataSet under (type, graph_string_x), and {type, x, url} is
     * appended to the returned list, so list entries follow dataset insertion order. Example: type
     * "A" with row x "Jan", y "3.5", url "u1" gives cell (A, Jan) = 3.5 and entry {A, Jan, u1}. A
     * null or non-numeric y makes Double.parseDouble throw out of the method. A repeated x within
     * one type overwrites the dataset cell, while the list still gains both entries.
     */
    public static ArrayList getDefaultGeneratorURLList(GraphInstance ginstance, ArrayList barSeries,
                                                       DefaultCategoryDataset barDataSet) throws SQLException{
        SelRs lrs_Auth = ginstance.getRsSr();

        ArrayList defaultGeneratorURLList =new ArrayList();
        for(int i=0;i<barSeries.size();i++){
            String[] barType = (String[])barSeries.get(i);
            ResultSet barDatasetSet = lrs_Auth.getRs(
     "select graph_float_y,graph_string_x,graph_url from prt_graph_data " +
     "where graph_code = '"+ginstance.getGraphCode()+"' and user_unique_id = '"+ginstance.getUser_unique_id()+"' and " +
     "company_code='"+ginstance.getCompanyCode()+"' and "+
     "graph_data_type = "+"'"+barType[0]+"' order by graph_data_no");
            while (barDatasetSet != null && barDatasetSet.next()) {
                defaultGeneratorURLList.add(new String[]{barType[0],barDatasetSet.getString(2),barDatasetSet.getString(3)});
                barDataSet.addValue(Double.parseDouble(barDatasetSet.getString(1)), barType[0], barDatasetSet.getString(2));
            }
        }
       return defaultGeneratorURLList;
    }
    
  /**
   * Fills the caller's ganderTypeList with distinct (type, colour) pairs ordered by
   * graph_data_type_no, then builds one TaskSeries per pair from that type's rows. The {type, task
   * name, url} triples are handed to the instance through setChartUrlList rather than returned.
   * The TaskSeriesCollection is returned as Object.
   */
  public static Object createGanttGeneratorDataset(GraphInstance ginstance,ArrayList ganderTypeList) {
    SelRs lrs_Auth = ginstance.getRsSr();
    ResultSet barTypeSet;
    TaskSeriesCollection ganderTaskCollections = new TaskSeriesCollection();
    barTypeSet= lrs_Auth.getRs(
    "select distinct graph_data_type,graph_data_color,graph_data_type_no" +
    " from prt_graph_data" +
    " where graph_code='"+ginstance.getGraphCode()+"' and" +
    " user_unique_id='"+ginstance.getUser_unique_id()+"' and" +
    " company_code='"+ginstance.getCompanyCode()+"' order by graph_data_type_no");
    try{
        while(barTypeSet != null && barTypeSet.next()){
            String[] barType = {barTypeSet.getString(1),barTypeSet.getString(2)};
            ganderTypeList.add(barType);
            }
            barTypeSet.close();
    }catch (SQLException e){
        e.printStackTrace();
    }
    ArrayList tempURLlist = new ArrayList();
    for(int i=0;i<ganderTypeList.size();i++){
      String[] ganderType = (String[])ganderTypeList.get(i);
      TaskSeries[] ganderTasks = new TaskSeries[ganderTypeList.size()];
      ganderTasks[i] = new TaskSeries(ganderType[0]);
      ResultSet lineDataSet = lrs_Auth.getRs(
      "select graph_string_x,graph_string_x_end,graph_string_y,graph_url from prt_graph_data " +
      "where graph_code = '"+ginstance.getGraphCode()+"' and user_unique_id = '"+ginstance.getUser_unique_id()+"' and " +
      "company_code='"+ginstance.getCompanyCode()+"' and graph_data_type = "+"'"+ganderType[0]+"'"+
      " order by graph_data_no");

      // The series is added to the collection before it is filled. Tasks added afterwards still
      // appear because the collection holds the series object itself.
      ganderTaskCollections.add(ganderTasks[i]);
      try {
        while (lineDataSet != null && lineDataSet.next()) {
            EasyDate d2 = new EasyDate(lineDataSet.getString(1));
            // The month is reduced by one before going to GanttGraphGenerator.date, while
            // createTimeGrapDataSet passes EasyDate's month to Month unchanged. For example, a
            // month of 3 is passed here as 2.
            int month2 = d2.getMonth()-1;
            int year2 = d2.getYear();
            int day2 = d2.getDate();
            EasyDate d3 = new EasyDate(lineDataSet.getString(2));
            int month3 = d3.getMonth()-1;
            int year3 = d3.getYear();
            int day3 = d3.getDate();

           tempURLlist.add(new String[]{ganderType[0],lineDataSet.getString(3),lineDataSet.getString(4)});
           // Each task is named by graph_string_y and spans graph_string_x to graph_string_x_end.
           // The same name is stored as the second element of the URL triple.
           ganderTasks[i].add(new Task(lineDataSet.getString(3) ,
                                         new SimpleTimePeriod(GanttGraphGenerator.date(day2, month2, year2),
                                                              GanttGraphGenerator.date(day3, month3, year3))));
        }

        } catch (NumberFormatException e) {
            // A bad row ends the loop for this type only; tasks already added stay, and the
            // remaining types are still read.
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    ginstance.setChartUrlList(tempURLlist);
    return ganderTaskCollections;
  }
  
  /**
   * Precondition: pieTypeList holds String[] entries whose first element is a data type, as
   * getDefaultGeneratorList builds them. Unlike the bar version, the query has no company code.
   * Each URL entry also stores the series index as text rather than the type name, e.g. {"0", x,
   * url} for the first type.
   */
  public static ArrayList createPieGeneratorURLList(GraphInstance ginstance,ArrayList pieTypeList,
                                                    DefaultCategoryDataset  pieDataSet)
        throws NumberFormatException, SQLException{
      SelRs lrs_Auth = ginstance.getRsSr();
      ArrayList pieURLList = new ArrayList();
      for(int i=0;i<pieTypeList.size();i++){
          String[] pieType = (String[])pieTypeList.get(i);
          ResultSet pieDataset = lrs_Auth.getRs(
          "select graph_float_y,graph_string_x,graph_url from prt_graph_data " +
          "where graph_code = '"+ginstance.getGraphCode()+"' and user_unique_id = '"+ginstance.getUser_unique_id()+"' and graph_data_type = "+"'"+pieType[0]+"'"+
          " order by graph_data_no");

      while (pieDataset != null && pieDataset.next()) {
          pieURLList.add(new String[]{String.valueOf(i),pieDataset.getString(2),pieDataset.getString(3)});
          pieDataSet.addValue(Double.parseDouble(pieDataset.getString(1)), pieType[0], pieDataset.getString(2));
        }
      }
      return pieURLList;
  }
  
    /**
     * One TimeSeries is built per distinct graph_data_type, in whatever order the database returns
     * the types. Each row becomes a Month taken from graph_string_x, valued by graph_float_y.
     */
    public static TimeSeriesCollection createTimeGrapDataSet(GraphInstance ginstance){
      ArrayList lineTypeList = new ArrayList();
      SelRs lrs_Auth = ginstance.getRsSr();
      ResultSet barTypeSet = lrs_Auth.getRs(
      "select distinct graph_data_type" +
      " from prt_graph_data" +
      " where graph_code='"+ginstance.getGraphCode()+"' and" +
      " user_unique_id='"+ginstance.getUser_unique_id()+"'");
      try{
          while(barTypeSet != null && barTypeSet.next()){
              String lineType = barTypeSet.getString(1);
              lineTypeList.add(lineType);
          }
      }catch (SQLException e){
          e.printStackTrace();
      }
      TimeSeriesCollection lineTimeDataSet = new TimeSeriesCollection();
      for(int i=0;i<lineTypeList.size();i++){
          String lineType = (String)lineTypeList.get(i);
          ResultSet lineDataSet = lrs_Auth.getRs(
         "select graph_data_color, graph_data_no, graph_string_x, graph_float_y, graph_type from prt_graph_data " +
        "where graph_code = '"+ginstance.getGraphCode()+"' and user_unique_id = '"+ginstance.getUser_unique_id()+"' and " +
        "graph_data_type = "+"'"+lineType+"'"+
        " order by graph_data_no");
          // The Month class argument fixes the series to monthly periods, so several rows dated
          // within one month land on the same period.
          TimeSeries barSerie =new TimeSeries(lineType,Month.class);
          lineTimeDataSet.addSeries(barSerie);
          try {
          while (lineDataSet != null && lineDataSet.next()) {
              EasyDate ed = new EasyDate(lineDataSet.getString(3));
              int month = ed.getMonth();
              int year = ed.getYear();
              barSerie.add(new Month(month,year),Double.parseDouble(lineDataSet.getString(4)));
            }
          } catch (NumberFormatException e) {
              e.printStackTrace();
          } catch (SQLException e) {
              e.printStackTrace();
          }
        }
        // Places each monthly value at the middle of its month on the time axis instead of at its
        // start.
        lineTimeDataSet.setXPosition(TimePeriodAnchor.MIDDLE);
        return lineTimeDataSet;
    }
    
    
    /**
     * Uses graph_float_x of the first row with data type '2' as the meter value, and 0.0 when
     * there is no such row.
     */
    public static Object createMeterGraphDataSet(GraphInstance ginstance)throws SQLException{
      SelRs lrs_Auth = ginstance.getRsSr();
      String dataSql ="select graph_float_x from prt_graph_data " +
                                           " where graph_code = '"+ginstance.getGraphCode()+"' and user_unique_id = '"+ginstance.getUser_unique_id()+"'"+
                                            " and graph_data_type='2'";
      System.out.println(dataSql);
      ResultSet rs = lrs_Auth.getRs(dataSql);
      if (rs.next()) {
          DefaultValueDataset dataset = new DefaultValueDataset(rs.getDouble("graph_float_x"));
          return dataset;
      }
      return new DefaultValueDataset(0.0);
  }
    
    /**
     * Takes the bounds from the first row with data type '0': graph_float_x is the start and
     * graph_float_y the end. Range(0,0) is returned when there is no such row. JFreeChart's Range
     * rejects a start greater than its end with IllegalArgumentException.
     */
    public static Range getRange(GraphInstance ginstance) throws SQLException{
      SelRs lrs_Auth = ginstance.getRsSr();
       String rangeSql="select graph_float_x as range_start,graph_float_y as range_end from prt_graph_data " +
                                          " where graph_code = '"+ginstance.getGraphCode()+"' and user_unique_id = '"+ginstance.getUser_unique_id()+"'"+
                                           " and graph_data_type='0'";
      System.out.println(rangeSql);
      ResultSet rs1 = lrs_Auth.getRs(rangeSql);
      if (rs1.next()) {
            Range range = new Range(rs1.getDouble("range_start"),rs1.getDouble("range_end"));
            return range;
       }
       return new Range(0,0);
    }
    
    /**
     * Each row with data type '1', in graph_data_no order, becomes a MeterInterval titled by
     * graph_string_x and spanning graph_float_x to graph_float_y. Its outline is light grey with a
     * 2.0 stroke, and its fill comes from MeterGraphGenerator.getMeterColor. A SQL null bound is
     * read by getDouble as 0.
     */
    public static List getInterval(GraphInstance ginstance) throws SQLException{
      SelRs lrs_Auth = ginstance.getRsSr();
      List intervals = new ArrayList(); 
      String getIntervalSql = "select graph_string_x as interval_title, graph_data_color as interval_color, "+
							"graph_float_x as interval_start, graph_float_y as interval_end "+
                                          " from prt_graph_data " +
                                          " where graph_code = '"+ginstance.getGraphCode()+"' and user_unique_id = '"+ginstance.getUser_unique_id()+"'"+
                                           " and graph_data_type='1' order by graph_data_no ";
      System.out.println(getIntervalSql);
      ResultSet rs2 = lrs_Auth.getRs(getIntervalSql);
      while (rs2.next()) {
            String color=rs2.getString("interval_color");
            // A null colour code is replaced by "0" so the colour lookup always receives a string.
            color=(color==null)?"0":color;
            
	    MeterInterval mi = new MeterInterval(rs2.getString("interval_title"),new Range(rs2.getDouble("interval_start"),rs2.getDouble("interval_end")),
											  Color.lightGray, new BasicStroke(2.0f),
											  MeterGraphGenerator.getMeterColor(color));
            intervals.add(mi);
        }
      return intervals;
    }
}
