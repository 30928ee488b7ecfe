/*
 * Builds JavaScript call strings for the collaborative-editing session and runs them in the
 * WebView through Utils.exec. initCollaboration fills empty config fields with defaults and then
 * starts the session. The other methods later update the file id, token, offline operations,
 * online status and cursor visibility.
 */
package com.iflytek.sdk.IFlyDocSDK.js.jsClass.collaboration;

import android.text.TextUtils;

import com.iflytek.sdk.IFlyDocSDK.model.IFlyDocsCollaborationConfig;
import com.iflytek.sdk.IFlyDocSDK.utils.Utils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

public class IFlyDocsCollaboration {
    private static final String TAG = "IFlyDocsCollaboration";
    protected WebViewEx mWebView;

    public IFlyDocsCollaboration(WebViewEx webView) {
        mWebView = webView;
    }

    /**
     * 初始化协同相关设置，为空的字段提供默认值
     */
    public void initCollaboration(IFlyDocsCollaborationConfig config) {
        // config must be non-null, because its fields are read directly and the defaults are
        // written back into the caller's object.
        if (TextUtils.isEmpty(config.accessToken)) {
            //协同状态为离线
            config.onlineStatus = false;
        }
        if (TextUtils.isEmpty(config.title)) {
            config.title = "";
        }
        if (TextUtils.isEmpty(config.role)) {
            config.role = "owner";
        }
        if (TextUtils.isEmpty(config.sid)) {
            config.sid = "";
        }
        if (TextUtils.isEmpty(config.snapshot)) {
            //snapshot快照
            config.snapshot = "null";
        }
        if (TextUtils.isEmpty(config.ops)) {
            //特殊处理。不发送这个属性
            config.ops = "null";
        }
        if (TextUtils.isEmpty(config.inflightOp)) {
            config.inflightOp = "null";
        }
        if (TextUtils.isEmpty(config.pendingOps)) {
            //pending状态操作
            config.pendingOps = "null";
        }
        // Here "null" matters: version is inserted unquoted below, so an empty version reaches the
        // page as the JavaScript null literal.
        if (TextUtils.isEmpty(config.version)) {
            config.version = "null";
        }

        // Nine values fill the template: seven quoted strings, version inserted raw, and
        // isLocalDoc as true or false. For example, version "3" on a local document ends the call
        // with ,3,true);.
        String call = String.format("javascript:handler.collaboration(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\"," +
                        "\"%s\",%s,%b);", config.fid, config.accessToken, config.snapshot, config.inflightOp,
                config.pendingOps, config.wsUrl, config.sid, config.version, config.isLocalDoc);

        Utils.exec(mWebView, call);
    }

    /**
     * @param fid String
     */
    public void refreshFid(String fid) {
        Utils.exec(mWebView, "collaboration.setFid('" + fid + "')");
    }

    public void refreshToken(String token) {
        Utils.exec(mWebView, "javascript:handler.refreshToken('" + token + "')");
    }

    public void refreshTokenAndFid(String fid, String token) {
        // Passes version null and sid "". Formatting null yields the text null, so the page
        // receives a null version and an empty sid.
        refreshTokenAndFid(fid, token, null, "");
    }

    public void saveOfflineOps(String str) {
        String s = "collaboration.setOfflineOps(" + str + ")";
        Utils.exec(mWebView, s);
    }

    /**
     * H5控制协同光标隐藏和显示
     */
    public void setHinddenCollaborateCursor(boolean show) {
        String s = String.format("handler.setHinddenCollaborateCursor(%b)", show);
        Utils.exec(mWebView, s);
    }

    public void setOnlineStatus(boolean onLine) {
        // Concatenating the boolean writes true or false directly into the call.
        String s = "javascript:collaboration.setOnlineStatus(" + onLine + ")";
        Utils.exec(mWebView, s);
    }

    public void refreshTokenAndFid(String fid, String token, String version, String sid) {
        String.format("collaboration.updateDocFidAndToken('%s','%s',%s,\"%s\")", fid, token, version, sid);
        Utils.exec(mWebView, String.format("collaboration.updateDocFidAndToken('%s','%s',%s,\"%s\")", fid, token, version, sid));
    }
}
