/*
 * Stand-in for the video SDK's in-video question: its time in seconds and its text.
 */
package com.easefun.polyvsdk.vo;

public class PolyvQuestionVO {
	private int time;
	private String question;

	public int getTime() {
		return time;
	}

	public String getQuestion() {
		return question;
	}
}
