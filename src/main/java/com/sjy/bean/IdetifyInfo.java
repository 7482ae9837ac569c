package com.sjy.bean;

/**
 * Answer of DTCheckImgMobile: flag "1" when the challenge passed, and bt.
 */
public class IdetifyInfo {
	/**
	 * With no setters, these fields stay null unless something such as a JSON parser fills them by
	 * reflection.
	 */
	private String flag;
	private String bt;

	public String getFlag() {
		return flag;
	}

	public String getBt() {
		return bt;
	}
}
