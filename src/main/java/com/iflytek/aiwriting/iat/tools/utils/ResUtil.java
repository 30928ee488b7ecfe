/*
 * Handles files for audio work: it builds a descriptor string for an asset packed in the APK,
 * copies streams to files, lists and deletes files in an audio folder on external storage, makes
 * shareable URIs and builds time-based names. The listing and delete methods share AUDIO_FOLDER.
 * getFileList creates that folder when it is missing, while the delete methods do nothing if it
 * does not exist.
 */
package com.iflytek.aiwriting.iat.tools.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 资源文件工具
 */
public class ResUtil {

	/**
	 * Resolved once, when the class loads, from the external storage root plus a fixed subfolder;
	 * AUDIO_FOLDER nests under it.
	 */
	public static final String DATA_FOLDER = Environment.getExternalStorageDirectory() + "/vadJna/";
	public static final String AUDIO_FOLDER = DATA_FOLDER + "audio/";

	public static String getAssetsResPath(Context context,
			String assetsFileName) {
		// Stays null when openFd throws, for example for a missing or compressed asset, and the
		// caller receives that null.
		String reString = null;
		String packageResourcePath = context.getPackageResourcePath();
		AssetFileDescriptor assetFileDescriptor;
		try {
			assetFileDescriptor = context.getAssets()
					.openFd(assetsFileName);
			long startOffset = assetFileDescriptor
					.getStartOffset();
			long length = assetFileDescriptor
					.getLength();
			assetFileDescriptor.close();
			
			// Joins a fixed marker, the APK path, the asset's byte offset inside the APK and its
			// length with '|'; an asset at offset 1024 with length 2048 gives fo|<apk
			// path>|1024|2048.
			StringBuffer buffer = new StringBuffer();
			buffer.append("fo");
			buffer.append("|");
			buffer.append(packageResourcePath);
			buffer.append("|");
			buffer.append(startOffset);
			buffer.append("|");
			buffer.append(length);
			
			reString = buffer.toString();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reString;
	}
	
	public static void copyFile(InputStream inStream,File file){
		Log.i(ResUtil.class.getSimpleName(), "copyFile");
		// Copies in 1 KB chunks until read reports end of stream; an IOException is printed, not
		// rethrown. The finally block also closes the input stream.
		byte[] buf = new byte[1024];
		int len;
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
			while ((len = inStream.read(buf)) > 0) {
				fileOutputStream.write(buf, 0, len);
			}
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				inStream.close();
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
			}
		}
		
	}
	
	/**
	 * 获取指定目录下的所有文件名 并且要与suffixFilter（文件扩展名）名相符
	 * @param dir
	 * @param suffixFilter
	 * @return
	 */
	public static String[] getFileNameList(File dir,final String suffixFilter){

		// Returns null when dir is missing or is not a directory; matching is a plain
		// case-sensitive suffix test, so ".wav" matches only names ending exactly that way.
		if(dir.exists() && dir.isDirectory()){
			return dir.list(new FilenameFilter() {
				
				@Override
				public boolean accept(File dir, String filename) {
					return filename.endsWith(suffixFilter);
				}
			});
		}
		
		return null;
		
	}

	public static List<String> getFileList(final String prefix)
	{
		File dir = new File(AUDIO_FOLDER);
		List<String> result = new ArrayList<>();

		// A missing folder is created and the result is empty; otherwise the names (not full
		// paths) that start with prefix are returned.
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		else
		{
			String[] fileList =  dir.list(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename)
				{
					return filename.startsWith(prefix);
				}
			});
			// list gives null when the folder can't be listed, which leaves the list empty.
			if (fileList != null)
			{
				for (String file : fileList)
				{
					result.add(file);
				}
			}
		}
		return result;
	}

	public static void deleteFiles()
	{
		deleteFiles(new File(AUDIO_FOLDER));
	}

	public static void deleteFiles(File dir)
	{
		if(dir.exists())
		{
			File[] files = dir.listFiles();
			// null when dir can't be listed; nothing is removed then.
			if (files == null) {
				return;
			}
			// Only regular files directly inside dir are removed; subfolders and their contents
			// are left, and delete results are not checked.
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}

	public static void deleteFiles(final String prefix)
	{
		File dir = new File(AUDIO_FOLDER);
		if(dir.exists())
		{
			File[] files = dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename)
				{
					return filename.startsWith(prefix);
				}
			});
			if (files == null) {
				return;
			}
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}

	public static Uri getFileUri(Context context,File file){
		Uri contentUri=null;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
			contentUri = Uri.fromFile(file);
		}else{
			contentUri = FileProvider.getUriForFile(context,
					context.getPackageName() + ".fileProvider",
					file);
		}
		return contentUri;
	}

	public static String getNameByTime() {
		// Formats the current local time as yyyyMMdd_HHmmss, 15 characters, so two calls within
		// the same second produce the same name.
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyyMMdd_HHmmss", Locale.getDefault());
		String name = format.format(new Date());
		return name;
	}
}
