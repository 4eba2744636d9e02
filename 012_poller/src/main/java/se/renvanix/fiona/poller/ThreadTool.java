/*
 * Static helper that returns an array snapshot of every live thread the JVM reports.
 */
package se.renvanix.fiona.poller;

class ThreadTool {

	private ThreadTool() {
	}

	static Thread[] getAllThreads() {
		return Thread.getAllStackTraces().keySet().toArray(new Thread[0]);
	}
}
