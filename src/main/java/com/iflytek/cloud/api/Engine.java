/*
 * Keeps one lazily created SpeechRecognizerExt that every caller shares, and wraps SpeechUtility
 * setup and teardown. init creates the utility only when none exists, adding delay_init=0 and
 * enable_sunflower=false to the comma-separated key=value parameters. The utility must exist
 * before getSpeechRecognizer is called, because the recognizer constructor throws without it and
 * null is then returned. destroy releases the recognizer before the utility.
 */
package com.iflytek.cloud.api;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.Logger;

public class Engine {

	private static volatile SpeechRecognizerExt recognizer;

	public static void destroy() {
		if(recognizer != null) {
			recognizer.destroy();
			recognizer = null;
		}
		if (SpeechUtility.getUtility() != null) {
			SpeechUtility.getUtility().destroy();
		}
	}

	public static SpeechRecognizerExt getSpeechRecognizer(Context context, boolean isLongSpeech) {
		if(recognizer == null) {
			try {
				recognizer = new SpeechRecognizerExt(context);
			} catch(SpeechError e) {
				Logger.logError("Engine", e);
			}
		}
		
		// The flag is set again on every call, so the shared instance keeps the latest caller's
		// setting. If creation failed, null is returned.
		if (recognizer != null) {
			recognizer.setParameter(SpeechConstantExt.KEY_LONG_SPEECH, isLongSpeech + "");
		}
		return recognizer;
	}

	public static SpeechUtility init(Context context, Config config) {
		SpeechUtility utility = SpeechUtility.getUtility();
		// The Config path creates nothing unless an appid entry was added; the check is a
		// substring match on the whole parameter string.
		if (utility == null && config.params.contains("appid")) {
			utility = SpeechUtility.createUtility(context, config.params
					+ ",delay_init=0,enable_sunflower=false");
		}

		setDebugMode(config.debug);
		return utility;
	}

	public static SpeechUtility init(Context context, String appid, String libName) {
		SpeechUtility utility = SpeechUtility.getUtility();

		if (utility == null) {
			utility = SpeechUtility.createUtility(context, "appid=" + appid
					+ ",delay_init=0,enable_sunflower=false,lib_name=" + libName);
		}

		return utility;
	}

	public static void setDebugMode(boolean debug) {
		Logger.setDebug(debug);
	}

	static {
		DebugLog.setShowLog(false);
	}

	public static class Config {
		String params = "";
		boolean debug = false;

		public Config appid(String appid) {
			return param("appid", appid);
		}

		public Config libName(String name) {
			return param("lib_name", name);
		}

		/**
		 * Builds "k1=v1,k2=v2" and adds no comma before the first pair; for example,
		 * appid("a").libName("b") gives appid=a,lib_name=b.
		 */
		public Config param(String key, String value) {
			if (params.length() > 0) {
				params += ",";
			}
			params += key + "=" + value;

			return this;
		}

		public Config setDebug(boolean debug) {
			this.debug = debug;
			return this;
		}

	}
}
