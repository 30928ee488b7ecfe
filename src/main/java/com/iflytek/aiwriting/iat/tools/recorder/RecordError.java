package com.iflytek.aiwriting.iat.tools.recorder;

/**
 * A recorder failure: 1 init failed, 3 recorder not initialised, 4 no valid audio (read error or no
 * permission), 5 start failed or microphone busy.
 */
public class RecordError extends Exception {
    private final int code;

    public RecordError(int code) {
        super(messageOf(code));
        this.code = code;
    }

    private static String messageOf(int code) {
        switch (code) {
            case 1:
                return "录音初始化失败";
            case 3:
                return "录音机未初始化";
            case 4:
                return "读取录音数据失败，请检查录音权限";
            case 5:
                return "启动录音失败，麦克风可能被占用";
            default:
                return "录音错误";
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return getMessage();
    }
}
