package com.renrato.render;

public interface AdDownloadListener {
	void downloadActive(int i);

	void downloadFailed(int i, String str);

	void downloadFinished();

	void appInstalled();
}
