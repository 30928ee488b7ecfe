/*
 * Keeps the editor WebView from taking focus while a finger is down, when the toolbar is visible:
 * down makes it unfocusable, up schedules FocusRequestTask after 100 ms.
 */
package app.webview;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {
    final FlutterEditorWebView editorView;

    boolean touchActive;

    Runnable clearTouchTask;
    private Runnable focusTask;

    TouchFocusListener(FlutterEditorWebView editorView) {
        this.editorView = editorView;
        this.touchActive = false;
        this.clearTouchTask = new ClearTouchFlagTask(this);
        this.focusTask = new FocusRequestTask(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only while toolbarVisible is set; otherwise the WebView handles touches normally.
        if (!editorView.toolbarVisible) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时 禁止 webview获取焦点
                editorView.setFocusable(false);
                editorView.setFocusableInTouchMode(false);
                editorView.removeCallbacks(focusTask);
                // Returns true, consuming the down, only within ClearTouchFlagTask's 100 ms window
                // after focus was restored.
                return touchActive;
            case MotionEvent.ACTION_UP:
                //抬起后 延迟恢复 webview获取焦点
                editorView.postDelayed(focusTask, 100);
                return false;
            default:
                return false;
        }
    }
}
