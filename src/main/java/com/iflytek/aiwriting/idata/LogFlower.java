/*
 * Forwards analytics events, page timing and user binding to IFlyCollector as static calls, and
 * logs each call through Logg.d so that the shared enable flag controls those lines. Events are
 * built as IFlyCollector.EventInfo objects from an id plus optional fields and are handed to
 * onEvent.
 */
package com.iflytek.aiwriting.idata;

import com.iflytek.aiwriting.iat.tools.utils.Logg;
import com.iflytek.idata.IFlyCollector;

import java.util.HashMap;
import java.util.Map;

public class LogFlower {
    public static final String TAG = "LogFlower";


    public static void collectEvent( String event, String moduleId,
                                    String completeId, int durationInSec, String resultType, Map<String,String> udMap) {

        // Maps the arguments onto the event: completeId becomes the object id, durationInSec the
        // duration, resultType the extension and udMap the user map.
        IFlyCollector.EventInfo ei = new IFlyCollector.EventInfo(event)
                .setModuleId(moduleId)
                .setObjectId(completeId)
                .setDuration(durationInSec)
                .setExtension(resultType)
                .setUdMap(udMap);

        IFlyCollector.onEvent(ei);

    }

    public static void collectEventById(String eventId)
    {  IFlyCollector.onEvent(new IFlyCollector.EventInfo(eventId)); }

    //收集用户行为事件
    public static void collectEventWithParam(String uid,HashMap<String,String> map){
        Logg.d(TAG,"collectEventWithParam uid==>"+uid +"map = >:"+map.toString());
        // The uid parameter becomes the event id; the channel handler passes its eventId argument
        // here.
        IFlyCollector.onEvent(new IFlyCollector.EventInfo(uid).setUdMap(map));

    }

    //页面统计结束
    public static void logOnpageEnd(String page){
        Logg.d(TAG,"logOnpageEnd:"+page);
        IFlyCollector.onPageEnd(page);

    }

    //页面统计开始
    public static void logOnpageStart(String page){
        Logg.d(TAG,"logOnpageStart:"+page);
        IFlyCollector.onPageStart(page);
    }

    //绑定用户数据
    public static void onBindUser(String name,HashMap<String,String> eventHash){
        Logg.d(TAG,"onBindUser id==>"+name);
        Logg.d(TAG,"onBindUser ==>eventHash:"+eventHash.toString());
        IFlyCollector.bindUser(name,eventHash);
    }

    //解绑
    public static void unBindUser(){
        Logg.d(TAG,"unBindUser");
        IFlyCollector.unBindUser();
    }

}
