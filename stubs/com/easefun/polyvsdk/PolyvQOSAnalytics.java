/*
 * Stand-in for the video SDK's quality reports: no report server exists here, so each report is
 * written to the log (tag PolyvQOSAnalytics) with the values it was given.
 */
package com.easefun.polyvsdk;

import android.os.Build;
import android.util.Log;

public class PolyvQOSAnalytics {
	private static final String TAG = "PolyvQOSAnalytics";

	public static String getQOSAnalyticsParam() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static void loading(String pid, String vid, int time, String session, String param2,
			String param) {
		Log.i(TAG, "loading pid=" + pid + " vid=" + vid + " time=" + time + " param=" + param);
	}

	public static void liveLoading(String pid, String uid, String cid, int time, String session,
			String param) {
		Log.i(TAG, "liveLoading pid=" + pid + " uid=" + uid + " cid=" + cid + " time=" + time
				+ " param=" + param);
	}

	public static void liveAdPlay(String pid, String uid, String cid, String url, int time,
			int duration, String session, String param) {
		Log.i(TAG, "liveAdPlay pid=" + pid + " uid=" + uid + " cid=" + cid + " url=" + url
				+ " time=" + time + " duration=" + duration + " param=" + param);
	}
}
