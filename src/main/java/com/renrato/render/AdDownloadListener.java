/*
 * Callbacks that report download progress, a failure with a code and message, completion, and app
 * installation.
 */
package com.renrato.render;

public interface AdDownloadListener {
	void downloadActive(int progress);

	void downloadFailed(int code, String message);

	void downloadFinished();

	void appInstalled();
}
