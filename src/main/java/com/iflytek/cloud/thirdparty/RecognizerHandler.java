/*
 * Turns recognizer callbacks into Handler messages and delivers them to a RecognizerExtListener on
 * the looper of the thread that built the handler. Each callback posts a code, which handleMessage
 * maps to a listener method: 0 error, 2 start, 3 finish, 4 result, 5 event, 6 volume. Result JSON
 * is parsed into text and begin and end times in ms before it is posted. lastEnd is kept between
 * calls, so an intermediate result without a time reuses the latest end; resetLastEnd clears it
 * for a new session.
 */
package com.iflytek.cloud.thirdparty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.RecognitionResult;
import com.iflytek.cloud.RecognizerCallback;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.api.RecognizerExtListener;
import com.iflytek.cloud.api.SpeechErrorExt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RecognizerHandler extends Handler implements RecognizerCallback
{

    protected static final String tag = RecognizerHandler.class.getSimpleName();
    private RecognizerExtListener listener = null;


    public RecognizerHandler(RecognizerExtListener l)
    {
        // Must be built on a thread that has a looper, because every listener call is made on that
        // looper.
        super(Looper.myLooper());
        this.listener = l;
        // Queued first, so onSpeechStart reaches the listener before any result, error or event.
        this.sendEmptyMessage(2);
        Logger.debug(tag, "start new Speech..");
    }

    /**
     * The largest end time in ms seen since the last reset. It only grows.
     */
    int lastEnd = 0;
    /**
     * Joins the first "w" of each "cw" entry in "ws". Times come from vad.ws[0]: bg 120 and ed
     * 250, in 10 ms units, become 1200..2500 ms. If the JSON has no "ws", parsing stops at once,
     * but a message is still posted with empty text and end 0.
     */
    int parseResult(String su){
        Logger.debug(RecognizerHandler.tag, "parseIatResult:"+su);
        int end=0,begin=-1,sn=0;
        StringBuilder text = new StringBuilder();
        try {
            final JSONTokener tokener = new JSONTokener(su);

            final JSONObject joResult = new JSONObject(tokener);

            final JSONArray words = joResult.getJSONArray("ws");

            sn = joResult.optInt("sn");
            JSONObject vad = joResult.optJSONObject("vad");
            if (vad!=null){
                JSONObject result = vad.getJSONArray("ws").getJSONObject(0);
                begin = result.optInt("bg") ;
                end = result.optInt("ed") ;
                Logger.debug(RecognizerHandler.tag, "sn="+sn+":begin="+begin+",end="+end
                   );
                end *= 10;//语音引擎的结果以10ms为单位，需要转换为ms
                begin *= 10;
            }

            for (int i = 0; i < words.length(); i++) {
                final JSONArray items = words.getJSONObject(i).getJSONArray("cw");

                final JSONObject obj = items.getJSONObject(0);
                text.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int msgEnd = end;
        // For a result without a vad end, begin and end both become lastEnd. With lastEnd at 2500,
        // the message carries 2500..2500.
        if (end<=0){//如果是一个中间结果
            msgEnd = begin = lastEnd;
        }

        obtainMessage(4,begin,msgEnd ,text).sendToTarget();
        if (end>lastEnd){
            lastEnd = end;
        }
        // Returns the result's own end time, not msgEnd, so an intermediate result returns 0.
        return end;
    }

    @Override
    public void onBeginOfSpeech() {
        Logger.debug(RecognizerHandler.tag, "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, android.os.Bundle objArg) {
        obtainMessage(5,eventType,0,objArg).sendToTarget();
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    @Override
    public void onError(SpeechError error) {
        Logger.error(tag,error);
        // Wraps the error so that handleMessage can pass it to the listener as a SpeechErrorExt.
        obtainMessage(0,new SpeechErrorExt(error)).sendToTarget();
    }

    @Override
    public void onResult(RecognitionResult results, boolean isLast) {
        parseResult(results.getResultString());
        if (isLast){
            this.sendEmptyMessage(3);
        }
    }

    public void resetLastEnd(){
        lastEnd = 0;
    }

    @Override
    public void handleMessage(Message m)
    {
        // With no listener, every message is dropped.
        if (listener == null) {
            return;
        }
        switch (m.what) {
            case 0:
                listener.onError((SpeechErrorExt)m.obj);
                break;
            case 3:
                listener.onSpeechFinish();
                break;
            case 5:
                listener.onEvent(m.arg1,(android.os.Bundle)m.obj);
                break;
            case 6:
                listener.onVolumeChanged(m.arg1);
                break;
            case 2:
                listener.onSpeechStart();
                break;
            case 4://onResult
                // m.obj is the text built in parseResult. arg1 and arg2 carry the start and end
                // times, which LongSpeechHandler may already have shifted by the pool's offset.
                if (null != m.obj) {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put("text", m.obj.toString());
                        resultJson.put("start", m.arg1);
                        resultJson.put("end", m.arg2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.listener.onResult( resultJson);
                }
                break;
            default:
                break;
        }
        super.handleMessage(m);
    }
}
