package com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/** One sticky LiveData channel per key; get().with(key) and get(key) reach the same one. */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, Channel<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public static <T> Channel<T> get(String key) {
        return INSTANCE.with(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Channel<T> with(String key) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return (Channel<T>) channel;
    }

    public static class Channel<T> extends MutableLiveData<T> {
        /** An observer also receives the value posted before it came. */
        public void observerSticy(LifecycleOwner owner, Observer<? super T> observer) {
            observe(owner, observer);
        }

        /** Keeps the value as the latest and dispatches it, from any thread. */
        public void postStickyData(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }
    }
}
