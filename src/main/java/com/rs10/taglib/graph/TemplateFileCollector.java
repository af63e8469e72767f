/*
 * Deletes a session's temporary files when the session ends, reading their paths from the
 * "tempFileSet" session attribute.
 */
package com.rs10.taglib.graph;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class TemplateFileCollector implements HttpSessionListener {
	public TemplateFileCollector() {
	}

	public void sessionCreated(HttpSessionEvent event) {
	}

	public void sessionDestroyed(HttpSessionEvent event) {
		HttpSession ses = event.getSession();
		java.util.HashSet temFileSet = (java.util.HashSet) ses
				.getAttribute("tempFileSet");
		if (temFileSet != null) {
			java.util.Iterator it = temFileSet.iterator();
			while (it != null && it.hasNext()) {
				String fileName = (String) it.next();

				java.io.File file = new java.io.File(fileName);
				// The boolean result of delete is ignored, so a file that cannot be removed is
				// skipped without notice.
				file.delete();
			}
		}
	}
}
