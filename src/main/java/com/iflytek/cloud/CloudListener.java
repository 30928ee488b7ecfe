package com.iflytek.cloud;

/**
 * 数据监听回调接口。
 */
public interface CloudListener {

	/**
	 * 请求有返回结果的回调。
	 * @param data 返回的数据
	 */
	public void onData(byte[] data);
	
	/**
	 * 请求发生错误时的回调函数。
	 * @param error 错误对象，其中封装了错误信息，详见{@link SpeechError}
	 */
	public void onError(SpeechError error);
}
