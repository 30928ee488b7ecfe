/*
 * Serves a Flutter method channel of general native calls. onAttachedToEngine registers this
 * handler on CHANNEL, and onAttachedToActivity stores the activity. The handlers use that activity
 * for permission requests, package lookups, the UI thread and the input method, so calls depend on
 * an activity having been attached. onMethodCall dispatches on the method name and answers each
 * known call through result; unknown names get notImplemented.
 */
package com.iflytek.aiwriting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.iflytek.aiwriting.iat.tools.utils.Logg;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FlutterPluginCommonTools implements
        MethodChannel.MethodCallHandler, /// 用于需要接收调用方法的情况下
        FlutterPlugin,
        ActivityAware
{
    static public String TAG = "FlutterPluginCommonTools";
    static public String CHANNEL = "com.iflytek.aiwriting/plugin/common_tools";

    Activity activity;

    /**
     * Code 0 checks for a package through AppUtils.isAppInstalled. Code 1 checks whether any activity resolves the
     * scheme URI. Any other code gives false.
     */
    private boolean checkHasInstallApp(int code){
        switch (code){
            case 0 : // 微信
                return AppUtils.isAppInstalled("com.tencent.mm");
            case 1 : // 支付宝
                Uri uri = Uri.parse("alipays://platformapi/startApp");
                Intent alipayIntent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity gives null when nothing can handle the scheme, so the result
                // only says whether some handler exists.
                ComponentName componentName = alipayIntent.resolveActivity(activity.getPackageManager());
                return componentName!=null;
            default:
                return false;
        }
    }

    private void initSdk(String channel){
        Logg.i(TAG, "native init SDK");
        App.initLogCollect(activity.getApplication(), channel);
    }

    /**
     * filePath and fileName are read only after permission is granted. The copy runs on a new
     * thread, and the reply is posted back with runOnUiThread because a result must be answered on
     * the platform main thread. The reply is an empty string on denial, on a missing file or on a
     * failed copy; otherwise it is the display path from getPublicToastFilePath, not the saved
     * URI.
     */
    private void handleInsertFileToDownload(MethodCall call, MethodChannel.Result result){
        Runnable afterGranted = ()->{
            String filePath = call.argument("filePath");
            String fileName = call.argument("fileName");
            new Thread(()->{
                Uri savePath  =null;
                try {
                    savePath = AttachmentUtil.insertFileToDownload(fileName,new FileInputStream(new File(filePath)));
                } catch (FileNotFoundException e) {
                    Logg.e(TAG, "handleInsertFileToDownload error:", e);
                }
                final Uri finalSavePath = savePath;
                activity.runOnUiThread(()->{
                    result.success(finalSavePath==null?"":AttachmentUtil.getPublicToastFilePath(Environment.DIRECTORY_DOWNLOADS, fileName));
                });
            }).start();
        };
        Runnable ifDenied = ()->{
            ToastUtils.showShort("请授予相关权限");
            result.success("");
        };
        AttachmentUtil.checkSavePermission(activity,afterGranted,ifDenied);
    }

    private void setupEngine(BinaryMessenger messenger){
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(this);
    }

    /// FlutterPlugin
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        Log.d(TAG, "onAttachedToEngine");
        setupEngine(binding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        Log.d(TAG, "onDetachedFromEngine");
    }

    /// ActivityAware
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // The activity is set only here; the config-change and detach callbacks leave the field as
        // it is.
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }


    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String methodStr = call.method;
        Log.d(TAG, "onMethodCall=>" + methodStr);

        if (methodStr.equals("insertFileToDownload")) {
            handleInsertFileToDownload(call,result);
        } else if (methodStr.equals("shareFileBySystem")) {
            // Without filePath, the reply is false and no intent is built.
            if(call.hasArgument("filePath")){
                String filePath = call.argument("filePath");
                boolean isSuccess = AttachmentUtil.shareFileBySystem(activity,new File(filePath));
                result.success(isSuccess);
            }else{
                result.success(false);
            }
        } else if(call.method.equals("onPrivacyConfirm")){
            LogUtils.d("onPrivacyConfirm call...");
            // channelId is passed to App.initLogCollect as the collector channel, and the reply is
            // true whatever the init does.
            String channel = call.argument("channelId");
            initSdk(channel);
            result.success(true);
        } // 检测是否安装
        else if (call.method.equals("hasInstallApp")) {
            // The raw arguments must be an Integer code; checkHasInstallApp handles 0 and 1.
            result.success(checkHasInstallApp((Integer)call.arguments));
        } // 隐藏键盘
        else if (call.method.equals("hideInputMethod")) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // peekDecorView is null before the window has a decor view; then nothing is hidden,
            // but the call still answers null.
            View localView = activity.getWindow().peekDecorView();
            if (localView != null) {
                imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
            result.success(null);
        } // 其他,待添加
        else {
            result.notImplemented();
        }
    }
}
