/*
 * Stand-in for the video SDK's live channel, read by PolyvSDKClient from <uid>-<cid>.json: the
 * stream address, the start flag, the report frequency (s) and the advert, with its kind.
 */
package com.easefun.polyvsdk.vo;

public class PolyvChannelVO {
	private String flvUrl;
	private boolean isStart;
	private int reportFreq;
	private AdvertType advertType;
	private String advertFlvUrl;
	private String advertImage;
	private String advertHref;
	private int advertDuration;
	private int advertWidth;
	private int advertHeight;
	private String headAdvertClicUrl;
	private String headAdvertShowUrl;

	public String getFlvUrl() {
		return flvUrl;
	}

	public boolean isStart() {
		return isStart;
	}

	public int getReportFreq() {
		return reportFreq;
	}

	public AdvertType getAdvertType() {
		return advertType;
	}

	public String getAdvertFlvUrl() {
		return advertFlvUrl;
	}

	public String getAdvertImage() {
		return advertImage;
	}

	public String getAdvertHref() {
		return advertHref;
	}

	public int getAdvertDuration() {
		return advertDuration;
	}

	public int getAdvertWidth() {
		return advertWidth;
	}

	public int getAdvertHeight() {
		return advertHeight;
	}

	public String getHeadAdvertClicUrl() {
		return headAdvertClicUrl;
	}

	public String getHeadAdvertShowUrl() {
		return headAdvertShowUrl;
	}

	public enum AdvertType {
		NONE, IMAGE, VIDEO
	}
}
