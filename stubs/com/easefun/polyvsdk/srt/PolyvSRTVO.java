/*
 * Stand-in for the video SDK's subtitles of a video: the lines parsed from SRT text, in order.
 */
package com.easefun.polyvsdk.srt;

import java.util.ArrayList;
import java.util.List;

public class PolyvSRTVO {
	private final List<PolyvSRTItemVO> srtItemList = new ArrayList<PolyvSRTItemVO>();

	public PolyvSRTVO(String srt) {
		if (srt == null)
			return;
		for (String block : srt.trim().split("\\r?\\n\\s*\\r?\\n")) {
			String[] lines = block.split("\\r?\\n", 3);
			if (lines.length == 3) {
				String[] span = lines[1].split("-->");
				srtItemList.add(new PolyvSRTItemVO(toMillis(span[0]), toMillis(span[1]), lines[2]));
			}
		}
	}

	// 00:01:02,500 -> 62500
	private static int toMillis(String time) {
		String[] parts = time.trim().split("[:,.]");
		return ((Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1])) * 60
				+ Integer.parseInt(parts[2])) * 1000 + Integer.parseInt(parts[3]);
	}

	public List<PolyvSRTItemVO> getSRTItemList() {
		return srtItemList;
	}
}
