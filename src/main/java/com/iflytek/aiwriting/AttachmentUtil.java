/*
 * Saves, opens and shares files through platform storage APIs and intents, and requests the
 * storage permission through PermissionUtils. insertFileToDownload chooses its path by API level.
 * Below Android 10 it writes into the app-named folder under the public Downloads directory; from
 * 10 on it inserts a MediaStore Downloads row under the matching relative path and writes through
 * the ContentResolver from App.getAppContext. The open and share helpers print any exception and
 * report success as a boolean.
 */
package com.iflytek.aiwriting;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

public class AttachmentUtil {
    private static final String TAG = "AttachmentUtil";
    /**
     * Asks for the STORAGE group through PermissionUtils. aftercheck runs from onGranted and onDenied runs from
     * onDenied.
     */
    public static void checkSavePermission(Context context, Runnable aftercheck, Runnable onDenied) {
        PermissionUtils permissionMan = PermissionUtils.permission(PermissionConstants.STORAGE);
        permissionMan.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                aftercheck.run();
            }
            @Override
            public void onDenied() {
                onDenied.run();
            }

        });
        permissionMan.request();
    }

    /***
     * 获取公共文件存放目录
     */
    public static File getExternalPublicDir(String dirType){
        // From Android 10 this gives null; insertFileToDownload takes the MediaStore branch there
        // and never calls it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }else{
            // Builds the path dirType/AppUtils.getAppName() under external storage. The result of mkdirs is not
            // checked.
            File publicDir = new File(android.os.Environment.getExternalStorageDirectory(),dirType);
            File urlPublicDir = new File(publicDir,AppUtils.getAppName());
            if (!urlPublicDir.exists()) {
                urlPublicDir.mkdirs();
            }
            return urlPublicDir;
        }
    }

    /**
     * 获取文件绝对Uri。
     * 分Android 7.0和以下及以上
     */
    public static Uri getFileUri(Context context, File file) {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            return Uri.fromFile(file);
        }else{
            // getUriForFile needs a FileProvider registered under this authority whose paths cover
            // the file.
            return FileProvider.getUriForFile(context,"com.iflytek.aiwriting.fileprovider",file);
        }
    }

    /**
     * 获取文件类型
     */
    public static String getMimeType(String url){
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        String contentType = filenameMap.getContentTypeFor(url);
        return contentType;
    }

    public static String getPublicToastFilePath(String suff,String fileName){
        // This is a display path only and is never resolved against storage. Example: suff
        // "Download" and fileName "a.pdf" give "/sdcard/Download/" + AppUtils.getAppName() + "/a.pdf".
        String path = "/sdcard/";
        return path+suff+"/"+AppUtils.getAppName()+"/"+fileName;
    }

    /**
     * Example: "Download" gives "Download", the separator and the app name, the same folder that
     * getExternalPublicDir creates on older releases.
     */
    public static String getRelativeDirPath(String suff){
        return suff+ File.separator+AppUtils.getAppName();
    }

    /**
     * 保存文件到公共下载目录
     */
    public static Uri insertFileToDownload(String fileName, InputStream is) {
        Uri retDownloadUri  = null;
        OutputStream outputStream = null;

        // 当前系统低于Android10
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            // If opening the stream fails, both outputStream and the URI stay null, so the copy
            // below is skipped and null is returned.
            File ret = new File(getExternalPublicDir(Environment.DIRECTORY_DOWNLOADS),fileName);
            try {
                outputStream =new BufferedOutputStream(new FileOutputStream(ret));
                retDownloadUri = Uri.fromFile(ret);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }else{
            ContentResolver resolver = App.getAppContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, getRelativeDirPath(Environment.DIRECTORY_DOWNLOADS));
            // insert returns null when no row is created; outputStream then stays null and the
            // method returns null.
            retDownloadUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (retDownloadUri != null) {
                try {
                    outputStream = resolver.openOutputStream(retDownloadUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    retDownloadUri = null;
                }
            }
        }
        // The caller's stream is closed in finally even when no output was opened, so it belongs
        // to this method from here on.
        BufferedInputStream bis = new BufferedInputStream(is);
        try {
            if(outputStream!=null){
                BufferedOutputStream out = new BufferedOutputStream(outputStream);
                byte data[] = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1, flushing after each chunk.
                int len = bis.read(data);
                while( len >= 0){
                    out.write(data, 0, len);
                    out.flush();
                    len = bis.read(data);
                }
            }
        }catch(Exception e) {
            // A copy that fails part way returns null, not the URI of a truncated file.
            e.printStackTrace();
            retDownloadUri = null;
        }finally {
            try {
                bis.close();
                if(outputStream!=null){
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retDownloadUri;
    }

    /**
     * Returns true only when at least one activity matches the ACTION_VIEW intent and
     * startActivity does not throw. No match, or any exception, gives false.
     */
    public static boolean openFileBySystem(Context context, File file, String mimeType){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        try {
            Uri fileUri = UriUtils.file2Uri(file);
            intent.setDataAndType(fileUri,mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            int sdkVersion = Build.VERSION.SDK_INT;
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> available = packageManager.queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY);
            if(available.size()>0){
                // From Android 7 on, the URI is granted to each matching package before launch, so
                // whichever app handles the intent can read and write it.
                if(sdkVersion>= Build.VERSION_CODES.N){
                    for(ResolveInfo e:available){
                        context.grantUriPermission(e.activityInfo.packageName,fileUri,Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
                context.startActivity(intent);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the URI with getFileUri rather than UriUtils and wraps the intent in a chooser titled
     * with the file name. It returns false only when startActivity throws.
     */
    public static boolean shareFileBySystem(Context context, File file){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUrl = getFileUri(context,file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUrl);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        String mimeType = getMimeType(file.getName());
        shareIntent.setType(mimeType == null ? "*/*" : mimeType);
        try {
            context.startActivity(Intent.createChooser(shareIntent, file.getName()));
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
