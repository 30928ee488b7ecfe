/*
 * Runs dictation: a recorder feeds audio into a recognizer, and results, errors and state changes
 * go back to Flutter through FlutterPluginIatService.invokeMethod. Flutter calls iatInit first to
 * build the recorder and the engine-backed recognizer. It then uses iatToggle to start or stop,
 * iatStop to stop and iatDestroy to release; toggles before init are ignored. In a session,
 * toggleStart applies IatConfig and starts listening before recording, onRecordBuffer writes each
 * chunk, and onRecordStop ends listening. Results are reworked for spoken punctuation and
 * blank-line paragraph breaks, and a timer stops short sessions at 60 seconds.
 */
package com.iflytek.aiwriting.iat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.iflytek.aiwriting.iat.tools.recorder.AudioTime;
import com.iflytek.aiwriting.iat.tools.recorder.RecordError;
import com.iflytek.aiwriting.iat.tools.recorder.VoiceRecorder;
import com.iflytek.aiwriting.iat.tools.utils.Logg;
import com.iflytek.aiwriting.iat.tools.utils.PermissionUtil;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.api.Engine;
import com.iflytek.cloud.api.RecognizerExtListener;
import com.iflytek.cloud.api.SpeechErrorExt;
import com.iflytek.cloud.api.SpeechEventExt;
import com.iflytek.cloud.api.SpeechRecognizerExt;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LongSpeechPluginImpl implements MethodChannel.MethodCallHandler {

    private static final String TAG = "LongSpeechPluginImpl";
    private Context mContext;
    String appId = "YOUR_APP_ID";// 讯飞开放平台应用的 appId
    String libName = "ttsnotemsc";// 动态库名
    private SpeechRecognizerExt mRecognizer;
    private VoiceRecorder mVoiceRecord;
    /**
     * Settings from the latest toggleStart; while this is null, onResult forwards text unchanged.
     */
    private IatConfig mIatConfig;

    // 空行记录次数
    private int nullCnt = -1;
    // 标点符号替换表
    private static final HashMap<String,String> PUNCTUATION_MAP = new HashMap<String,String>(){{
        // Spoken names map to full-width marks; no key is a substring of another, so the unordered
        // HashMap iteration gives the same output in any order.
        put("逗号","，");
        put("句号","。");
        put("感叹号","！");
        put("问号","？");
        put("冒号","：");
        put("省略号","……");
        put("分号","；");
    }};

    public LongSpeechPluginImpl(Context context) {
        this.mContext = context;
    }

    private static final int MAX_KEEP_LEN = 1;

    /**
     * Counts recording seconds; its step callback, set in init, enforces the 60-second limit for
     * short sessions.
     */
    AudioTime mAudioTimer = new AudioTime();
    /**
     * Recorder callbacks: audio chunks go straight to the recognizer, and a recorder stop or error
     * ends the recognizer session on the UI thread.
     */
    private VoiceRecorder.RecordListener recordListener = new VoiceRecorder.RecordListener() {
        @Override
        public void onError(RecordError error) {
            Logg.e(TAG,"onError:"+error.getMsg());

            FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_ERROR,toErrorJson(error.getCode(),error.getMsg()));
            if(error != null){
                Logg.logE(TAG,error);
                // The cancel and the timer stop run on the UI thread through ThreadUtils, which
                // runs them at once if the callback is already there.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecognizer.cancel(false);
                        mAudioTimer.stop();
                    }
                });
            }
        }

        @Override
        public void onRecordBuffer(byte[] data, int index, int length, int volume) {
            // Any non-zero return is taken as the recognizer having stopped, and recording is
            // ended so no more chunks are written.
            int ret = mRecognizer.writeAudio(data, index, length);
            if (ret != 0) {
                Logg.i(TAG,"recognizer is stoped..");
                if(mVoiceRecord != null){
                    mVoiceRecord.stopRecord();
                }
            }
        }

        @Override
        public void onRecordPause(boolean isPause) {
            Logg.i(TAG, "onRecordPause");
        }

        @Override
        public void onRecordStart() {
            Logg.i(TAG, "onRecordStart");
            mAudioTimer.start();
        }

        @Override
        public void onRecordStop() {
            Logg.i(TAG, "onRecordStop");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioTimer.stop();
                    // Skips stopListening when the recognizer has already ended on its own, e.g.
                    // after onSpeechFinish or an error.
                    if (mRecognizer.isListening()) {
                        mRecognizer.stopListening();
                    }
                }
            });
        }
    };

    /**
     * Recognizer callbacks: results are reworked and forwarded, and errors and speech start or
     * finish become error and state events for Flutter.
     */
    private RecognizerExtListener mRecListener = new RecognizerExtListener() {

        @Override
        public void onVolumeChanged(int volume) {
        }

        @Override
        public void onError(SpeechErrorExt speechErrorExt) {
            Logg.i(TAG, "onError:" + speechErrorExt.getMessage());
            FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_ERROR,toErrorJson(speechErrorExt.getErrCode(),speechErrorExt.getMessage()));
            // After an error Flutter also gets IDLE, so its UI leaves the working state.
            FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_RECORD_STATE,IatConsts.STATE_IDLE);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Logg.i(TAG, "onEvent:id =" + eventType);
            // On ID_HANG_UP_ERROR, Flutter gets a message and the LOADING state, and the same
            // recognizer is restarted 5000 ms later. new Handler() binds to the calling thread's looper, so
            // this callback's thread must have one.
            if (eventType == SpeechEventExt.ID_HANG_UP_ERROR) {
                FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_MESSAGE, "识别出现网络问题，正在重试");
                FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_RECORD_STATE,IatConsts.STATE_LOADING);
                //识别异常5s之后自动重启
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logg.i(TAG, "restart rec engine..");
                        mRecognizer.restartSpeech();
                    }
                }, 5000);
            }

        }

        @Override
        public void onResult(JSONObject jsonObject) {
            try {
                // getString throws if the result has no text key, and the catch below then drops
                // the whole result without telling Flutter.
                String text = jsonObject.getString("text");
                if(mIatConfig != null){
                    // Trimming first means a result of only whitespace counts as blank in the
                    // paragraph check.
                    String afterProcessed = text.trim();
                    // 标点关闭且非英文时，把读出的标点名称替换成标点符号
                    if (!mIatConfig.isPtt() && !mIatConfig.isEn()) {
                        for (Map.Entry<String, String> entry : PUNCTUATION_MAP.entrySet()) {
                            // E.g. with ptt 0 and zh_cn, 你好逗号 becomes 你好，.
                            afterProcessed = afterProcessed.replace(entry.getKey(), entry.getValue());
                        }
                    }
                    // 有段落开启 且 是空行
                    if (mIatConfig.isNewLine() && (TextUtils.isEmpty(afterProcessed) || "。".equals(afterProcessed))) {
                        // nullCnt starts at -1, and only a non-blank result sets it to 0. A blank
                        // result then moves it to 1, and the next blank gets a newline and resets
                        // it to -1. E.g. text, blank, blank gives 0, then 1, then a newline;
                        // blanks before any text never produce one.
                        Logg.i(TAG, "onResult: isNewLine");
                        // 连续两次空行
                        if (nullCnt >= 1) {
                            afterProcessed = afterProcessed + "\n";
                            // Back to -1, so more blank results add no further breaks until
                            // non-blank text arrives.
                            nullCnt = -1;
                        } else if (nullCnt > -1) {
                            nullCnt++;
                        }
                    } else {
                        // Any non-blank result, or any result while paragraphs are off, re-arms
                        // the counter.
                        nullCnt = 0;
                    }
                    // Writes the processed text back in place, so the forwarded JSON keeps the
                    // recognizer's other fields.
                    jsonObject.put("text", afterProcessed);
                }
                Logg.i(TAG,"onResult:"+jsonObject.toString());
                // Sent to Flutter as a JSON string, not a map.
                FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_IAT_RESULT,jsonObject.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onSpeechStart() {
            Logg.i(TAG, "onSpeechStart");
            // WORKING is sent from the recognizer's start callback rather than from toggleStart.
            FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_RECORD_STATE,IatConsts.STATE_WORKING);
        }

        @Override
        public void onSpeechFinish() {
            Logg.i(TAG, "onSpeechFinish");
            //识别结束时录音仍在进行则强制停止录音
            if (mVoiceRecord != null && mVoiceRecord.isWorking()) {
                Logg.i(TAG, "onSpeechFinish need stop record");
                mVoiceRecord.stopRecord();
            }

            FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_RECORD_STATE,IatConsts.STATE_IDLE);

        }
    };


    /**
     * Sends LOADING and builds the recorder, plus the engine and recognizer on first use. It
     * always ends by sending IDLE, so after an engine failure Flutter sees the error and then
     * IDLE.
     */
    private void init() {
        FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_RECORD_STATE,IatConsts.STATE_LOADING);

        // Resets paragraph tracking, so a new session needs some text before blank results can
        // make a break.
        nullCnt = -1;

        if (mVoiceRecord == null) {
            // The recorder is kept across init calls and rebuilt only after release sets it to
            // null.
            mVoiceRecord = new VoiceRecorder(16000, 40);
            Logg.i(TAG, "【mVoiceRecord == null init】 addr:" + mVoiceRecord.hashCode());
        }
        if (mRecognizer == null) {
            // The timer callback is set once, together with recognizer creation; onStep reads
            // mIatConfig at each tick, so the limit follows the latest toggle's level.
            mAudioTimer.setCallback(new AudioTime.TimerCallback2() {
                @Override
                public void onStep(long timeSec) {
                    // Fires at every step from 60 s on for a short session; toggleStop only stops
                    // the recorder, which then ends the recognizer through onRecordStop.
                    if (mIatConfig != null && !mIatConfig.isLong() && timeSec >= 60) {
                        //非长语音满60秒停止录音
                        toggleStop();
                    }
                }
            });

            Logg.i(TAG, "【mRecognizer == null init】");
            SpeechUtility params = Engine.init(mContext, appId, libName);
            Engine.setDebugMode(false);
            // If engine init fails, mRecognizer stays null, Flutter gets the error and the next init
            // tries again.
            if (params != null) {
                mRecognizer = Engine.getSpeechRecognizer(mContext, false);
                Logg.i(TAG, "【mRecognizer == null init】" + (mRecognizer != null));
            }
            if (mRecognizer == null) {
                Logg.e(TAG,"init engine failed");
                FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_ERROR,toErrorJson(-2,"初始化引擎失败"));
            }
        } else {
            Logg.i(TAG, "【init pass】");
        }
        FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_RECORD_STATE,IatConsts.STATE_IDLE);
    }

    /**
     * Closes the recorder, reports IDLE and clears the service's listener; the recognizer object
     * itself is kept, so a later init reuses it without starting the engine again.
     */
    private void release() {
        if (mVoiceRecord != null) {
            Logg.i(TAG, "【release】");
            mVoiceRecord.closeRecord();
            // The recognizer, if engine init made one, is cancelled only when a recorder existed.
            // The outside listener is cleared either way.
            if (mRecognizer != null) {
                mRecognizer.cancel(false);
            }
            // With the recorder set to null, toggle ignores calls until init builds a new one.
            mVoiceRecord = null;
        }
        FlutterPluginIatService.getInstance().invokeMethod(IatConsts.CALL_RECORD_STATE,IatConsts.STATE_IDLE);
        FlutterPluginIatService.getInstance().setListener(null);
    }

    /**
     * Stops only the recorder; the recognizer is stopped after that from onRecordStop.
     */
    private void toggleStop() {
        if (mVoiceRecord != null) {
            Logg.i(TAG, "【toggle stop】");
            mVoiceRecord.stopRecord();
            return;
        }

        Logg.i(TAG, "【toggle stop】mVoiceRecord is null");
    }

    /**
     * Used for iatDestroy and when the activity detaches; it stops any recording, then closes the
     * recorder and cancels the recognizer.
     */
    public void destroy() {
        Logg.i(TAG,"【destroy】");
        toggleStop();
        release();
    }

    /**
     * Each known method replies 0 when handled. iatInit replies -1 when permission is missing,
     * after starting a permission request; Flutter must call iatInit again once permission is
     * granted, because the permission callbacks only log.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Logg.i(TAG,"onMethodCall|"+call.method);
        if(call.method.equals(IatConsts.RECEIVE_IAT_INIT)){
            if(!PermissionUtil.checkPermissions(mContext,PermissionUtil.PERMISSION_MSC)){
                PermissionUtils permission = PermissionUtils.permission(PermissionUtil.PERMISSION_MSC);
                permission.callback(new PermissionUtils.FullCallback(){

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        Logg.i(TAG,"onDenied");
                    }

                    @Override
                    public void onGranted(List<String> granted) {
                        Logg.i(TAG,"onGranted:" + granted.size());
                    }
                });
                permission.request();
                result.success(-1);
                return;
            }
            init();
            result.success(0);
        }else if(call.method.equals(IatConsts.RECEIVE_IAT_TOGGLE)){
            // call.arguments carries the IatConfig JSON string; toString throws if Flutter sends
            // no argument.
            toggle(call.arguments.toString());

            result.success(0);
        }else if(call.method.equals(IatConsts.RECEIVE_IAT_STOP)){
            toggleStop();
            result.success(0);
        }else if(call.method.equals(IatConsts.RECEIVE_IAT_DESTROY)){
            destroy();
            result.success(0);
        }
    }

    /**
     * E.g. toErrorJson(-2, msg) gives a string of the form {"code":-2,"message":msg}.
     */
    String toErrorJson(int code,String msg){
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("code",code);
            jObj.put("message",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }


    /**
     * The recorder's working state picks the direction: working means stop, idle means start with
     * the given params.
     */
    void toggle(String params){
        if(mVoiceRecord == null){
            Logg.i(TAG, "【toggle mVoiceRecord == null】");
            return;
        }

        Logg.i(TAG, "【toggle】" + mVoiceRecord.getState() + "   mVoicerecord addr:"+mVoiceRecord.hashCode());
        if (mVoiceRecord.isWorking()) {
            toggleStop();
        } else {
            toggleStart(params);
        }
    }

    /**
     * Needs init to have built both objects, and does nothing while a session is still listening,
     * e.g. in the gap between a stop and onSpeechFinish.
     */
    void toggleStart(String params){
        if(mVoiceRecord == null || mRecognizer == null){
            Logg.i(TAG, "【toggle start】" + "mVoiceRecord or mRecognizer == null");
            return;
        }

        if(mRecognizer.isListening()){
            Logg.i(TAG, "【toggle start】" + "mRecognizer.isListening");
            return;
        }

        Logg.i(TAG, "【toggle start】" + params);
        // The config is replaced on every start, which also changes how onResult and the 60 s
        // timer treat this session.
        mIatConfig = IatConfig.fromJson(params);
        // isLong is sent as the text "true" or "false".
        mRecognizer.setParameter("long_speech", "" + mIatConfig.isLong());  // 长语音
        mRecognizer.setParameter("speech_duration", "21600000"); // 长语音时间
        mRecognizer.setParameter("net_error_continue", "false");
        mRecognizer.setParameter("net_error_continue", "false");
        mRecognizer.setParameter("asr_ptt", "" + mIatConfig.ptt); // 标点符号
        mRecognizer.setParameter("nunum", "" + mIatConfig.nunum);
        mRecognizer.setParameter("language", "" + mIatConfig.language);// 语言
        mRecognizer.setParameter("accent","" + mIatConfig.accent);// 口音
        mRecognizer.setParameter("timeout", "3000"); // 会话超时

        // Listening starts before recording so the first buffers have a session to go to; if it
        // fails, recording is not started and only a log is written.
        int startOk = mRecognizer.startListening(mRecListener);
        if (startOk == 0) {
            // 录音进行中则重新启动计时器
            if(mVoiceRecord.isWorking()){
                mAudioTimer.stop();
                mAudioTimer.start();
            }
            // onRecordStart starts the timer for a fresh recording.
            mVoiceRecord.startRecording(recordListener);
        } else {
            Logg.e(TAG, "识别未能正常开启：" + startOk);
        }
    }

}
