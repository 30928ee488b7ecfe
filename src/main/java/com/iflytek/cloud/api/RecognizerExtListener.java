/*
 * Receives a recognizer session's events, errors, JSON results, speech start and finish, and
 * volume changes.
 */
package com.iflytek.cloud.api;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * 识别结果回调监听器.
 */
public interface RecognizerExtListener {
    void onEvent(int eventType, Bundle params);

    void onError(SpeechErrorExt error);

    void onResult(JSONObject result);

    void onSpeechFinish();

    void onSpeechStart();

    void onVolumeChanged(int volume);
}
