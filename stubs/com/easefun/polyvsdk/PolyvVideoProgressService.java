/*
 * Stand-in for the video SDK's progress service: the positions (ms) are kept by vid in
 * progress.properties in the polyv.dir folder, so they last between runs.
 */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoProgressVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PolyvVideoProgressService {

	public synchronized PolyvVideoProgressVO getVideoProgress(String vid) {
		String progress = load().getProperty(vid);
		return progress == null ? null : new PolyvVideoProgressVO(Long.parseLong(progress));
	}

	public synchronized void saveVideoProgress(String vid, long progress) {
		Properties properties = load();
		properties.setProperty(vid, String.valueOf(progress));
		store(properties);
	}

	public synchronized void deleteVideoProgress(String vid) {
		Properties properties = load();
		properties.remove(vid);
		store(properties);
	}

	private Properties load() {
		Properties properties = new Properties();
		File file = PolyvSDKClient.getFile("progress.properties");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return properties;
	}

	private void store(Properties properties) {
		File file = PolyvSDKClient.getFile("progress.properties");
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
