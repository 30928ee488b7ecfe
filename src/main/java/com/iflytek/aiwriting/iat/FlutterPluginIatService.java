/*
 * Bridges Flutter method channels to the speech-recognition code through one shared instance.
 * Every call on the native channel goes to a LongSpeechPluginImpl, which is created on first use
 * with the activity held at that moment. Events go back to Flutter on a separate channel, which
 * must first be set up with setChanndCallFlutter. onAttachedToActivity should therefore run before
 * the first call. Detaching from the activity destroys the plugin and drops it, so the next call
 * builds a new one.
 */
package com.iflytek.aiwriting.iat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.iflytek.aiwriting.iat.tools.utils.Logg;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterPluginIatService implements MethodChannel.MethodCallHandler, FlutterPlugin, ActivityAware {
    private static final String TAG = "FlutterPluginIatService";
    /**
     * Single shared instance; LongSpeechPluginImpl reaches the outgoing channel through
     * getInstance().
     */
    private static FlutterPluginIatService _instance;

    private MethodChannel channel;
    /**
     * Channel for native-to-Flutter calls; it stays null until setChanndCallFlutter runs, and
     * until then invokeMethod drops events.
     */
    private MethodChannel channelCallFlutter;

    private Activity activity;
    /**
     * Bound to the main looper so invokeMethod can be called from recorder or recognizer callback
     * threads while the channel call itself runs on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    LongSpeechPluginImpl longSpeechPlugin;

    private MethodChannel.MethodCallHandler outMethodHandler;

    private FlutterPluginIatService(){

    }

    public static FlutterPluginIatService getInstance(){
        if(_instance == null){
            _instance = new FlutterPluginIatService();
        }
        return _instance;
    }

    /**
     * Posts instead of calling directly, so events arrive later in the order they were posted; the
     * null check runs at delivery time, not when posting.
     */
    public void invokeMethod(String method,Object arg){
        mHandler.post(()->{
            if(channelCallFlutter != null){
                channelCallFlutter.invokeMethod(method,arg);
            }
        });
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        Log.d(TAG,"onAttachedToEngine");
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {
        // Stops recording and releases the recorder through destroy, then drops the plugin so the
        // next onMethodCall builds a new one for whatever activity is attached then.
        if(longSpeechPlugin != null){
            longSpeechPlugin.destroy();
            longSpeechPlugin = null;
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // Registers this object as the handler for Dart-to-native calls on the native channel
        // name.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), IatConsts.CHANNEL_CALL_NATIVE);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        Log.d(TAG,"onDetachedFromEngine");
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Logg.i(TAG,"onMethodCall|"+call.method);
        // Created on the first call and reused afterwards, so recorder and recognizer state lasts
        // across calls.
        if(this.longSpeechPlugin == null){
            this.longSpeechPlugin = new LongSpeechPluginImpl(activity);
        }
        this.longSpeechPlugin.onMethodCall(call,result);
    }

    public void setChanndCallFlutter(DartExecutor dartExecutor) {
        // Uses the given executor's messenger, which need not be the one from onAttachedToEngine;
        // events can reach Flutter only after this call.
        channelCallFlutter = new MethodChannel(dartExecutor.getBinaryMessenger(), IatConsts.CHANNEL_CALL_FLUTTER);
    }

    public void setListener(MethodChannel.MethodCallHandler outMethodHandler) {
        this.outMethodHandler = outMethodHandler;
    }

    /**
     * Sends the action to LongIatService through the KEY_ACTION extra; it needs an attached
     * activity.
     */
    void startService(String action, String params){
        Intent intent = new Intent(activity,LongIatService.class);
        intent.putExtra(IatConsts.KEY_ACTION,action);
        activity.startService(intent);
    }
}
