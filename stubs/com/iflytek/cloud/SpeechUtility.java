// Stand-in for the speech SDK core's utility (the vendor's SDK is not served): the process-wide
// instance built from a "key=value,..." string. It loads no native library and checks no appid.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final Map<String, String> params = new HashMap<>();

    private SpeechUtility(String params) {
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    /** Returns null when there is no context or no appid in the params. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        SpeechUtility created = new SpeechUtility(params == null ? "" : params);
        if (context == null || !created.params.containsKey("appid")) {
            return null;
        }
        utility = created;
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public boolean destroy() {
        synchronized (SpeechUtility.class) {
            if (utility == this) {
                utility = null;
            }
        }
        return true;
    }
}
