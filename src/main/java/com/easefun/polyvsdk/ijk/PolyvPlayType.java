package com.easefun.polyvsdk.ijk;

/**
 * How the video view plays: a video by vid, a local file, or a live channel.
 */
public enum PolyvPlayType {
	/**
	 * LOCAL_PLAY is the only value that isNetPlay treats as not coming from the network.
	 */
	DEMAND_PLAY, LOCAL_PLAY, LIVE_PLAY;

	/** On-demand and live play load from the network and send reports. */
	public static boolean isNetPlay(PolyvPlayType type) {
		return type == DEMAND_PLAY || type == LIVE_PLAY;
	}
}
