/*
 * Checks and requests Android runtime permissions through ContextCompat and ActivityCompat. The
 * request methods call checkPermissions first and ask the system only when something is missing.
 * checkResult reads the grant array that comes back in the activity's permission callback. The
 * request methods do not wait: the answer arrives later in that callback under the given request
 * code.
 */
package com.iflytek.aiwriting.iat.tools.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限工具
 */
public class PermissionUtil {
	private final static String[] PERMISSION_RECORD = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.RECORD_AUDIO };
	private final static String[] PERMISSION_SDK = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO };
	public final static String[] PERMISSION_MSC = {
			Manifest.permission.RECORD_AUDIO };

	/**
	 * 检查权限
	 *
	 * @param context
	 *            上下文
	 * @param permissions
	 *            待检查的权限
	 * @return true,已经获取权限；false,权限被拒绝
	 */
	public static boolean checkPermissions(Context context,
			String... permissions) {
		boolean result = true;
		// Stops at the first denied permission; with no permissions passed the loop never runs and
		// the result is true.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return result;
	}

	public static boolean checkResult(int[] grantResults) {
		// An empty array yields true, since only an explicit denial returns false.
		for (int result : grantResults) {
			if (result == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 请求麦克风权限
	 * 
	 * @param activity
	 * @param requestCode
	 * @return false 当前没有权限,已发起授权申请 true 当前具有录音权限
	 */
	public static boolean requestMscPermission(Activity activity,
			int requestCode) {
		if (!checkPermissions(activity, PERMISSION_MSC)) {
			ActivityCompat.requestPermissions(activity,
					PERMISSION_MSC, requestCode);
			return false;
		}
		return true;
	}

	/**
	 * 请求录音所需权限,包含麦克风和文件读写权限。
	 * @param activity
	 * @param requestCode
	 */
	public static void  requestRecordPermission(Activity activity,
			int requestCode) {
		if (!checkPermissions(activity, PERMISSION_RECORD)) {
			ActivityCompat.requestPermissions(activity,
					PERMISSION_RECORD, requestCode);
		}
	}
}
