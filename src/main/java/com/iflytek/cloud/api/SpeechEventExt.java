/*
 * Defines hang-up, overstock and timeout event ids and maps each one to a message by its offset
 * from 5000; for example, 5003 gives entry 3, and any id outside 5001 to 5004 yields entry 0.
 */
package com.iflytek.cloud.api;

public class SpeechEventExt {
    public static final int ID_HANG_UP_PAUSE = 5001, ID_HANG_UP_ERROR = 5002,
            ID_AUDIO_OVER_STOCK = 5003, ID_DURATION_TIME_OUT = 5004;

    public static final String KEY_INFO = "info";

    private static final String[] EVENT_INFOS = {"未知事件", "暂停后识别结束", "出错后识别结束",
        "未处理的音频过多，识别停止", "没有可用识别时长"};

    public static String getInfoOfEvent(int eventCode)
    {
        int pos = eventCode - 5000;
        if (pos < 0 || pos >= EVENT_INFOS.length) {
            pos = 0;
        }

        return EVENT_INFOS[pos];
    }

}
