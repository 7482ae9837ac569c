/*
 * Stand-in for the video SDK's helper that puts an exception into a log line.
 */
package com.easefun.polyvsdk;

public class SDKUtil {

	/** The exception and its first depth stack frames (all of them when depth is negative). */
	public static String getExceptionFullMessage(Throwable e, int depth) {
		StringBuilder message = new StringBuilder(e.toString());
		StackTraceElement[] trace = e.getStackTrace();
		for (int i = 0; i < trace.length && (depth < 0 || i < depth); i++) {
			message.append("\n\tat ").append(trace[i]);
		}
		return message.toString();
	}
}
