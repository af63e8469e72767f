/*
 * Checks that the meter dataset GraphDAO builds keeps a fractional value: a data type 2 row of
 * graph MV for user u1, with graph_float_x 72.5, must come back as 72.5.
 */
package com.rs10.taglib.graph;

import static org.junit.Assert.assertEquals;

import com.rsc.rs.pub.dbUtil.DBContext;
import com.rsc.rs.pub.dbUtil.SelRs;

import org.jfree.data.general.DefaultValueDataset;
import org.junit.After;
import org.junit.Test;

public class GraphDAOTest {

	@After
	public void purge() {
		DBContext.purge();
	}

	@Test
	public void theMeterKeepsTheFractionOfItsValue() throws Exception {
		SelRs rsSr = new SelRs("");
		// Deletes only graph MV's rows, so other graphs' data stay.
		rsSr.update("delete from prt_graph_data where graph_code = 'MV'");
		rsSr.update("insert into prt_graph_data (graph_code, company_code, user_unique_id, graph_data_type,"
				+ " graph_float_x) values ('MV', 'C01', 'u1', '2', 72.5)");
		GraphInstance instance = new GraphInstance();
		instance.setRsSr(rsSr);
		instance.setGraphCode("MV");
		instance.setUser_unique_id("u1");
		assertEquals(72.5, ((DefaultValueDataset) GraphDAO.createMeterGraphDataSet(instance)).getValue());
	}
}
