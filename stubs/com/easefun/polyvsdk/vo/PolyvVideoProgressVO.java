/*
 * Stand-in for the video SDK's saved progress of a video: the position in ms.
 */
package com.easefun.polyvsdk.vo;

public class PolyvVideoProgressVO {
	private final long progress;

	public PolyvVideoProgressVO(long progress) {
		this.progress = progress;
	}

	public long getProgress() {
		return progress;
	}
}
