package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Base of the recognizers: the context, the parameter map handed to each session, the lock that
 * guards the session, and the session itself.
 */
public abstract class BaseRecognizer {
    protected Context context;
    protected Params params = new Params();
    protected final Object syncLock = new Object();
    protected IatSession currentSession;
    private int sessionCount;

    protected BaseRecognizer() {
    }

    protected BaseRecognizer(Context context) {
        this.context = context;
    }

    /** The tag of the next session of this type, such as "iat#3". */
    protected String prepareSession(String type) {
        return type + "#" + (++sessionCount);
    }

    /** A null or empty value removes the key. */
    public boolean setParameter(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Replaces the parameters with a copy, so keys forced for one run don't reach the next. */
    public void setParameter(Params params) {
        this.params = new Params(params);
    }

    public abstract void cancel(boolean cancel);

    public boolean destroy() {
        if (currentSession != null) {
            currentSession.cancel(false);
        }
        return true;
    }

    public boolean isListening() {
        return currentSession != null && currentSession.isRunning();
    }

    public static class Params extends HashMap<String, String> {
        public Params() {
        }

        public Params(Params other) {
            super(other);
        }

        /** With replace false, the value is put only where the key is absent. */
        public void put(String key, String value, boolean replace) {
            if (replace || !containsKey(key)) {
                put(key, value);
            }
        }

        public boolean getBoolean(String key, boolean def) {
            String value = get(key);
            return value == null ? def : Boolean.parseBoolean(value);
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }
}
