/*
 * Adapts a CloudRecognizer to the BaseRecognizer parameter store and forwards each control call to
 * it. The constructor needs an existing SpeechUtility and throws SpeechError 21003 without one.
 * Values from setParameter are kept in the inherited params and are passed to the CloudRecognizer
 * only when startListening runs, so they should be set before a session starts.
 */
package com.iflytek.cloud.api;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.thirdparty.CloudRecognizer;
import com.iflytek.cloud.thirdparty.BaseRecognizer;

public final class SpeechRecognizerExt extends BaseRecognizer {

    private CloudRecognizer recognizer;

    SpeechRecognizerExt(Context context) throws SpeechError {
        if (SpeechUtility.getUtility() == null) {
            throw new SpeechError(21003);
        }
        recognizer = new CloudRecognizer(context);
    }

    public void cancel(boolean fetchResult) {
        recognizer.cancel(fetchResult);
    }

    @Override
    public boolean destroy() {
        return recognizer.destroy();
    }

    public boolean isListening() {
        return recognizer.isActive();
    }

    public void pauseListening() {
        recognizer.pause();
    }

    public boolean restartSpeech() {
        return recognizer.recoverFromHangUp();
    }

    public boolean resumeListening() {
        return recognizer.resumeListening();
    }

    @Override
    public boolean setParameter(String key, String value) {
        return super.setParameter(key, value);
    }

    public int startListening(RecognizerExtListener listener) {
        // The accumulated parameters, including the long_speech value that Engine sets, are passed
        // in just before the session starts.
        recognizer.setParameter(params);
        return recognizer.start(listener);
    }

    public void stopListening() {
        recognizer.stopRecording();
    }

    public int writeAudio(byte[] audioData, int offset, int length) {
        return recognizer.write(audioData, offset, length);
    }
}
