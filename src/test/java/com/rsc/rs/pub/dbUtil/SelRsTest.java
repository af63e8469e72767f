/*
 * Tests the paging, result-set and connection helpers of SelRs on a five-row table that is
 * refilled before each test. DBContext.purge runs after each test and closes the thread's
 * connections, which the last test checks for both constructors.
 */
package com.rsc.rs.pub.dbUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SelRsTest {

	private SelRs rsSr;

	@Before
	public void fillTable() throws Exception {
		rsSr = new SelRs("");
		rsSr.update("create table if not exists paging_t (code varchar(10), name varchar(10))");
		rsSr.update("delete from paging_t");
		for (int i = 1; i <= 5; i++) {
			// Rows are c1..c5 with names n1, n0, n1, n0, n1, so the table holds two distinct
			// names.
			rsSr.update("insert into paging_t values ('c" + i + "', 'n" + (i % 2) + "')");
		}
	}

	@After
	public void purge() {
		DBContext.purge();
	}

	@Test
	public void countsPagesAndReadsOnePage() throws Exception {
		// With two rows per page, five rows give ceil(5/2) = 3 pages, and no matching rows give 0.
		rsSr.getRecordNum("select count(1) from paging_t", 2);
		assertEquals(3, rsSr.pageNumber);
		rsSr.getRecordNum("select count(1) from paging_t where code = 'none'", 2);
		assertEquals(0, rsSr.pageNumber);

		// Page 2 of size 2 holds the third and fourth rows by code; page 3 holds only c5, and page
		// 0 yields nothing.
		Vector page = rsSr.opPaging("code,name", "paging_t", "1=1 order by code", 2, 2, "rs_id", "H2");
		assertEquals(2, page.size());
		assertArrayEquals(new String[] {"c3", "n1"}, (String[]) page.get(0));
		assertArrayEquals(new String[] {"c4", "n0"}, (String[]) page.get(1));
		assertEquals(1, rsSr.opPaging("code", "paging_t", "1=1 order by code", 3, 2, "rs_id", "H2").size());
		assertEquals(0, rsSr.opPaging("code", "paging_t", "1=1", 0, 2, "rs_id", "H2").size());
		assertEquals(2, rsSr.opPaging("distinct name", "paging_t", "1=1", 1, 10, "rs_id", "H2").size());
	}

	@Test
	public void givesScrollableResultsAndAHeaderRow() throws Exception {
		ResultSet rs = rsSr.getRs("select code as c, name from paging_t order by code");
		assertTrue(rs.last());
		assertEquals(5, rs.getRow());
		Vector rows = rsSr.getRsVct(rsSr.getRs("select code as c, name from paging_t where code = 'c1'"));
		assertEquals(2, rows.size());
		// The first element holds the column labels in upper case, C for the alias; data rows
		// follow.
		assertArrayEquals(new String[] {"C", "NAME"}, (String[]) rows.get(0));
		assertArrayEquals(new String[] {"c1", "n1"}, (String[]) rows.get(1));
		// Invalid SQL yields null, not an exception.
		assertNull(rsSr.getRs("select nothing from nowhere"));
	}

	@Test
	public void purgeClosesTheThreadsConnections() throws Exception {
		SelRs other = new SelRs("", "SYS");
		DBContext.purge();
		assertTrue(rsSr.pooledConn.isClosed());
		assertTrue(other.pooledConn.isClosed());
	}
}
