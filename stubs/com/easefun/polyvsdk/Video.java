/*
 * Stand-in for the video SDK's video data, read by PolyvSDKClient from <vid>.json: the play
 * address, the adverts by location ("1" head, "3" tail), the SRT subtitle text and the questions.
 */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

import java.util.List;
import java.util.Map;

public class Video {
	private String playUrl;
	private Map<String, List<Video$ADMatter>> adMatterMap;
	private String srt;
	private List<PolyvQuestionVO> questions;

	public String getPlayUrl() {
		return playUrl;
	}

	public Map<String, List<Video$ADMatter>> getAdMatterMap() {
		return adMatterMap;
	}

	public String getSrt() {
		return srt;
	}

	public List<PolyvQuestionVO> getQuestions() {
		return questions;
	}
}
