package com.iflytek.cloud.thirdparty;

public class AudioUtil {
    /** Volume of 16-bit little-endian PCM on a 0-30 scale, from the RMS of its samples. */
    public static int computeVolume(byte[] pcm, int length) {
        int samples = length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples);
        return (int) Math.min(30, rms * 30 / 8000);
    }
}
