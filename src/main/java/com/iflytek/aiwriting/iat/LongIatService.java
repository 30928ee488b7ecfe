/*
 * Declares an abstract service base that also handles method channel calls.
 */
package com.iflytek.aiwriting.iat;

import android.app.Service;

import io.flutter.plugin.common.MethodChannel;

public abstract class LongIatService extends Service implements MethodChannel.MethodCallHandler {

}
