package com.iflytek.cloud;

import android.os.Bundle;

/**
 * 识别回调接口，监听识别结果、音量、识别开始、结束等事件及回调结果
 */
public interface RecognizerCallback {

	
	/**
	 * 识别音量变化回调
	 * @param volume 音量大小
	 * @param data 音量变化数据
	 */
	public void onVolumeChanged(int volume, byte[] data);
	
	/**
	 * 开始识别回调 
	 */
	public void onBeginOfSpeech();
	
	/**
	 * 结束识别回调 
	 */
	public void onEndOfSpeech();
	
	/**
	 * 识别结果回调
	 * @param result 识别的结果
	 * @param isLast 是否是最后一个结果
	 */
	public void onResult(RecognitionResult result,boolean isLast);
	
	/**
	 * 识别会话发生错误回调
	 * @param error 包含错误码和错误描述
	 */
	public void onError(SpeechError error);
	
	/**
	 * 扩展事件回调接口
	 * @param eventType 事件类型
	 * @param arg1 事件参数
	 * @param arg2 事件参数
	 * @param bundle 扩展参数
	 */
	public void onEvent(int eventType, int arg1, int arg2,android.os.Bundle bundle);
}
