package com.rsc.rs.pub.dbUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the connections that SelRs objects open in each thread, until purge closes them.
 */
public class DBContext {

	/**
	 * One list per thread, so purge only closes what the calling thread registered.
	 */
	private static final ThreadLocal<List<Connection>> connections = new ThreadLocal<List<Connection>>() {
		protected List<Connection> initialValue() {
			return new ArrayList<Connection>();
		}
	};

	static void register(Connection conn) {
		connections.get().add(conn);
	}

	/**
	 * Closes every connection opened in the current thread.
	 */
	public static void purge() {
		// A close that fails is printed and skipped, so the remaining connections still close.
		for (Connection conn : connections.get()) {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		connections.remove();
	}
}
