/*
 * Checks that ending a session makes TemplateFileCollector delete every file whose path is in the
 * session's tempFileSet, here two temporary chart files.
 */
package com.rs10.taglib.graph;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.HashSet;

import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class TemplateFileCollectorTest {

	@Test
	public void deletesTheSessionsFilesWhenItEnds() throws Exception {
		File first = File.createTempFile("chart", ".png");
		File second = File.createTempFile("chart", ".png");
		HashSet<String> files = new HashSet<String>();
		files.add(first.getPath());
		files.add(second.getPath());
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("tempFileSet", files);
		// Calls the listener directly with a session event, as a container does when a session
		// ends.
		new TemplateFileCollector().sessionDestroyed(new HttpSessionEvent(session));
		assertFalse(first.exists());
		assertFalse(second.exists());
	}
}
