// Stand-in for the speech SDK core's error (the vendor's SDK is not served): a code and its text.
package com.iflytek.cloud;

import java.util.HashMap;
import java.util.Map;

public class SpeechError extends RuntimeException {
    private static final Map<Integer, String> DESCRIPTIONS = new HashMap<>();

    static {
        DESCRIPTIONS.put(10108, "网络错误");
        DESCRIPTIONS.put(10109, "无效的音频数据");
        DESCRIPTIONS.put(10114, "网络连接超时");
        DESCRIPTIONS.put(10118, "您好像没有说话哦");
        DESCRIPTIONS.put(20001, "无有效的网络连接");
        DESCRIPTIONS.put(20002, "网络连接超时");
        DESCRIPTIONS.put(20017, "识别已取消");
        DESCRIPTIONS.put(21003, "引擎未初始化");
        DESCRIPTIONS.put(21004, "没有正在进行的会话");
    }

    private final int errorCode;

    public SpeechError(int errorCode) {
        super(describe(errorCode));
        this.errorCode = errorCode;
    }

    private static String describe(int code) {
        String text = DESCRIPTIONS.get(code);
        return text != null ? text : "未知错误";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean includeCode) {
        return includeCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }
}
