/*
 * Adds helpers to the platform WebView for running JavaScript, animated scrolling and height and
 * scroll-edge callbacks. quickCallJs builds a call string and passes it to
 * execJavaScriptFromString, which runs it on the main thread. On KitKat and later it uses
 * evaluateJavascript. Before KitKat it uses the WebViewCore sendMessage method that each
 * constructor looks up through initReflection, or a "javascript:" URL when that lookup failed.
 * smoothScrollTo creates the OverScroller on first use, and computeScroll then moves the view a
 * step on each frame. onDraw and onScrollChanged call the registered listeners.
 */
package com.iflytek.sdk.IFlyDocSDK.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.OverScroller;

import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.OnContentHeightChangedListener;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.OnWVScrollChangeListener;
import com.iflytek.sdk.IFlyDocSDK.utils.LogUtil;
import com.iflytek.sdk.IFlyDocSDK.utils.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 扩展的WebView
 */
public class WebViewEx extends WebView {
    private static final String TAG = WebViewEx.class.getSimpleName();

    //加载js，即WebViewCore类中的EXECUTE_JS消息号
    private static final int EXECUTE_JS = 0x00c2;

    /**
     * Holds the provider's WebViewCore found by reflection; when it is null, mSendMessageMethod
     * also stays null.
     */
    private Object mWebViewCore;
    /**
     * Non-null only when the whole reflection chain succeeded; execJavaScriptFromString checks it
     * before choosing loadJavaScript over loadUrl.
     */
    private Method mSendMessageMethod;
    /**
     * Stays null until the first smoothScrollTo, so computeScroll does no animation before then.
     */
    private OverScroller mScroller;
    /**
     * Starts at 0, so the first draw with any content height notifies the listener; it is also the
     * value that listener receives.
     */
    private int mContentHeight = 0;
    private String mUrl;

    private OnWVScrollChangeListener onScrollChangeListener;
    private OnContentHeightChangedListener contentHeightChangedListener;
    /**
     * Kept as a field so removeContentHeightChangedListener can cancel the exact instance onDraw
     * posted.
     */
    private Runnable contentHeightChangedRunnable;

    public WebViewEx(Context context) {
        super(context);
        initReflection();
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReflection();
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReflection();
    }

    /**
     * Builds a JavaScript argument list: text that StringUtils.isJson accepts goes in unchanged as
     * a literal, and any other text is escaped by stringTransfer2JS and wrapped in double quotes.
     * For example, "a" and b give "a" , "b".
     */
    private String concat(String... params) {
        StringBuilder mBuffer = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            String e = params[i];
            if (!StringUtils.isJson(e)) {
                mBuffer.append("\"");
                mBuffer.append(StringUtils.stringTransfer2JS(e));
                mBuffer.append("\"");
            } else {
                mBuffer.append(e);
            }
            // The separator is skipped after the last item, so the list has no trailing comma.
            if (i != params.length - 1) {
                mBuffer.append(" , ");
            }
        }
        return mBuffer.toString();
    }

    /**
     * 初始化反射获取 WebViewCore 中的 Method-SendMessage
     */
    private void initReflection() {
        // A missing field or method is ignored here and leaves the reflected members null, which
        // makes execution fall back to loadUrl.
        try {
            // 1. 获取 WebView 中的 mProvider 字段；
            Field mWebViewProviderField = WebView.class.getDeclaredField("mProvider");
            mWebViewProviderField.setAccessible(true);
            Object mWebViewProvider = mWebViewProviderField.get(this);

            // 2. 通过 mProvider 获取 WebViewCore mWebViewCore
            Field mWebViewCoreField = mWebViewProvider.getClass().getDeclaredField("mWebViewCore");
            mWebViewCoreField.setAccessible(true);
            mWebViewCore = mWebViewCoreField.get(mWebViewProvider);

            // 3. 通过 mWebViewCore 获取 WebViewCore 中的 Method- SendMessage；
            if (mWebViewCore != null) {
                // Looked up on the core object's runtime class, with one Message parameter.
                mSendMessageMethod = mWebViewCore.getClass().getDeclaredMethod("sendMessage", Message.class);
                mSendMessageMethod.setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            //ignore
        } catch (NoSuchMethodException e) {
            //ignore
        } catch (IllegalAccessException e) {
            //ignore
        }
    }

    /**
     * 反射调用WebViewCore的sendMessage方法加载JS链接
     */
    private void loadJavaScript(String url) {
        // The script travels as the message's obj under the EXECUTE_JS code.
        Message msg = Message.obtain(null, EXECUTE_JS, url);//获取 Message,构建方法参数数据
        try {
            // If the call fails, the exception is ignored and no loadUrl fallback is tried.
            mSendMessageMethod.invoke(mWebViewCore, msg);
        } catch (InvocationTargetException e) {
            //ignore
        } catch (IllegalAccessException e) {
            //ignore
        }
    }

    private void smoothScrollBy(int dx, int dy, int duration) {
        // This starts from the current scroll, so a touch scroll or an unfinished animation is
        // continued from where the view is.
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        // invalidate leads to a draw pass, in which computeScroll steps the animation.
        this.invalidate();
    }

    /**
     * The test is strictly greater than, so after(19) is true only on API 20 and above.
     */
    public boolean after(int sdk) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        return currentVersion > sdk;
    }

    @Override
    public void computeScroll() {
        if (mScroller != null) {
            if (this.mScroller.computeScrollOffset()) {
                // The scroll is applied only while content can still move the way the animation
                // goes. Once that edge is reached, the rest of the animation is ignored.
                if (canScrollVertically(mScroller.getCurrY() < getScrollY() ? -1 : 1)) {
                    // The log always reports downward scrollability, whatever the animation's
                    // direction.
                    LogUtil.i("OverScroller", "canScrollVertically：" + canScrollVertically(1));
                    this.scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
                    // postInvalidate asks for the next frame so the animation continues; once the
                    // edge check fails, no further frame is requested here.
                    postInvalidate();
                }
            }
        }
        super.computeScroll();
    }

    @SuppressLint("NewApi")
    public void execJavaScriptFromString(String javaScript) {
        execJavaScriptFromString(javaScript, null);
    }

    public String getLoadUrl() {
        return mUrl;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // The check looks for "javascript:" anywhere in the URL, and such URLs still load. An
        // empty or null URL also leaves mUrl unchanged, so getLoadUrl keeps the last page address.
        if (!TextUtils.isEmpty(url) && !url.contains("javascript:")) {
            mUrl = url;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (contentHeightChangedListener != null) {
            // The value is unscaled; onScrollChanged multiplies it by getScale.
            int contentHeight = this.getContentHeight();
            if (mContentHeight != contentHeight) {
                mContentHeight = contentHeight;
                // The runnable reads mContentHeight when it runs, so several changes before it
                // runs report only the newest height.
                post(contentHeightChangedRunnable);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            // The view counts as at the end when the scaled content height matches the bottom of
            // the visible area to within 1 pixel. For example, content 1000 at scale 2.0 gives
            // 2000, and height 800 plus scrollY 1200 also gives 2000. This test comes first, so
            // content that exactly fits a view at scrollY 0 reports the end, not the top.
            if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
                onScrollChangeListener.onScrollToEnd(l, t, oldl, oldt);
            } else if (getScrollY() == 0) {
                onScrollChangeListener.onScrollToTop(l, t, oldl, oldt);
            } else {
                onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
        StringBuilder mBuffer = new StringBuilder();
        // The prefix also reaches evaluateJavascript, where JavaScript reads "javascript:" as a
        // statement label.
        mBuffer.append("javascript:" + method);
        // For example, quickCallJs("save") sends "javascript:save()".
        if (params == null || params.length == 0) {
            mBuffer.append("()");
        } else {
            mBuffer.append("(");
            mBuffer.append(concat(params));
            mBuffer.append(")");
        }
        execJavaScriptFromString(mBuffer.toString(), callback);
    }

    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }
    public void quickCallJs(String method) {
        // This calls quickCallJs(String, String...) with a null array, and that leads to the
        // null-params branch.
        quickCallJs(method, null);
    }

    public void removeContentHeightChangedListener() {
        if (contentHeightChangedListener != null) {
            contentHeightChangedListener = null;
            // The callback is removed before the field is cleared, because removeCallbacks needs
            // the same instance that was posted.
            this.removeCallbacks(contentHeightChangedRunnable);
            contentHeightChangedRunnable = null;
        }


    }

    public void setContentHeightChangedListener(OnContentHeightChangedListener contentHeightChangedListener) {
        this.contentHeightChangedListener = contentHeightChangedListener;
        // Each call replaces the runnable. A null listener is stored without error, and onDraw
        // then skips notifying.
        this.contentHeightChangedRunnable = new Runnable() {
            @Override
            public void run() {
                WebViewEx.this.contentHeightChangedListener.onContentHeightChanged(mContentHeight);
            }
        };
    }

    /**
     * Only "doc" and "sheet" load an asset page; null or any other value leaves the current page.
     * Because the loadUrl override runs, mUrl records the asset URL.
     */
    public void setEditViewName(String docType) {
        if (docType != null) {
            if ("doc".equals(docType)) {
                this.loadUrl("file:///android_asset/editor/base/iflydocs-doc.html");
            } else if ("sheet".equals(docType)) {
                this.loadUrl("file:///android_asset/editor/sheet_/iflydocs-sheet.html");
            }
        }
    }

    public void setOnScrollChangeListener(OnWVScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public void smoothScrollTo(int x, int y, int duration) {
        if (mScroller == null) {
            mScroller = new OverScroller(getContext());
        }
        // The offset is measured from the current scroll. For example, a scroll Y of 300 with a
        // target of 500 gives dy = 200.
        int dx = x - getScrollX();
        // The target is absolute, so the offset is taken from the current scroll position.
        int dy = y - getScrollY();
        this.smoothScrollBy(dx, dy, duration);
    }


    /**
     * 执行js
     */
    @SuppressLint("NewApi")
    public void execJavaScriptFromString(String javaScript, ValueCallback<String> callback) {
        // Only the called function is logged, since the arguments can carry tokens and content.
        LogUtil.d(TAG, "javaScript :" + String.valueOf(javaScript).split("\\(", 2)[0]);
        try {
            // On the main looper's thread the script runs at once; from any other thread it is
            // posted to this view's queue.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // evaluateJavascript needs KitKat, and the older paths return no result, so the
                // callback gets "" immediately.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    if (this.mSendMessageMethod != null) {
                        this.loadJavaScript(javaScript);
                    } else {
                        this.loadUrl("javascript:" + javaScript);
                    }
                    if (callback != null) {
                        callback.onReceiveValue("");
                    }
                } else {
                    this.evaluateJavascript(javaScript, callback);//底层异步执行。
                }
            } else {
                // This try block does not catch exceptions thrown inside the lambda, because the
                // lambda runs later on the main thread.
                post(() -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        if (WebViewEx.this.mSendMessageMethod != null) {
                            WebViewEx.this.loadJavaScript(javaScript);
                        } else {
                            WebViewEx.this.loadUrl("javascript:" + javaScript);
                        }
                        if (callback != null) {
                            callback.onReceiveValue("");
                        }
                    } else {
                        WebViewEx.this.evaluateJavascript(javaScript, callback);//底层异步执行。
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
