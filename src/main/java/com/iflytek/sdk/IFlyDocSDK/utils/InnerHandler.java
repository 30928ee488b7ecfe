package com.iflytek.sdk.IFlyDocSDK.utils;

import android.os.Handler;
import android.os.Looper;

/** The SDK's handler on the main looper, where the listeners it serves drive the UI. */
public class InnerHandler extends Handler {
    private static InnerHandler instance;

    private InnerHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized InnerHandler getInstance() {
        if (instance == null) {
            instance = new InnerHandler();
        }
        return instance;
    }

    public boolean isCurrentThread() {
        return Looper.myLooper() == getLooper();
    }
}
