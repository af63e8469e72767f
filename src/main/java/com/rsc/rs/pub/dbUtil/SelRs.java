package com.rsc.rs.pub.dbUtil;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

/**
 * JDBC helper: one connection from the database settings (database.properties on the class
 * path), registered with DBContext, which closes it.
 */
public class SelRs {

	public Connection pooledConn;
	public int pageNumber;	//getRecordNum算出的页数

	public SelRs(String sessionCode) throws SQLException, IOException {
		Properties settings = new Properties();
		// The settings are read again for every instance, and each instance opens its own
		// connection.
		InputStream in = SelRs.class.getResourceAsStream("/database.properties");
		try {
			settings.load(in);
		} finally {
			in.close();
		}
		pooledConn = DriverManager.getConnection(settings.getProperty("url"),
				settings.getProperty("user"), settings.getProperty("password"));
		// The connection stays open until DBContext.purge runs on this same thread.
		DBContext.register(pooledConn);
	}

	/**
	 * dataSource is not used; this behaves exactly like the one-argument constructor.
	 */
	public SelRs(String sessionCode, String dataSource) throws SQLException, IOException {
		this(sessionCode);
	}

	/**
	 * A scrollable, read-only result, or null when the SQL fails.
	 */
	public ResultSet getRs(String sql) {
		try {
			// Callers must check for null: a failing query is printed and gives null, not an
			// exception. The statement is left open and goes when the connection closes.
			return pooledConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY).executeQuery(sql);
		} catch (SQLException e) {
			System.out.println("SQL出错:" + sql + " " + e);
			return null;
		}
	}

	public void update(String sql) throws SQLException {
		Statement st = pooledConn.createStatement();
		try {
			st.execute(sql);
		} finally {
			st.close();
		}
	}

	/**
	 * Runs the count query and sets pageNumber to the number of pages of pageSize rows.
	 */
	public void getRecordNum(String countSql, int pageSize) throws SQLException {
		ResultSet rs = getRs(countSql);
		// A count query that returns no row counts as zero rows.
		long count = rs.next() ? rs.getLong(1) : 0;
		rs.close();
		// Ceiling division: 21 rows at pageSize 10 give (21 + 9) / 10 = 3 pages, and 0 rows give
		// 0. pageSize must be above zero.
		pageNumber = (int) ((count + pageSize - 1) / pageSize);
	}

	/**
	 * The rows of page currentPage (from 1) of "select fields from table where where", each a
	 * String[]; page 0 gives none.
	 */
	public Vector opPaging(String fields, String table, String where, int currentPage,
			int pageSize, String key, String dbType) throws SQLException {
		Vector page = new Vector();
		// Pages below 1 return an empty list without running any query.
		if (currentPage < 1) {
			return page;
		}
		ResultSet rs = getRs("select " + fields + " from " + table + " where " + where);
		// Rows are skipped by reading, not in SQL: page 3 of 10 reads rows 0 to 29 and keeps 20 to
		// 29. key and dbType are not used.
		int first = (currentPage - 1) * pageSize;
		for (int row = 0; row < first + pageSize && rs.next(); row++) {
			if (row >= first) {
				page.add(getRow(rs));
			}
		}
		rs.close();
		return page;
	}

	/**
	 * Element 0 holds the column labels, the others the rows.
	 */
	public Vector getRsVct(ResultSet rs) throws SQLException {
		Vector rows = new Vector();
		// getColumnLabel gives an alias from the SQL where one is set, else the column name.
		String[] labels = new String[rs.getMetaData().getColumnCount()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = rs.getMetaData().getColumnLabel(i + 1);
		}
		rows.add(labels);
		while (rs.next()) {
			rows.add(getRow(rs));
		}
		// The result set is closed here, so callers cannot read it afterwards.
		rs.close();
		return rows;
	}

	private static String[] getRow(ResultSet rs) throws SQLException {
		String[] row = new String[rs.getMetaData().getColumnCount()];
		for (int i = 0; i < row.length; i++) {
			// Every cell is read as a string; SQL NULL stays null.
			row[i] = rs.getString(i + 1);
		}
		return row;
	}
}
