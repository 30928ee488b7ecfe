/*
 * Holds parameter keys, such as long_speech, which Engine sets as a "true" or "false" string on
 * each recognizer it returns, plus the start, end and text field names of recognition results.
 */
package com.iflytek.cloud.api;

public final class SpeechConstantExt {
	public static final int SIZE_MS = 32;

	/**
	 * 识别音频时长
	 */
	public static final String KEY_SPEECH_DURATION = "speech_duration";

	/**
	 * 长语音开关
	 * <br>请根据需要设置开启：true ,或者关闭：false
	 */
	public static final String KEY_LONG_SPEECH = "long_speech";

	/**
	 * 在网络被打断的情况下继续识别
	 */
	public static final String KEY_NET_ERROR_CONTINUE = "net_error_continue";

	/**
	 * 识别结果开始标记
	 */
	public static final String RESULT_START = "start";

	/**
	 * 识别结果结束标记
	 */
	public static final String RESULT_END = "end";

	/**
	 * 识别结果字段
	 */
	public static final String RESULT_TEXT = "text";

}
