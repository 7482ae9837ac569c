/*
 * Stand-in for the video SDK's subtitle line: its span in ms and its text.
 */
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {
	private final int start;
	private final int end;
	private final String text;

	public PolyvSRTItemVO(int start, int end, String text) {
		this.start = start;
		this.end = end;
		this.text = text;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public String getText() {
		return text;
	}
}
