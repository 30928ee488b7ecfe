/*
 * Drives the host app's Flutter method channels from the Dart side and checks both the replies and
 * their effects: permission screens, started intents, files copied to downloads, and calls
 * recorded by IFlyCollector. Each test gets a fresh MainActivity from the DartSide field and
 * destroys it afterwards. Permission requests are answered by hand through answerPermissionScreen,
 * which reads the grant state at the moment it runs.
 */
package com.iflytek.aiwriting;

import static com.iflytek.aiwriting.DartSide.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.iflytek.idata.IFlyCollector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HostChannelsTest {
    private static final String TOOLS = "com.iflytek.aiwriting/plugin/common_tools";
    private static final String ANALYSIS = "iflytek.aiwriting/analysis";

    private final DartSide dart = new DartSide();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        dart.controller.destroy();
    }

    @Test
    public void startRegistersEveryChannel() {
        assertTrue(app instanceof App);
        assertEquals(app, App.getAppContext());
        // An unknown method on the tools channel and flush on the analysis channel both come back
        // as notImplemented. iatStop on the dictation channel answers 0.
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call(TOOLS, "nope", null));
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call(ANALYSIS, "flush", null));
        assertEquals(0, dart.call("com.iflytek.aiwriting.iat", "iatStop", null));
    }

    @Test
    public void insertFileToDownloadAsksForStorageThenCopiesAndAnswersDisplayPath() throws Exception {
        File file = new File(app.getFilesDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes());
        }
        Map<String, Object> args = map("filePath", file.getPath(), "fileName", "note.txt");
        // send is used here because the reply only comes after the permission screen is answered.
        // With nothing granted the request is denied, and the reply settles on an empty string.
        dart.send(TOOLS, "insertFileToDownload", args);
        answerPermissionScreen();
        DartSide.waitFor(() -> "".equals(dart.lastReply[0]));

        dart.send(TOOLS, "insertFileToDownload", args);
        // Granting first makes answerPermissionScreen report success, so the file is copied and
        // the reply is its display path under the download folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermissionScreen();
        DartSide.waitFor(() -> dart.lastReply[0] != null);
        assertEquals("/sdcard/Download/AI Writing/note.txt", dart.lastReply[0]);

        // A source stream that fails on read makes the copy return null instead of throwing.
        assertNull(AttachmentUtil.insertFileToDownload("broken.txt", new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        }));
    }

    /** Builds the permission screen that utilcodex started and answers it with the permissions as they stand. */
    private void answerPermissionScreen() {
        // getNextStartedActivity consumes the intent, so this must run once per request and only
        // after the send that started the screen.
        Intent started = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), started.getComponent().getClassName());
        UtilsTransActivity screen = Robolectric.buildActivity(UtilsTransActivity.class, started).setup().get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Each result is the current grant state, so granting before this call turns the
            // answer into success.
            results[i] = app.checkSelfPermission(asked[i]);
        }
        // The results go back with the request code the screen itself used, as the framework would
        // after a user's choice.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, results);
    }

    @Test
    public void shareFileStartsChooserWithProviderUri() throws Exception {
        File file = new File(app.getFilesDir(), "share.pdf");
        new FileOutputStream(file).close();
        // With an existing file the call answers true and starts a chooser. The wrapped intent
        // carries a URI from the app's file provider. Without filePath the call answers false.
        assertEquals(true, dart.call(TOOLS, "shareFileBySystem", map("filePath", file.getPath())));
        Intent chooser = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.iflytek.aiwriting.fileprovider", stream.getAuthority());
        assertEquals(false, dart.call(TOOLS, "shareFileBySystem", map()));
    }

    @Test
    public void privacyConfirmInstallCheckAndKeyboard() {
        assertEquals(true, dart.call(TOOLS, "onPrivacyConfirm", map("channelId", "store7")));
        // The channel id given on privacy confirmation ends up as the collector's configured
        // channel.
        assertEquals("store7", IFlyCollector.config.channel);

        assertEquals(false, dart.call(TOOLS, "hasInstallApp", 0));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Once this package is installed, hasInstallApp answers true for 0 but still false for 1
        // and 5.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        assertEquals(true, dart.call(TOOLS, "hasInstallApp", 0));
        assertEquals(false, dart.call(TOOLS, "hasInstallApp", 1));
        assertEquals(false, dart.call(TOOLS, "hasInstallApp", 5));

        assertNull(dart.call(TOOLS, "hideInputMethod", null));
    }

    @Test
    public void analysisChannelHandsEachCallToTheCollector() {
        // eventMessage stores its label under the routeName key, while eventMap passes the given
        // map through as the event's udMap.
        assertEquals(true, dart.call(ANALYSIS, "eventMessage", map("eventId", "E1", "label", "home")));
        IFlyCollector.EventInfo last = IFlyCollector.events.get(IFlyCollector.events.size() - 1);
        assertEquals("E1", last.eventId);
        assertEquals("home", last.udMap.get("routeName"));

        HashMap<String, String> extra = new HashMap<>();
        extra.put("k", "v");
        assertEquals(true, dart.call(ANALYSIS, "eventMap", map("eventId", "E2", "map", extra)));
        last = IFlyCollector.events.get(IFlyCollector.events.size() - 1);
        assertEquals("E2", last.eventId);
        assertEquals(extra, last.udMap);

        dart.call(ANALYSIS, "beginPage", map("pageName", "P"));
        dart.call(ANALYSIS, "endPage", map("pageName", "P"));
        // Pages are read from the end because the collector's lists are static and may still hold
        // entries from earlier tests.
        int n = IFlyCollector.pages.size();
        assertEquals("start:P", IFlyCollector.pages.get(n - 2));
        assertEquals("end:P", IFlyCollector.pages.get(n - 1));

        dart.call(ANALYSIS, "bindUser", map("uid", "u1", "param", extra));
        assertEquals("u1", IFlyCollector.userId);
        dart.call(ANALYSIS, "unbindUser", null);
        assertNull(IFlyCollector.userId);
    }
}
