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
        a action = new a();
        action.i().add("android.permission.CAMERA");
        Parcel parcel = Parcel.obtain();
        action.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        a copy = a.CREATOR.createFromParcel(parcel);
        assertEquals(action.i(), copy.i());
        assertEquals(action.a(), copy.a());
        assertEquals(action.h(), copy.h());
    }

    @Test
    public void logHelperRethrowsOnlyInDebug() {
        RuntimeException cause = new RuntimeException("x");
        b.b = false;
        h_2.b("t", "m", cause);
        b.b = true;
        try {
            h_2.b("t", "m", cause);
            fail("debug did not rethrow");
        } catch (RuntimeException e) {
            assertEquals(cause, e.getCause());
        } finally {
            b.b = false;
        }
    }

    @Test
    public void delegatesForwardToTheWrappedClient() {
        List<String> calls = new ArrayList<>();
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        i_2 chrome = new i_2() { };
        chrome.a(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView v, String title) {
                calls.add("title " + title);
            }
        });
        chrome.onReceivedTitle(view, "Doc");
        j_2 client = new j_2() { };
        client.a(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                calls.add("finished " + url);
            }
        });
        client.onPageFinished(view, "file:///a.html");
        assertEquals("[title Doc, finished file:///a.html]", calls.toString());
    }
}
