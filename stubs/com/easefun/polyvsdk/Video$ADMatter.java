/*
 * Stand-in for the video SDK's advert of a video or a live channel: its media address (matterUrl),
 * its length in seconds (timeSize), its link and image.
 */
package com.easefun.polyvsdk;

public class Video$ADMatter {
	private String adHref;
	private String matterUrl;
	private String location;
	private String image;
	private int timeSize;
	private String headAdvertClickUrl;
	private String headAdvertShowUrl;

	public Video$ADMatter(String adHref, int height, String matterUrl, int status, int width,
			long startTime, String location, String image, int timeSize) {
		this.adHref = adHref;
		this.matterUrl = matterUrl;
		this.location = location;
		this.image = image;
		this.timeSize = timeSize;
	}

	public String getMatterUrl() {
		return matterUrl;
	}

	public int getTimeSize() {
		return timeSize;
	}

	public void setHeadAdvertClickUrl(String headAdvertClickUrl) {
		this.headAdvertClickUrl = headAdvertClickUrl;
	}

	public void setHeadAdvertShowUrl(String headAdvertShowUrl) {
		this.headAdvertShowUrl = headAdvertShowUrl;
	}
}
