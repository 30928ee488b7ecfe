/*
 * Collects samples in a byte stream through chainable tone and quiet calls. It then installs them
 * as the source the AudioRecord shadow reads, either played once or looped.
 */
package com.iflytek.aiwriting.iat;

import java.io.ByteArrayOutputStream;

import org.robolectric.shadows.ShadowAudioRecord;

/** 16 kHz, 16-bit mono PCM for the AudioRecord shadow: voiced tone and near-silent noise. */
final class Pcm {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    Pcm tone(int ms) {
        // 16 samples per millisecond of a 440 Hz sine with amplitude 4000, so 1000 ms gives 16000
        // samples, which is 32000 bytes.
        for (int i = 0; i < ms * 16; i++) {
            sample((int) (4000 * Math.sin(i * 2 * Math.PI * 440 / 16000)));
        }
        return this;
    }

    Pcm quiet(int ms) {
        for (int i = 0; i < ms * 16; i++) {
            // Samples stay between -30 and 30, far below the tone's 4000.
            sample((i * 7919 % 61) - 30);
        }
        return this;
    }

    private void sample(int s) {
        // Low byte first, as little-endian 16-bit PCM expects.
        out.write(s & 0xff);
        out.write((s >> 8) & 0xff);
    }

    byte[] bytes() {
        return out.toByteArray();
    }

    /** The microphone gives this audio once, then nothing. */
    void play() {
        byte[] data = bytes();
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                // Reads arrive from the recorder's thread, so the position is guarded. Once the
                // data runs out, each read returns 0.
                synchronized (pos) {
                    int n = Math.min(size, data.length - pos[0]);
                    System.arraycopy(data, pos[0], buf, off, n);
                    pos[0] += n;
                    return n;
                }
            }
        });
    }

    /** The microphone gives a steady tone for as long as it is read. */
    static void playEndlessTone() {
        byte[] second = new Pcm().tone(1000).bytes();
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Wraps around the one-second buffer, so every read is filled to the size
                    // asked.
                    buf[off + i] = second[pos[0]++ % second.length];
                }
                return size;
            }
        });
    }
}
