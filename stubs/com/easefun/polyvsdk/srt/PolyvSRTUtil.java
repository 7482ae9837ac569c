/*
 * Stand-in for the video SDK's subtitle helper.
 */
package com.easefun.polyvsdk.srt;

import java.util.List;

public class PolyvSRTUtil {

	/** The line whose span holds the position (ms) in a list ordered by time, else null. */
	public static PolyvSRTItemVO binarySearch(List<PolyvSRTItemVO> list, int position) {
		int low = 0;
		int high = list.size() - 1;
		while (low <= high) {
			int middle = (low + high) >>> 1;
			PolyvSRTItemVO item = list.get(middle);
			if (position < item.getStart()) {
				high = middle - 1;
			} else if (position > item.getEnd()) {
				low = middle + 1;
			} else {
				return item;
			}
		}
		return null;
	}
}
