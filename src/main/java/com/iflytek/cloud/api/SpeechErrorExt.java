/*
 * Carries an SDK error code with a message, built from a raw code, a SpeechError, or a wrapped
 * Throwable. Codes from 70001 onward index a fixed message table. isNetError treats the codes in a
 * fixed list as network errors.
 */
package com.iflytek.cloud.api;

import com.iflytek.cloud.SpeechError;

import java.util.Arrays;
import java.util.List;

/**
 * SDK错误异常类
 */
public class SpeechErrorExt extends Throwable {

	public static final int KE_AUDIO_OUT = 70001;

	/**
	 * 视为网络错误的错误码
	 */
	private static List<Integer> NET_ERROR_CODES = Arrays.asList(20002, 10114, 10212, 23008, 10205,
			10204, 20001, 10108, 10402);
    
    private static String[] ERROR_MESSAGES = {
    	"音频放入出错，无法继续放入音频数据",
    	"未处理的音频过多，识别停止",
    	"没有可用识别时长"
    };

	/**
	 * 错误码
	 */
	private int errorCode = -1;


	/**
	 * 用错误码初始化错误异常对象，错误描述由错误码得到。
	 * @param errCode 错误码
	 */
	public SpeechErrorExt(int errCode) {
		this(errCode, getMessageForCode(errCode));
	}
	
	public SpeechErrorExt(int errCode, String message) {
        super(message);
        
        this.errorCode = errCode;
    }
	
	public SpeechErrorExt(SpeechError error) {
		super(error.getPlainDescription(false));
		
		this.errorCode = error.getErrorCode();
	}
	
	/**
	 * errorCode stays -1 here because the wrapped cause supplies no code.
	 */
	public SpeechErrorExt(Throwable e) {
		super(e);
	}
	
	private static String getMessageForCode(int errCode) {
		// The offset from 70001 indexes the table: 70002 gives position 1, the second message,
		// while 70004 or any code below 70001 gives the unknown-error text.
		int position = errCode - KE_AUDIO_OUT;
		return position >= 0 && position < ERROR_MESSAGES.length ? ERROR_MESSAGES[position]: "未知错误";
	}

    /**
     * 是否是网络错误.
     * @param code 错误码.
     * @return true/false.
     */
	public static boolean isNetError(int code)
    {
        return NET_ERROR_CODES.contains(code);
    }

    /**
     * 获取该异常错误码.
     * @return 错误码.
     */
    public int getErrCode() {
		return errorCode;
	}

    /**
     * 根据参数相应的返回异常信息.
     * @param includeCode 是否包含错误码.
     * @return 异常信息.
     */
	public String getMessage(boolean includeCode) {
		String message = getMessage();
        if (includeCode) {
            message += ":" + errorCode;
        }
        return message;
	}


}
