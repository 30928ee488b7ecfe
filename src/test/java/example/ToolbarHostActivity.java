/*
 * The activity builds both editors and both toolbars in code, stacked in one vertical layout. Each
 * editor is tied to its toolbar through setJsWebView and initNoteToolbarHelper, and both editors
 * are stored on a JSViewModel scoped to this activity. Format events from the note editor go to
 * the note toolbar and to a bus key. Sheet format events and sheet selection changes go only to
 * bus keys, which are the values the toolbar pages read.
 */
package example;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet.SheetEditorEventHandler;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.JSViewModel;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbar;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.SheetToolbar;
import com.iflytek.sdk.IFlyDocSDK.view.IFlyDocsEditorView;
import com.iflytek.sdk.IFlyDocSDK.view.IFlyDocsSheetEditorView;
import com.iflytek.sdk.R;

import java.lang.reflect.Proxy;

/**
 * A host of the SDK's controls: a note editor with its toolbar, a sheet editor with its toolbar,
 * the view model the toolbar pages read, the sub-menu container, and the editors' format events
 * (and the sheet's selection) forwarded to the toolbars and to the bus keys their pages read.
 */
public class ToolbarHostActivity extends FragmentActivity {
    public IFlyDocsEditorView noteView;
    public NoteToolbar noteToolbar;
    public IFlyDocsSheetEditorView sheetView;
    public SheetToolbar sheetToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before any view is built, so the
        // Material-based toolbar widgets are created under a MaterialComponents theme.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        noteView = new IFlyDocsEditorView(this, null);
        noteToolbar = new NoteToolbar(this);
        sheetView = new IFlyDocsSheetEditorView(this, null);
        sheetToolbar = new SheetToolbar(this);
        FrameLayout subMenu = new FrameLayout(this);
        // The frame gets the SDK's sub-menu container id, so any lookup of that id in this
        // activity finds it.
        subMenu.setId(R.id.fl_toolbar_sub_menu);
        // Width MATCH_PARENT, height 0 and weight 1 give each editor an equal share of the height
        // the toolbars and sub-menu leave free.
        root.addView(noteView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(noteToolbar);
        root.addView(sheetView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(subMenu);
        root.addView(sheetToolbar);
        setContentView(root);

        // The provider is owned by this activity, so any later request for JSViewModel from this
        // activity's store returns this same instance with both editors set.
        JSViewModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(JSViewModel.class);
        model.setJsIFlyDocsEditorView(noteView);
        model.setJsIFlyDocsSheetEditorView(sheetView);
        model.setDocFid("example");
        noteToolbar.setJsWebView(noteView.getWebView());
        noteToolbar.initNoteToolbarHelper(noteView, noteView.getWebView());
        sheetToolbar.setJsWebView(sheetView.getWebView());
        // The sheet toolbar is wired the same way as the note toolbar, through the same method
        // names.
        sheetToolbar.initNoteToolbarHelper(sheetView, sheetView.getWebView());

        // The forwarding is posted to the UI thread because it updates toolbar views, and the
        // callback may be invoked from the WebView's bridge thread.
        noteView.setFormatJSCallback(info -> runOnUiThread(() -> {
            noteToolbar.notifyFormatChange(info.format);
            LiveDataBus.get().with("event_format").postStickyData(info.format);
        }));
        sheetView.setFormatSheetJSCallback(format -> LiveDataBus.get().with("event_sheet_format").postStickyData(format));
        // A dynamic proxy stands in for the handler: every method returns null, and only
        // onSheetSelectionChange does something. It posts its second argument, which the sheet
        // test shows is the cell name such as "B2".
        sheetView.setSheetEditorEventHandler((SheetEditorEventHandler) Proxy.newProxyInstance(getClassLoader(),
                new Class<?>[]{SheetEditorEventHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSheetSelectionChange")) {
                        LiveDataBus.get().with("event_selection_changed").postStickyData(args[1]);
                    }
                    return null;
                }));
    }
}
