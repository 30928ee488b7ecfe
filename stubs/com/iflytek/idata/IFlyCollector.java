// Stand-in for the analytics SDK (an analytics service, not served): it sends nothing; it keeps and
// logs what it is given (init config and channel, events with their maps, page starts and ends, the
// bound user), so a run can show it.
package com.iflytek.idata;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IFlyCollector {
    private static final String TAG = "IFlyCollector";

    public static Config config;
    public static final List<EventInfo> events = new ArrayList<>();
    public static final List<String> pages = new ArrayList<>();
    public static String userId;
    public static Map<String, String> userParams;

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void init(Application application, Config c) {
        config = c;
        Log.i(TAG, "init appId=" + c.appId + " channel=" + c.channel);
    }

    public static void updateCustomConfig(OnlineConfigListener listener) {
        Log.i(TAG, "updateCustomConfig");
    }

    public static void onEvent(EventInfo event) {
        events.add(event);
        Log.i(TAG, "onEvent " + event.eventId + " " + event.udMap);
    }

    public static void onPageStart(String page) {
        pages.add("start:" + page);
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        pages.add("end:" + page);
        Log.i(TAG, "onPageEnd " + page);
    }

    public static void bindUser(String uid, Map<String, String> params) {
        userId = uid;
        userParams = params;
        Log.i(TAG, "bindUser " + uid + " " + params);
    }

    public static void unBindUser() {
        userId = null;
        userParams = null;
        Log.i(TAG, "unBindUser");
    }

    public static class Config {
        public String appId;
        public String channel;
        public boolean autoPage;
        public boolean catchBlock;
        public long blockThreshold;
        public boolean catchUncaughtException;
        public boolean catchNativeCrash;
        public long maxCacheSize;
        public boolean backgroundMode;

        public Config setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Config setAutoPage(boolean autoPage) {
            this.autoPage = autoPage;
            return this;
        }

        public Config setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Config setCatchBlock(boolean catchBlock) {
            this.catchBlock = catchBlock;
            return this;
        }

        public Config setBlockThreshold(long blockThreshold) {
            this.blockThreshold = blockThreshold;
            return this;
        }

        public Config setCatchUncaughtException(boolean catchUncaughtException) {
            this.catchUncaughtException = catchUncaughtException;
            return this;
        }

        public Config setCatchNativeCrash(boolean catchNativeCrash) {
            this.catchNativeCrash = catchNativeCrash;
            return this;
        }

        public Config setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Config setBackgroundMode(boolean backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }
    }

    public static class EventInfo {
        public final String eventId;
        public String moduleId;
        public String objectId;
        public long duration;
        public String extension;
        public Map<String, String> udMap;

        public EventInfo(String eventId) {
            this.eventId = eventId;
        }

        public EventInfo setModuleId(String moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public EventInfo setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public EventInfo setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public EventInfo setExtension(String extension) {
            this.extension = extension;
            return this;
        }

        public EventInfo setUdMap(Map<String, String> udMap) {
            this.udMap = udMap;
            return this;
        }
    }
}
