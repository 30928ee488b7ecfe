/*
 * Exposes read-only SDK log settings through static getters: a log file path under external
 * storage at msc/msc.log, an enabled flag that starts true, and a level taken from DebugLog's
 * level.
 */
package com.iflytek.cloud;

import android.os.Environment;

import com.iflytek.cloud.thirdparty.DebugLog;

/**
 * 日志设置类
 */
public class LogConfig
{
	/**
	 * 日志级别
	 */
	public enum LogLevel
	{
		all,
		detail, normal, low,
		none;
	}

	/**
	 * 日志文件保存路径
	 */
	public static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/msc/msc.log";

	/**
	 * SDK本地日志路径
	 */
	private static String logPath = LOG_PATH;
	private static boolean verbose = false;
	/**
	 * 是否开启日志
	 */
	private static boolean enabled = true;

	/**
	 * 获取日志输出级别。
	 * @return 日志级别枚举类{@link LogLevel}。
	 */
	public static LogLevel getLevel()
	{
		LogLevel level = LogLevel.none;

		try {
			// The mapping is by ordinal, so the constants here must stay in the same order as
			// DebugLog's levels; an ordinal beyond this enum's range throws and the method returns
			// none.
			level = LogLevel.values()[DebugLog.getLevel().ordinal()];
		} catch (Exception e) {
			DebugLog.logException(e);
		}

		return level;
	}

	/**
	 * 获取日志保存路径.
	 * @return 日志保存路径
	 */
	public static String getLogPath()
	{
		return logPath;
	}

	/**
	 * 获取日志是否开启.
	 * @return  true开启，false关闭。
	 */
	public static boolean isEnabled()
	{
		return enabled;
	}
}
