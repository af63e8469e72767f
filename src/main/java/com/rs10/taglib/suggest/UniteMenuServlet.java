/*
 * Runs the SQL text sent in the request's sql parameter and returns its rows as XML. doPost first
 * checks that the trimmed text exactly matches a row in unite_menu_sql and answers 403 if not. It
 * then counts rows and columns, stores both counts as request attributes, and reruns the query
 * into a vector of string arrays for sendXML. sendXML reads those attributes back, so they must be
 * set before it is called.
 */
package com.rs10.taglib.suggest;

import com.rsc.rs.pub.dbUtil.DBContext;
import com.rsc.rs.pub.dbUtil.SelRs;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// 执行请求中的sql（须是unite_menu_sql中登记的语句），并将结果以xml（叶子节点为CDATA Section）返回给客户端
public class UniteMenuServlet extends HttpServlet {
	
	SelRs rsSr = null;
	String sql = "";
	
	public UniteMenuServlet() {
		rsSr = null;
		sql = "";     
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException { 
		SelRs rsSr = null;	//每个请求自己的连接和语句
		String sql = "";
		try {
			rsSr = new SelRs("");
			sql = request.getParameter("sql");
			// A missing parameter becomes the empty string, which still goes through the registry
			// lookup.
			sql = sql ==null?"":sql.trim();
			System.out.println("执行的sql语句："+sql);
			PreparedStatement listed = rsSr.pooledConn.prepareStatement("select count(1) from unite_menu_sql where sql_text=?");
			listed.setString(1, sql);
			ResultSet listedRs = listed.executeQuery();
			// No count row, or a count of zero, ends the request with 403, and the finally block
			// still purges.
			if (!listedRs.next() || listedRs.getInt(1) == 0) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN);
				return;
			}
			ResultSet rs = rsSr.getRs(sql);
			ResultSetMetaData meatadata = rs.getMetaData();
			int colCount = meatadata.getColumnCount();
			int rowCount = 0;
			// The first next() lands on row one, last() jumps to the final row, and the following
			// next() returns false. With 5 rows, rowCount is 5; with none, it stays 0.
			while(rs.next()){
				rs.last();
				rowCount=rs.getRow();
			}
			request.setAttribute("rowCount",String.valueOf(rowCount));
			request.setAttribute("colCount",String.valueOf(colCount));
			rs.close();
			
			// The query runs again because the first result set was used up and closed while
			// counting.
			Vector vct = rsSr.getRsVct(rsSr.getRs(sql));
			
			//发回数据给Client
			response.setContentType("text/xml;charset=utf-8");
			sendXML(request,response,vct);
		} catch (Exception e) {  
			throw new ServletException(e);
		}finally{
			try{
				// Purge runs only once the SelRs exists, and its failures are ignored so they
				// cannot replace the original exception.
				if(rsSr!=null)DBContext.purge();//释放资源
			}catch(Exception ex){
				//do nothing
			}
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
			doPost(request,response);
	}
	
	public void sendXML(HttpServletRequest request,HttpServletResponse response,Vector vct) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		
		try {
			db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
		
			Element RS10 = doc.createElement("RS10");	
				Element sys = doc.createElement("sys");	
					Element rowCount = doc.createElement("rowCount");
					rowCount.appendChild(doc.createTextNode((String)request.getAttribute("rowCount")));		
					sys.appendChild(rowCount);	
					Element colCount = doc.createElement("colCount");
					colCount.appendChild(doc.createTextNode((String)request.getAttribute("colCount")));		
					sys.appendChild(colCount);	
				RS10.appendChild(sys);
			
				int iCol = Integer.parseInt((String)request.getAttribute("colCount"));
				// Iteration starts at index 1, so the vector's first entry is never written as a
				// data element.
				for(int i=1;i<vct.size();i++){
					String[] value = (String[])vct.get(i);
					Element data = doc.createElement("data");
					for(int j=0;j<iCol;j++){
						// Null or blank cells become a single-space CDATA section, so each data
						// element has exactly colCount children. For example, the row {"a", null,
						// " b "} gives "a", " ", "b".
						if(value[j]!=null && !value[j].trim().equals("")){
							data.appendChild(doc.createCDATASection(value[j].trim()));
						}else{
							data.appendChild(doc.createCDATASection(" "));
						}
					}
					RS10.appendChild(data);	
				}		
			doc.appendChild(RS10);
	
			//对xml document进行编码转换，以及通过流写回到客户端
				TransformerFactory tf = TransformerFactory.newInstance();
				Transformer ts = tf.newTransformer();
				Properties pp = new Properties();
				pp.put("encoding", "UTF-8");
				ts.setOutputProperties(pp);
				ts.transform(new DOMSource(doc),new StreamResult(response.getOutputStream()));
				
			System.out.println("---end...."+doc); 
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
