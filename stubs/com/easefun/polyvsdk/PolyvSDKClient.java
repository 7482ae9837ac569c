/*
 * Stand-in for the video SDK's client (the SDK and its servers can't be had here): it reads a
 * video's data (<vid>.json) and a live channel's (<uid>-<cid>.json) from the folder of the system
 * property polyv.dir, and keeps saved progress there.
 */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvChannelVO;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class PolyvSDKClient {
	private static final PolyvSDKClient instance = new PolyvSDKClient();
	private final PolyvVideoProgressService videoProgressService = new PolyvVideoProgressService();

	public static PolyvSDKClient getInstance() {
		return instance;
	}

	public PolyvVideoProgressService getVideoProgressService() {
		return videoProgressService;
	}

	static File getFile(String name) {
		return new File(System.getProperty("polyv.dir", "polyv"), name);
	}

	public Video getVideo(String vid) throws IOException {
		return read(vid + ".json", Video.class);
	}

	public PolyvChannelVO getChannel(String uid, String cid) throws IOException {
		return read(uid + "-" + cid + ".json", PolyvChannelVO.class);
	}

	private <T> T read(String name, Class<T> type) throws IOException {
		try (Reader reader = new InputStreamReader(new FileInputStream(getFile(name)), "UTF-8")) {
			return new Gson().fromJson(reader, type);
		}
	}
}
