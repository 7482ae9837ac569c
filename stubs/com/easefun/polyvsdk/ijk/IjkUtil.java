/*
 * Stand-in for the video SDK's watch statistics sender: no statistics server exists here, so each
 * report is written to the log (tag IjkUtil) with the values it was given.
 */
package com.easefun.polyvsdk.ijk;

import android.util.Log;

public class IjkUtil {
	private static final String TAG = "IjkUtil";

	public static void statDemand(String pid, String vid, long flow, int watchTime, int stayTime,
			int position, int duration, String viewerId) {
		Log.i(TAG, "statDemand pid=" + pid + " vid=" + vid + " flow=" + flow + " watch=" + watchTime
				+ " stay=" + stayTime + " position=" + position + " duration=" + duration
				+ " viewer=" + viewerId);
	}

	public static void statLive(String pid, String uid, String cid, long flow, int watchTime,
			int stayTime, String viewerId) {
		Log.i(TAG, "statLive pid=" + pid + " uid=" + uid + " cid=" + cid + " flow=" + flow
				+ " watch=" + watchTime + " stay=" + stayTime + " viewer=" + viewerId);
	}
}
