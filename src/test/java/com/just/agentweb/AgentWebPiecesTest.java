/*
 * Three Robolectric unit tests of AgentWeb parts: an Action's Parcel round trip,
 * LogUtils.safeCheckCrash's behaviour under both AgentWebConfig.DEBUG settings, and the middleware
 * base classes passing calls on to the client they wrap.
 */
package com.just.agentweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgentWebPiecesTest {
    @Test
    public void actionSurvivesAParcel() {
        Action action = new Action();
        action.getPermissions().add("android.permission.CAMERA");
        Parcel parcel = Parcel.obtain();
        action.writeToParcel(parcel, 0);
        // The position is rewound to 0 so that createFromParcel reads from the first written byte;
        // without this it would start reading after the data.
        parcel.setDataPosition(0);
        Action copy = Action.CREATOR.createFromParcel(parcel);
        assertEquals(action.getPermissions(), copy.getPermissions());
        assertEquals(action.getAction(), copy.getAction());
        assertEquals(action.getFromIntention(), copy.getFromIntention());
    }

    @Test
    public void logHelperRethrowsOnlyInDebug() {
        RuntimeException cause = new RuntimeException("x");
        // DEBUG is a static flag shared by every test in the process, so the finally block puts it
        // back to false.
        AgentWebConfig.DEBUG = false;
        LogUtils.safeCheckCrash("t", "m", cause);
        AgentWebConfig.DEBUG = true;
        try {
            LogUtils.safeCheckCrash("t", "m", cause);
            fail("debug did not rethrow");
        } catch (RuntimeException e) {
            // The assertion requires the thrown exception to wrap the given one as its cause, not
            // to be that same instance.
            assertEquals(cause, e.getCause());
        } finally {
            AgentWebConfig.DEBUG = false;
        }
    }

    @Test
    public void delegatesForwardToTheWrappedClient() {
        List<String> calls = new ArrayList<>();
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        MiddlewareWebChromeBase chrome = new MiddlewareWebChromeBase() { };
        chrome.setDelegate(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView v, String title) {
                calls.add("title " + title);
            }
        });
        chrome.onReceivedTitle(view, "Doc");
        MiddlewareWebClientBase client = new MiddlewareWebClientBase() { };
        client.setDelegate(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                calls.add("finished " + url);
            }
        });
        client.onPageFinished(view, "file:///a.html");
        // Both delegates' methods ran, in call order, which shows that each base class passed the
        // call to the client set by setDelegate.
        assertEquals("[title Doc, finished file:///a.html]", calls.toString());
    }
}
