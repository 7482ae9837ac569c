/*
 * Stand-in for the video SDK's video data, read by PolyvSDKClient from <vid>.json: the play
 * address, the adverts by location ("1" head, "3" tail), the SRT subtitle text and the questions.
 * Its ADMatter is the SDK's advert of a video or a live channel: its media address (matterUrl),
 * its length in seconds (timeSize), its link and image.
 */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

import java.util.List;
import java.util.Map;

public class Video {
	private String playUrl;
	private Map<String, List<ADMatter>> adMatterMap;
	private String srt;
	private List<PolyvQuestionVO> questions;

	public String getPlayUrl() {
		return playUrl;
	}

	public Map<String, List<ADMatter>> getAdMatterMap() {
		return adMatterMap;
	}

	public String getSrt() {
		return srt;
	}

	public List<PolyvQuestionVO> getQuestions() {
		return questions;
	}

	public static class ADMatter {
		private String adHref;
		private String matterUrl;
		private String location;
		private String image;
		private int timeSize;
		private String headAdvertClickUrl;
		private String headAdvertShowUrl;

		public ADMatter(String adHref, int height, String matterUrl, int status, int width,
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
}
