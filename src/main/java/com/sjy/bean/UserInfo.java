package com.sjy.bean;

/**
 * Answer of ReceiveCheckImgMobile: flag "1" on success, the check's bt and the stored image path.
 */
public class UserInfo {
	/**
	 * With no setters, these fields stay null unless something such as a JSON parser fills them by
	 * reflection.
	 */
	private String flag;
	private String bt;
	private String img;

	public String getFlag() {
		return flag;
	}

	public String getBt() {
		return bt;
	}

	public String getImg() {
		return img;
	}
}
