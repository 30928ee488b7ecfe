/*
 * Shared names for the two method channels, the method names each side sends, intent extra keys
 * and the state codes sent with recordState.
 */
package com.iflytek.aiwriting.iat;

public class IatConsts {
    public static final String CHANNEL_CALL_FLUTTER = "com.iflytek.aiwriting.iat.flutter";
    static final String CHANNEL_CALL_NATIVE = "com.iflytek.aiwriting.iat";
    static final String RECEIVE_IAT_INIT = "iatInit";
    static final String RECEIVE_IAT_TOGGLE = "iatToggle";
    static final String RECEIVE_IAT_STOP = "iatStop";
    static final String RECEIVE_IAT_DESTROY = "iatDestroy";

    static final String CALL_IAT_RESULT = "iatResult";
    static final String CALL_RECORD_STATE = "recordState";
    static final String CALL_ERROR = "iatError";
    static final String CALL_VOL_TIME = "recordVolTime";
    static final String CALL_MESSAGE = "iatMessage";
    static final String KEY_ACTION = "key_action";
    static final String KEY_PARAMS = "params";


    /**
     * Values sent as the recordState argument: LOADING during init and network retry, WORKING once
     * speech starts.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_WORKING = 2;
}
