package com.iflytek.aiwriting.iat.tools.recorder;

import com.iflytek.cloud.thirdparty.AudioUtil;

public class VolumeUtil {
    /** Volume of 16-bit PCM on a 0-30 scale. */
    public static int computeVolume(byte[] buf, int len) {
        return AudioUtil.computeVolume(buf, len);
    }
}
