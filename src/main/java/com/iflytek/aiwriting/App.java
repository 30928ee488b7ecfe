/*
 * Application class that, in onCreate, keeps the application context in a static field and turns
 * Logg output off. getAppContext returns that field, so it is null until onCreate has run.
 * initLogCollect configures and starts IFlyCollector for a given channel and registers a listener
 * that logs each online config it receives.
 */
package com.iflytek.aiwriting;

import android.app.Application;
import android.content.Context;

import com.iflytek.aiwriting.iat.tools.utils.Logg;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.OnlineConfigListener;

import org.json.JSONObject;

public class App extends Application {
    public static final String TAG = "App";

    private static Context _appContext;
    public static Context getAppContext(){
        return _appContext;
    }

    public static void  initLogCollect(Application application , String channel){
        Logg.e(TAG, "initLogCollect... channel :"+channel);

        //开启/关闭 SDK 调试模式
        IFlyCollector.setDebugMode(false);

        IFlyCollector.Config config = new IFlyCollector.Config();

        config.setAppId("YOUR_APP_ID");
        config.setAutoPage(true);
        config.setChannel(channel);
        config.setCatchBlock(true);
        config.setBlockThreshold(5000);
        config.setCatchUncaughtException(true);
        config.setCatchNativeCrash(false);
        config.setMaxCacheSize(3);
        config.setBackgroundMode(false);

        IFlyCollector.init(application,config);

        //设置动态配置监听
        IFlyCollector.updateCustomConfig(new OnlineConfigListener() {
            @Override
            public void onDataReceived(JSONObject config) {
                Logg.i(TAG, "ida online config " + config.toString());
            }
        });

        Logg.e(TAG, "initLogCollect... end");
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // AttachmentUtil reads this through getAppContext to get its ContentResolver on Android 10
        // and above.
        _appContext = getApplicationContext();
        Logg.setEnable(false);
    }
}
