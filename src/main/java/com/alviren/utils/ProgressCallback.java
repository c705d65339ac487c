package com.alviren.utils;

/*
 * 进度通知回调接口
 * */
public interface ProgressCallback {

	/**
	 * Invoked with the current progress
	 *
	 * @param progress
	 */
	void onProgress(int progress);

}
