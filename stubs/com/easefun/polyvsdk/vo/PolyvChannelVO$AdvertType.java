/*
 * Stand-in for the video SDK's kind of a live channel's advert.
 */
package com.easefun.polyvsdk.vo;

public enum PolyvChannelVO$AdvertType {
	NONE, IMAGE, VIDEO
}
