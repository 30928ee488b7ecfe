/*
 * Bridges Flutter to the analytics helper LogFlower over one method channel. When the engine
 * attaches, a MethodChannel named by CHANNEL is created with this object as its handler. Each
 * incoming call is matched by name against the LogConstant strings; its arguments are read and
 * passed to LogFlower, and the reply is true. A name that matches no branch gets notImplemented.
 */
package com.iflytek.aiwriting.idata;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class FlutterPlugiuIDataTools implements MethodChannel.MethodCallHandler,FlutterPlugin, ActivityAware  {

    /**
     * Must equal the channel name used on the Dart side; calls sent under any other name never
     * reach this handler.
     */
    public static String CHANNEL = "iflytek.aiwriting/analysis";
    public static String TAG = FlutterPlugiuIDataTools.class.getSimpleName();

    Activity activity;

    public FlutterPlugiuIDataTools(){
    }

    private void setupEngine(BinaryMessenger binaryMessenger) {
        new MethodChannel(binaryMessenger, CHANNEL).setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivity() {
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }



    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        // Logs with android.util.Log directly, so Logg.setEnable(false) does not silence this
        // line.
        Log.d(TAG,"onMethodCall=>"+ method);

        //上报事件
        if (LogConstant.IDATA_EVENTMESSAGE.equals(method)){
            // The Dart argument label is stored under the key routeName, which gives a one-entry
            // map such as {routeName=home}.
            String eventId = call.argument("eventId");
            String routeName = call.argument("label");
            HashMap<String,String> map = new HashMap<>();
            map.put("routeName",routeName);
            LogFlower.collectEventWithParam(eventId,map);
            // Replies true once LogFlower returns; no result from the collector is passed back.
            result.success(true);
        }
        //上报事件
        else if (LogConstant.IDATA_EVENTMAP.equals(method)){
            String eventId = call.argument("eventId");
            // The standard codec decodes a Dart map as a HashMap, so a string-to-string map can be
            // assigned here; the event id and the map go straight to LogFlower.
            HashMap<String,String> map = call.argument("map");
            LogFlower.collectEventWithParam(eventId,map);
            result.success(true);
        }
        // 页面统计开始
        else if (LogConstant.IDATA_BENGINPAGE.equals(method)){
            // pageName goes to IFlyCollector.onPageStart through LogFlower; the endPage branch
            // sends the same key to onPageEnd.
            String page = call.argument("pageName");
            LogFlower.logOnpageStart(page);
            result.success(true);
        }
        //页面统计结束
        else if (LogConstant.IDATA_ENDPAGE.equals(method)){
            String endPage = call.argument("pageName");
            LogFlower.logOnpageEnd(endPage);
            result.success(true);
        }
        //绑定用户
        else if (LogConstant.IDATA_BINDUSER.equals(method)){
            String uid = call.argument("uid");
            // param holds extra user attributes, which are passed to IFlyCollector.bindUser
            // together with uid.
            HashMap<String,String> eventMap = call.argument("param");
            LogFlower.onBindUser(uid,eventMap);
            result.success(true);
        }
        //解绑用户
        else if (LogConstant.IDATA_UNBINDUSER.equals(method)){
            LogFlower.unBindUser();
            result.success(true);

        }
        else {
            result.notImplemented();
        }


    }
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        Log.d(TAG,"onAttachedToEngine");
        setupEngine(binding.getBinaryMessenger());

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        Log.d(TAG,"onDetachedFromEngine");
    }
}
